package com.selraren.nature.fragmentos;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.selraren.nature.main.gratis.R;
import com.selraren.nature.querys.FavoritoQuery;
import com.selraren.nature.querys.MolestiaQuery;
import com.selraren.nature.utilidades.Dialogs;
import com.selraren.nature.utilidades.Fonts;
import com.selraren.nature.utilidades.ToastDebug;
import com.devspark.appmsg.AppMsg;

import org.holoeverywhere.app.AlertDialog;

/**
 * Shows the molestia picked by the "codigo" intent extra. Action bar items expand the view to full
 * screen, share, or toggle the favorite state.
 */
public class FContenidoMolestia extends SherlockFragment implements
		MenuItem.OnMenuItemClickListener {
	private MenuItem mPantalla, mCompartir, mFavorito;
	private static final String TABLE_FAVORITOS_MOLESTIA = "favoritosxmolestia";
	private TextView tDescripcion, tSintomas, tCausas, tDieta;
	private MolestiaQuery mq;
	private FavoritoQuery fq;
	private int codigo;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_contenido_remedios, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initView runs here because it needs both getView() and getActivity(). setHasOptionsMenu
		// makes the fragment receive onCreateOptionsMenu.
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		initView();
	}

	/**
	 * codigo falls back to 0 when the extra is missing. Each field calls getMolestias(codigo)
	 * again while mq stays open, and mq is closed only after all fields are set.
	 */
	private void initView() {
		// codigo que me envia la otra actividad para selecionar el item en la
		// BD
		codigo = getActivity().getIntent().getIntExtra("codigo", 0);
		mq = new MolestiaQuery(getActivity());
		mq.open();
		// pone el titulo de la aplicacion
		getActivity().setTitle(mq.getMolestias(codigo).getNombreMolestia());
		// objeto de descripcion de molestia
		tDescripcion = (TextView) getView().findViewById(R.id.t_descripcion);
		// objeto de Sintomas de molestia
		tSintomas = (TextView) getView().findViewById(R.id.t_sintomas);
		// objeto de Causas de molestia
		tCausas = (TextView) getView().findViewById(R.id.t_causas);
		// objeto de Dieta de molestia
		tDieta = (TextView) getView().findViewById(R.id.t_dieta);
		// setea los datos a los campos correspondientes
		tDescripcion.setText(mq.getMolestias(codigo).getDescripcionMolestia());
		tSintomas.setText(mq.getMolestias(codigo).getSintomaMolestia());
		tCausas.setText(mq.getMolestias(codigo).getCausaMolestia());
		tDieta.setText(mq.getMolestias(codigo).getDietaMolestia());

		// asignamos una fuente de texto para todos los objetos
		Fonts.setFont(tDescripcion, getActivity());
		Fonts.setFont(tSintomas, getActivity());
		Fonts.setFont(tCausas, getActivity());
		Fonts.setFont(tDieta, getActivity());
		mq.close();
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Screen
		mPantalla = menu.add("Configuración");
		mPantalla.setIcon(R.drawable.ic_action_expand);
		mPantalla.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mPantalla.setOnMenuItemClickListener(this);
		// Share
		mCompartir = menu.add("Compartir");
		mCompartir.setIcon(R.drawable.ic_action_share);
		mCompartir.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mCompartir.setOnMenuItemClickListener(this);
		// Favoritos
		mFavorito = menu.add("Favorito");
		// compruevo en que estado estoy
		if (consultarEstado())
			// muestra el item como favorito
			mFavorito.setIcon(R.drawable.ic_rating_important);
		else
			// muestra el item como no favorito
			mFavorito.setIcon(R.drawable.ic_rating_not_important);
		mFavorito.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mFavorito.setOnMenuItemClickListener(this);
	}

	public boolean onMenuItemClick(MenuItem item) {
		// Favorite toggle: the stored state is read first, then the opposite value is written. The
		// write happens inside mensaje through actualizarEstado, so building the message is what
		// updates the database.
		if (item.equals(mFavorito)) {
			if (consultarEstado()) {
				mensaje(0, AppMsg.STYLE_CONFIRM).show();
				item.setIcon(R.drawable.ic_rating_not_important);
			} else {
				mensaje(1, AppMsg.STYLE_ALERT).show();
				item.setIcon(R.drawable.ic_rating_important);
			}
			// compartir
		} else if (item.equals(mCompartir)) {
			dialogCompartir().show();
			// Expandir
		} else if (item.equals(mPantalla)) {
			// Tapping the image shown by expandir brings the action bar back.
			expandir().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					retraer();
				}
			});
		}
		// Returning false means the click is not reported as consumed.
		return false;
	}

	// esconde el Action Bar
	private ImageView expandir() {
		getSherlockActivity().getSupportActionBar().hide();
		ImageView img = (ImageView) getActivity().findViewById(
				R.id.imgRetraer);
		img.setVisibility(View.VISIBLE);
		return img;
	}

	// Muestra el Action Bar
	private void retraer() {
		getSherlockActivity().getSupportActionBar().show();
		ImageView img = (ImageView) getActivity().findViewById(
				R.id.imgRetraer);
		img.setVisibility(View.GONE);
	}

	// consulto el estdo del item 1 activado / o 0 desactivado
	private boolean consultarEstado() {
		boolean verificar = false;
		// codigo is read again from the intent with the same default of 0. Any stored state other
		// than 1 counts as not favorite.
		int codigo = getActivity().getIntent().getIntExtra("codigo", 0);
		fq = new FavoritoQuery(getActivity());
		fq.open();
		// consulto el estado en el kiel esta el item codigo
		if (fq.getState(codigo, TABLE_FAVORITOS_MOLESTIA) == 1) {
			verificar = true;
			fq.close();
		} else {
			verificar = false;
			fq.close();
		}
		return verificar;
	}

	// actualiza el estado del item 1 activado / 0 desactivado
	private int actualizarEstado(int estado) {
		fq = new FavoritoQuery(getActivity());
		fq.open();
		// actualiza el estado en el ke esta el item codigo
		if (fq.updateState(estado, codigo, TABLE_FAVORITOS_MOLESTIA) == 1)
			fq.close();
		else {
			fq.close();
			estado = 0;
		}
		return estado;
	}

	private AppMsg mensaje(int estado, AppMsg.Style s) {
		// The text joins the current title, which initView set to the molestia name, with the
		// state actually stored. It is shown at the top for AppMsg.LENGTH_SHORT (3000 ms).
		AppMsg mensaje = AppMsg.makeText(
				getActivity(),
				ToastDebug.ToastMakeFavorios(getActivity().getTitle().toString(),
						actualizarEstado(estado)), s);
		// posiciono el mensaje en la parte superior
		mensaje.setLayoutGravity(Gravity.TOP);
		// duracion del mensaje
		mensaje.setDuration(AppMsg.LENGTH_SHORT);
		return mensaje;
	}

	// opciones a compartir
	private AlertDialog.Builder dialogCompartir() {
		CharSequence[] opciones = { "Descripción", "Sintomas", "Causas",
				"Dietas" };
		// All entries start unchecked.
		boolean[] states = new boolean[opciones.length];

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Elija lo que Desea Compartir");
		builder.setMultiChoiceItems(opciones, states, null)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								informacionCompartir(dialog);
							}
						}).create();
		return builder;
	}

	// abrir ventana de comprar
	private void informacionCompartir(DialogInterface dialog) {
		// Positions 0 to 3 follow the order of opciones in dialogCompartir. Any checked option
		// opens the same openComprar dialog once. With nothing checked, nothing opens; the share
		// dialog is closed in both cases.
		AlertDialog alerta = (AlertDialog) dialog;
		SparseBooleanArray check = alerta.getListView()
				.getCheckedItemPositions();
		if (check.get(0))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(1))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(2))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(3))
			Dialogs.openComprar(getActivity()).show();
		dialog.cancel();
	}
}
