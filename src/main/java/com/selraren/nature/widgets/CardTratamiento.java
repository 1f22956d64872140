/*
 * Builds a custom card showing one treatment's name and description. Every constructor inflates
 * custom_tratamiento into the card, keeps the two text views, and applies Fonts to both. setDatos
 * then fills them.
 */
package com.selraren.nature.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selraren.nature.main.gratis.R;
import com.selraren.nature.utilidades.Fonts;

import org.holoeverywhere.LayoutInflater;

/**
 * Esta clase es para crear un Componente de Interfaz personalizado para
 * mostrar el Tratamiento
 * **/

public class CardTratamiento extends LinearLayout {

	private TextView tNombreTratamiento, tDescripcionTratamiento;

	@SuppressLint("NewApi")
	public CardTratamiento(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public CardTratamiento(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CardTratamiento(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true, the layout's contents become children of this LinearLayout and
		// inflate returns this card. The lookups below therefore search the card's own children.
		View v = inflater.inflate(R.layout.custom_tratamiento, this, true);

		tNombreTratamiento = (TextView) v.findViewById(R.id.t_nombreTratamiento);
		tDescripcionTratamiento = (TextView) v.findViewById(R.id.t_contenidoTratamiento);

		Fonts.setFont(tNombreTratamiento, context);
		Fonts.setFont(tDescripcionTratamiento, context);

	}

	/**
	 * Relies on the views found in initView, which every constructor calls. nombre fills the title
	 * view and descripcion the content view, replacing any earlier text.
	 */
	public void setDatos(String nombre, String descripcion ) {

		tNombreTratamiento.setText(nombre);
		tDescripcionTratamiento.setText(descripcion);
		
	}

}
