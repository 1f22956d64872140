/*
 * Two setup steps for an activity; APrincipal calls initView and then initActionBar from onCreate.
 */
package com.selraren.nature.interfaces;

/**
 * Pasos de inicio de las actividades: sus vistas y su Action Bar
 */
public interface InitActivity {

	void initView();

	void initActionBar();
}
