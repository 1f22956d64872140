/*
 * Sends one request, built from a base URL and name-value pairs, and parses the response body as a
 * JSONObject.
 */
package com.selraren.nature.utilidades;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Pide una URL a los web services y devuelve su respuesta JSON
 */
public class JSONParser {

	/**
	 * Solo se usa GET: los params van en la query string. Si la peticion o el JSON fallan se
	 * devuelve un objeto vacio, sin "success".
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		JSONObject json = new JSONObject();
		try {
			StringBuilder query = new StringBuilder();
			// The first pair starts with "?" and the rest with "&", and each name and value is
			// URL-encoded as UTF-8: the pairs a="x y" and b="1" give "?a=x+y&b=1".
			for (NameValuePair p : params)
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue(), "UTF-8"));
			HttpURLConnection conexion = (HttpURLConnection) new URL(url + query)
					.openConnection();
			// The method string is passed as given, while the pairs always go in the URL.
			conexion.setRequestMethod(method);
			InputStream in = conexion.getInputStream();
			ByteArrayOutputStream respuesta = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies the body in 8192-byte chunks until read returns -1.
			for (int n; (n = in.read(buffer)) != -1;)
				respuesta.write(buffer, 0, n);
			in.close();
			conexion.disconnect();
			// json is replaced only after the whole body parses, so any earlier failure leaves the
			// empty object created at the start.
			json = new JSONObject(respuesta.toString("UTF-8"));
		} catch (Exception e) {
			// Catches every exception, including a failed connection, an error status on
			// getInputStream, invalid JSON or a null params list.
			Log.e("JSONParser", "Error al pedir " + url, e);
		}
		return json;
	}
}
