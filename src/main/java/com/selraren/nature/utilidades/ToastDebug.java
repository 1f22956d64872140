/*
 * Builds the favourites message: estado 1 means added, and any other value means removed.
 */
package com.selraren.nature.utilidades;

/**
 * Textos de los mensajes al usuario
 */
public class ToastDebug {

	// estado 1: agregado a favoritos, 0: quitado
	public static String ToastMakeFavorios(String nombre, int estado) {
		return nombre + (estado == 1 ? " se agregó a Favoritos" : " se quitó de Favoritos");
	}
}
