package com.selraren.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.selraren.nature.main.gratis.AContenidoMolestia;
import com.selraren.nature.main.gratis.AContenidoPlanta;
import com.selraren.nature.main.gratis.AFavoritos;
import com.selraren.nature.main.gratis.APrincipal;
import com.selraren.nature.main.gratis.R;
import com.selraren.nature.querys.FavoritoQuery;

import java.util.ArrayList;

import org.holoeverywhere.app.AlertDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The screens after the first load, as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	@Before
	public void cargar() throws Exception {
		Datos.cargar();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T abrir(Class<T> pantalla, int codigo) {
		Intent intent = new Intent().putExtra("codigo", codigo);
		T activity = Robolectric.buildActivity(pantalla, intent).setup().get();
		idle();
		return activity;
	}

	private static ArrayList<View> vistas(View raiz, String texto, int como) {
		ArrayList<View> vistas = new ArrayList<View>();
		raiz.findViewsWithText(vistas, texto, como);
		return vistas;
	}

	/** Taps the action bar item whose title is given, as a finger does. */
	private static void tocar(Activity activity, String titulo) {
		vistas(activity.getWindow().getDecorView(), titulo,
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0).performClick();
		idle();
	}

	private static boolean muestra(Window ventana, String texto) {
		return !vistas(ventana.getDecorView(), texto, View.FIND_VIEWS_WITH_TEXT).isEmpty();
	}

	private static ListView lista(FragmentActivity activity, int pestaña) {
		return ((ListFragment) activity.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.pager + ":" + pestaña)).getListView();
	}

	private static String abierta(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent().getShortClassName() + " " + intent.getIntExtra("codigo", 0);
	}

	private static int icono(Activity activity, String titulo) {
		TextView item = (TextView) vistas(activity.getWindow().getDecorView(), titulo,
				View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0);
		return shadowOf(item.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	private static int estado(Activity activity, int codigo, String tabla) {
		FavoritoQuery fq = new FavoritoQuery(activity);
		fq.open();
		int estado = fq.getState(codigo, tabla);
		fq.close();
		return estado;
	}

	@Test
	public void principalListsBothTablesAndOpensDetailAndFavourites() {
		APrincipal principal = Robolectric.buildActivity(APrincipal.class).setup().get();
		idle();
		ListView molestias = lista(principal, 0), plantas = lista(principal, 1);
		assertEquals(3, molestias.getCount());
		assertEquals("Valeriana", plantas.getItemAtPosition(1));
		shadowOf(molestias).performItemClick(1);
		assertEquals(".AContenidoMolestia 2", abierta(principal));
		shadowOf(plantas).performItemClick(2);
		assertEquals(".AContenidoPlanta 3", abierta(principal));
		tocar(principal, "Favoritos");
		assertEquals(".AFavoritos 0", abierta(principal));
	}

	@Test
	public void molestiaDetailShowsFieldsFirstTratamientoAndBuyDialog() {
		AContenidoMolestia molestia = abrir(AContenidoMolestia.class, 1);
		assertEquals("Gripe", molestia.getTitle());
		assertEquals("Fiebre, tos y dolor de cuerpo.",
				((TextView) molestia.findViewById(R.id.t_sintomas)).getText().toString());
		assertTrue(muestra(molestia.getWindow(), "Líquidos calientes"));
		// Gripe has two tratamientos: only the first loaded is shown
		assertTrue(muestra(molestia.getWindow(), "Infusión de jengibre"));
		assertFalse(muestra(molestia.getWindow(), "eucalipto"));
		molestia.findViewById(R.id.btnComprarTratamientos).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(muestra(ShadowDialog.getLatestDialog().getWindow(), "versión de pago"));
	}

	@Test
	public void plantaDetailShowsNameAndSevenFields() {
		AContenidoPlanta planta = abrir(AContenidoPlanta.class, 2);
		assertEquals("Valeriana", planta.getTitle());
		int[] campos = { R.id.tp_descripcion, R.id.tp_propiedades, R.id.tp_beneficios,
				R.id.tp_usos, R.id.tp_ventajas, R.id.tp_efectos, R.id.tp_contraindicaciones };
		String[] valores = { "Planta de raíz de olor fuerte.", "Sedante.",
				"Ayuda a conciliar el sueño.", "Infusión o tintura de la raíz.",
				"No crea dependencia.", "Somnolencia.", "Embarazo y lactancia." };
		for (int i = 0; i < campos.length; i++)
			assertEquals(valores[i],
					((TextView) planta.findViewById(campos[i])).getText().toString());
	}

	@Test
	public void favouriteToggleWritesOppositeStateBothWays() {
		AContenidoMolestia molestia = abrir(AContenidoMolestia.class, 3);
		assertEquals(R.drawable.ic_rating_not_important, icono(molestia, "Favorito"));
		tocar(molestia, "Favorito");
		assertEquals(1, estado(molestia, 3, "favoritosxmolestia"));
		assertEquals(R.drawable.ic_rating_important, icono(molestia, "Favorito"));
		assertTrue(muestra(molestia.getWindow(), "Acidez se agregó a Favoritos"));
		tocar(molestia, "Favorito");
		assertEquals(0, estado(molestia, 3, "favoritosxmolestia"));
		assertEquals(R.drawable.ic_rating_not_important, icono(molestia, "Favorito"));

		AContenidoPlanta planta = abrir(AContenidoPlanta.class, 1);
		tocar(planta, "Favorito");
		assertEquals(1, estado(planta, 1, "favoritosxplanta"));
		assertEquals(0, estado(planta, 1, "favoritosxmolestia"));
		// a screen opened later shows the stored state
		assertEquals(R.drawable.ic_rating_important,
				icono(abrir(AContenidoPlanta.class, 1), "Favorito"));
	}

	@Test
	public void shareOpensBuyDialogOnlyWhenSomethingIsChecked() {
		for (Activity detalle : new Activity[] { abrir(AContenidoMolestia.class, 1),
				abrir(AContenidoPlanta.class, 1) }) {
			tocar(detalle, "Compartir");
			AlertDialog compartir = (AlertDialog) ShadowDialog.getLatestDialog();
			compartir.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertSame(compartir, ShadowDialog.getLatestDialog());
			assertFalse(compartir.isShowing());

			tocar(detalle, "Compartir");
			compartir = (AlertDialog) ShadowDialog.getLatestDialog();
			shadowOf(compartir.getListView()).performItemClick(1);
			compartir.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertNotSame(compartir, ShadowDialog.getLatestDialog());
			assertTrue(muestra(ShadowDialog.getLatestDialog().getWindow(), "versión de pago"));
		}
	}

	@Test
	public void expandHidesActionBarAndImageBringsItBack() {
		for (Activity detalle : new Activity[] { abrir(AContenidoMolestia.class, 2),
				abrir(AContenidoPlanta.class, 2) }) {
			View retraer = detalle.findViewById(R.id.imgRetraer);
			assertEquals(View.GONE, retraer.getVisibility());
			tocar(detalle, "Configuración");
			assertFalse(detalle.getActionBar().isShowing());
			assertEquals(View.VISIBLE, retraer.getVisibility());
			retraer.performClick();
			idle();
			assertTrue(detalle.getActionBar().isShowing());
			assertEquals(View.GONE, retraer.getVisibility());
		}
	}

	@Test
	public void favouritesListsMarkedItemsOpensThemAndShowsLaterChanges() {
		ActivityController<AFavoritos> controlador = Robolectric.buildActivity(AFavoritos.class)
				.setup();
		AFavoritos favoritos = controlador.get();
		FavoritoQuery fq = new FavoritoQuery(favoritos);
		fq.open();
		fq.updateState(1, 2, "favoritosxmolestia");
		fq.updateState(1, 3, "favoritosxplanta");
		fq.close();
		controlador.pause().resume();
		idle();
		assertEquals(1, lista(favoritos, 0).getCount());
		assertEquals("Jengibre", lista(favoritos, 1).getItemAtPosition(0));
		shadowOf(lista(favoritos, 0)).performItemClick(0);
		assertEquals(".AContenidoMolestia 2", abierta(favoritos));
		shadowOf(lista(favoritos, 1)).performItemClick(0);
		assertEquals(".AContenidoPlanta 3", abierta(favoritos));
		shadowOf(favoritos).clickMenuItem(android.R.id.home);
		assertEquals(".APrincipal 0", abierta(favoritos));
	}

	@Test
	public void emptyingFavouritesClearsOnlyTheVisibleTabAfterOk() {
		AFavoritos favoritos = Robolectric.buildActivity(AFavoritos.class).setup().get();
		FavoritoQuery fq = new FavoritoQuery(favoritos);
		fq.open();
		fq.updateState(1, 1, "favoritosxmolestia");
		fq.updateState(1, 1, "favoritosxplanta");
		fq.close();

		tocar(favoritos, "Vaciar");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		idle();
		assertEquals(1, estado(favoritos, 1, "favoritosxmolestia"));

		tocar(favoritos, "Vaciar");
		assertTrue(muestra(ShadowDialog.getLatestDialog().getWindow(), "Vaciar Molestias"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		idle();
		assertEquals(0, estado(favoritos, 1, "favoritosxmolestia"));
		assertEquals(1, estado(favoritos, 1, "favoritosxplanta"));
		assertEquals(0, lista(favoritos, 0).getCount());
	}
}
