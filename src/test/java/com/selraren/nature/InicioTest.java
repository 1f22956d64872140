/*
 * Checks AInicio's start screen and the Entrar flow under Robolectric. The cases are online,
 * offline, data already loaded, one list missing, after a partial load, and with no server. Each
 * load test starts the list server through Datos, runs the paused executor, idles the main looper
 * and stops the server. It then checks the next started activity, the progress dialog and the row
 * counts through the query classes. The TemporaryFolder holds the partial data sets.
 */
package com.selraren.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.ads.AdView;
import com.selraren.nature.main.gratis.AInicio;
import com.selraren.nature.main.gratis.APrincipal;
import com.selraren.nature.main.gratis.R;
import com.selraren.nature.querys.FavoritoQuery;
import com.selraren.nature.querys.MolestiaQuery;
import com.selraren.nature.querys.PlantaQuery;
import com.selraren.nature.querys.TratamientoQuery;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;

/** The start screen and Entrar. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	/**
	 * A fresh folder for each test, deleted after it.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void startScreenShowsButtonBannerAndSlide() {
		AInicio inicio = Robolectric.buildActivity(AInicio.class).setup().get();
		assertTrue(inicio.findViewById(R.id.btnEntrar).isShown());
		assertTrue(inicio.findViewById(R.id.adView) instanceof AdView);
		// The entry animation is read from the pending transition AInicio set while starting.
		assertEquals(R.anim.slide_up_left,
				shadowOf(inicio).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void firstUseOnlineLoadsTablesAndOpensPrincipal() throws Exception {
		HttpServer servidor = Datos.servidor(new File("stubs/datos"));
		PausedExecutorService executor = new PausedExecutorService();
		AInicio inicio = Datos.entrar(executor);
		// Checked before runAll, while the load is still queued: the dialog is up and cannot be
		// cancelled.
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		assertFalse(shadowOf(dialogo).isCancelable());
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		servidor.stop(0);

		assertFalse(dialogo.isShowing());
		assertEquals(APrincipal.class.getName(),
				shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
		MolestiaQuery mq = new MolestiaQuery(inicio);
		PlantaQuery pq = new PlantaQuery(inicio);
		TratamientoQuery tq = new TratamientoQuery(inicio);
		FavoritoQuery fq = new FavoritoQuery(inicio);
		mq.open();
		pq.open();
		tq.open();
		fq.open();
		// Counts follow the files in stubs/datos: three molestias, three plantas and four
		// treatments.
		assertEquals(3, mq.verificarDatosMolestia());
		assertEquals(3, pq.verificarDatosPlantas());
		assertEquals(4, tq.verificarDatosTratamiento());
		// one favourites row per item, codigo 1 to 3, none favourite
		assertEquals(1, fq.updateState(0, 3, "favoritosxmolestia"));
		assertEquals(0, fq.updateState(0, 4, "favoritosxplanta"));
		// No item is favourite yet, so the favourites-only list is empty, while the full planta
		// list still maps codigo 3 to its name.
		assertEquals(0, fq.getListado(1, true).size());
		assertEquals("Jengibre", fq.getListado(1, false).get(3));
	}

	@Test
	public void firstUseOfflineShowsAlertAndLoadsNothing() {
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// Removes the active network so the device reads as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		AInicio inicio = Robolectric.buildActivity(AInicio.class).setup().get();
		inicio.findViewById(R.id.btnEntrar).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ArrayList<View> avisos = new ArrayList<View>();
		inicio.getWindow().getDecorView().findViewsWithText(avisos,
				"Se Necesita Conneci\u00f3n a Internet", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, avisos.size());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(inicio).getNextStartedActivity());
	}

	@Test
	public void laterUseOpensPrincipalAtOnce() throws Exception {
		// After a full load, Entrar starts APrincipal at once, with no server, no executor and no
		// idling of the looper.
		Datos.cargar();
		AInicio inicio = Robolectric.buildActivity(AInicio.class).setup().get();
		inicio.findViewById(R.id.btnEntrar).performClick();
		assertEquals(APrincipal.class.getName(),
				shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listAnsweredWithSuccessZeroKeepsPrincipalShut() throws Exception {
		// plantas.txt is missing, so get_allplantas.php answers success 0
		Files.copy(new File("stubs/datos/molestias.txt").toPath(),
				carpeta.getRoot().toPath().resolve("molestias.txt"));
		HttpServer servidor = Datos.servidor(carpeta.getRoot());
		PausedExecutorService executor = new PausedExecutorService();
		AInicio inicio = Datos.entrar(executor);
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		servidor.stop(0);

		assertNull(shadowOf(inicio).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		PlantaQuery pq = new PlantaQuery(inicio);
		pq.open();
		assertEquals(0, pq.verificarDatosPlantas());
	}

	@Test
	public void entrarAfterPartialLoadLoadsTheRestAndOpensPrincipal() throws Exception {
		Files.copy(new File("stubs/datos/molestias.txt").toPath(),
				carpeta.getRoot().toPath().resolve("molestias.txt"));
		HttpServer servidor = Datos.servidor(carpeta.getRoot());
		PausedExecutorService executor = new PausedExecutorService();
		// First pass against a folder that has only molestias.txt, as in the test above.
		Datos.entrar(executor);
		executor.runAll();
		servidor.stop(0);
		// A new server on the full data set writes its own port into the property; the same
		// executor is reused for the second Entrar.
		servidor = Datos.servidor(new File("stubs/datos"));
		AInicio inicio = Datos.entrar(executor);
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		servidor.stop(0);

		assertEquals(APrincipal.class.getName(),
				shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
		PlantaQuery pq = new PlantaQuery(inicio);
		pq.open();
		// 3 is the full set of plantas in stubs/datos.
		assertEquals(3, pq.verificarDatosPlantas());
	}

	@Test
	public void unreachableServerLoadsNothingAndClosesDialog() throws Exception {
		// Started and stopped at once, so the property points at a port where nothing listens and
		// every request fails.
		Datos.servidor(new File("stubs/datos")).stop(0);
		PausedExecutorService executor = new PausedExecutorService();
		AInicio inicio = Datos.entrar(executor);
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(inicio).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		MolestiaQuery mq = new MolestiaQuery(inicio);
		mq.open();
		// No molestia rows are inserted when the requests fail.
		assertEquals(0, mq.verificarDatosMolestia());
	}
}
