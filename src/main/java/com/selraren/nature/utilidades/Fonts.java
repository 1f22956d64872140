/*
 * Sets a TextView's typeface from a font file in the app's assets, creating a new Typeface on
 * every call.
 */
package com.selraren.nature.utilidades;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Fuente de texto de la aplicacion
 */
public class Fonts {

	public static void setFont(TextView textView, Context context) {
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/SF_Cartoonist_Hand.ttf"));
	}
}
