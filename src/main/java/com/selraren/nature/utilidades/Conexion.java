/*
 * Reports whether the device has an active network that is connected; with no active network, as
 * in InicioTest's offline case, it returns false.
 */
package com.selraren.nature.utilidades;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Estado de la conexion a internet del dispositivo
 */
public class Conexion {

	public static boolean getInternetState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo red = cm.getActiveNetworkInfo();
		return red != null && red.isConnected();
	}
}
