/*
 * Places FContenidoPlanta into R.id.contenido, but only when there is no saved state, since a
 * recreated activity gets its fragments back from the fragment manager.
 */
package com.selraren.nature.main.gratis;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.selraren.nature.fragmentos.FContenidoPlanta;

/**
 * Contenido de una planta
 */
public class AContenidoPlanta extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_contenido);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(R.id.contenido, new FContenidoPlanta()).commit();
	}
}
