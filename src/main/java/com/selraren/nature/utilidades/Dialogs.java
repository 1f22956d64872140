/*
 * Returns dialog builders rather than shown dialogs, so callers can add buttons and call show
 * themselves.
 */
package com.selraren.nature.utilidades;

import android.app.Activity;
import android.content.Context;

import com.selraren.nature.main.gratis.R;

import org.holoeverywhere.app.AlertDialog;

/**
 * Dialogos de la aplicacion
 */
public class Dialogs {

	// pregunta si se vacian los favoritos de la pestaña posicion: 0 molestias, 1 plantas
	public static AlertDialog.Builder openDialog(Context context, int posicion) {
		// Any posicion other than 0 uses the planta title.
		String lista = context.getString(posicion == 0 ? R.string.titulo_molestia
				: R.string.titulo_planta);
		return new AlertDialog.Builder(context).setTitle("Vaciar " + lista).setMessage(
				"¿Desea quitar todas las " + lista.toLowerCase() + " de sus Favoritos?");
	}

	// la version gratis no tiene esta opcion: se ofrece la version de pago
	public static AlertDialog.Builder openComprar(Activity activity) {
		// The OK button has no listener of its own.
		return new AlertDialog.Builder(activity).setTitle("Versión de Pago")
				.setMessage("Esta opción solo está en la versión de pago de la aplicación.")
				.setPositiveButton(android.R.string.ok, null);
	}
}
