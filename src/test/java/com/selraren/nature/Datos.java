/*
 * Helpers shared by the tests. One starts the list server and publishes its URL, one opens AInicio
 * and taps Entrar with the background work held back, and one runs the whole first load at once.
 * cargar calls them in order and stops the server only after the executor and the main looper have
 * run, since stopping it earlier would make the requests fail.
 */
package com.selraren.nature;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selraren.nature.main.gratis.AInicio;
import com.selraren.nature.main.gratis.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservices.ServidorListas;

/** What the tests share: the stand-in web services and the first load through AInicio. */
public class Datos {

	/** Starts the stand-in server on the data folder and points the app at it. */
	public static HttpServer servidor(File datos) throws IOException {
		HttpServer servidor = ServidorListas.iniciar(datos, 0);
		// The property holds the port actually in use, read from the server's address.
		System.setProperty("nature.servidor",
				"http://127.0.0.1:" + servidor.getAddress().getPort());
		return servidor;
	}

	/** Opens AInicio and taps Entrar; GetDatos waits in the executor until runAll. */
	public static AInicio entrar(PausedExecutorService executor) {
		// AsyncTask work is queued in this executor instead of running, so a test can check the
		// screen before the load happens.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		AInicio inicio = Robolectric.buildActivity(AInicio.class).setup().get();
		inicio.findViewById(R.id.btnEntrar).performClick();
		return inicio;
	}

	/** The first use as the app does it, with the sample data of stubs/. */
	public static void cargar() throws IOException {
		HttpServer servidor = servidor(new File("stubs/datos"));
		PausedExecutorService executor = new PausedExecutorService();
		entrar(executor);
		// runAll makes the background requests; idling the main looper then delivers the results
		// that were posted to the UI thread.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		servidor.stop(0);
	}
}
