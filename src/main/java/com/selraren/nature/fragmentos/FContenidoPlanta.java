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
import com.selraren.nature.querys.PlantaQuery;
import com.selraren.nature.utilidades.Dialogs;
import com.selraren.nature.utilidades.Fonts;
import com.selraren.nature.utilidades.ToastDebug;
import com.devspark.appmsg.AppMsg;

import org.holoeverywhere.app.AlertDialog;

/**
 * Shows the planta picked by the "codigo" intent extra. Action bar items expand the view to full
 * screen, share, or toggle the favorite state in favoritosxplanta.
 */
public class FContenidoPlanta extends SherlockFragment implements MenuItem.OnMenuItemClickListener {
	private MenuItem mPantalla, mCompartir, mFavorito;
	private static final String TABLE_FAVORITOS_PLANTA = "favoritosxplanta" ;
	private TextView tDescripcion, tPropiedades, tBeneficios, tUsos, tVentajas, tEfectos, tContraindicaiones ;
	private PlantaQuery pq ;
	private FavoritoQuery fq ;
	private int codigo ;


	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_contenido_plantas, container,
				false);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		// initView runs here because it needs both getView() and getActivity(). setHasOptionsMenu
		// makes the fragment receive onCreateOptionsMenu.
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		initView();
	}

	/**
	 * codigo falls back to 0 when the extra is missing. Each of the seven fields calls
	 * getPlantas(codigo) again while pq stays open, and pq is closed only after all fields are
	 * set.
	 */
	private void initView() {
		// codigo que me envia la otra actividad para selecionar el item en la BD
		codigo = getActivity().getIntent().getIntExtra("codigo", 0);
		pq = new PlantaQuery(getActivity());
		pq.open();
		// pone el titulo de la aplicacion
		getActivity().setTitle(pq.getPlantas(codigo).getNombrePlanta());
		// objeto de descripcion de plantas
		tDescripcion = (TextView) getView().findViewById(R.id.tp_descripcion);
		// objeto de Propiedades de plantas
		tPropiedades = (TextView) getView().findViewById(R.id.tp_propiedades);
		// objeto de Beneficios de plantas
		tBeneficios = (TextView) getView().findViewById(R.id.tp_beneficios);
		// objeto de Usos de plantas
		tUsos = (TextView) getView().findViewById(R.id.tp_usos);
		// objeto de Ventajas de plantas
		tVentajas = (TextView) getView().findViewById(R.id.tp_ventajas);
		// objeto de Efectos de plantas
		tEfectos = (TextView) getView().findViewById(R.id.tp_efectos);
		// objeto de Contraindicaciones de plantas
		tContraindicaiones = (TextView) getView().findViewById(R.id.tp_contraindicaciones);
		// setea los datos a los campos correspondientes
		tDescripcion.setText(pq.getPlantas(codigo).getDescripcionPlanta());
		tPropiedades.setText(pq.getPlantas(codigo).getPropiedadPlanta());
		tBeneficios.setText(pq.getPlantas(codigo).getBeneficioPlanta());
		tUsos.setText(pq.getPlantas(codigo).getUsoPlanta());
		tVentajas.setText(pq.getPlantas(codigo).getVentajaPlanta());
		tEfectos.setText(pq.getPlantas(codigo).getEfectoPlanta());
		tContraindicaiones.setText(pq.getPlantas(codigo).getContraindicacionPlanta());

		// asignamos una fuente de texto para todos los objetos
		Fonts.setFont(tDescripcion, getActivity());
		Fonts.setFont(tPropiedades, getActivity());
		Fonts.setFont(tBeneficios, getActivity());
		Fonts.setFont(tUsos, getActivity());
		Fonts.setFont(tVentajas, getActivity());
		Fonts.setFont(tEfectos, getActivity());
		Fonts.setFont(tContraindicaiones, getActivity());
		pq.close();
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
		ImageView img = (ImageView)getActivity().findViewById(R.id.imgRetraer);
		img.setVisibility(View.VISIBLE);
		return img ;
	}

	// Muestra el Action Bar
	private void retraer() {
		getSherlockActivity().getSupportActionBar().show();
		ImageView img = (ImageView)getActivity().findViewById(R.id.imgRetraer);
		img.setVisibility(View.GONE);	
	}

	// consulto el estdo del item 1 activado / o 0 desactivado
	private boolean consultarEstado() {
		boolean verificar = false ;	
		// This local codigo shadows the field and is read again from the intent with the same
		// default of 0. Any stored state other than 1 counts as not favorite.
		int codigo = getActivity().getIntent().getIntExtra("codigo", 0) ;
		fq = new FavoritoQuery(getActivity());
		fq.open();
		// consulto el estado en el kiel esta el item codigo
		if (fq.getState(codigo, TABLE_FAVORITOS_PLANTA) == 1)
		{
			verificar = true ;
			fq.close();
		}
		else{
			verificar = false ;
			fq.close();
		}

		return verificar;
	}

	// actualiza el estado del item 1 activado / 0 desactivado
	private int actualizarEstado(int estado) {
		// Returns the requested state only when updateState reports 1. Otherwise it returns 0, so
		// a failed update is reported as not favorite. This method uses the field codigo set in
		// initView.
		fq = new FavoritoQuery(getActivity());
		fq.open();
		// actualiza el estado en el ke esta el item codigo
		if (fq.updateState(estado, codigo, TABLE_FAVORITOS_PLANTA)==1)
			fq.close();
		else
		{
			fq.close() ;
			estado = 0 ;
		}
		return estado;
	}
	
	private AppMsg mensaje (int estado, AppMsg.Style s)
	{
		// The text joins the current title, which initView set to the planta name, with the state
		// actually stored. It is shown at the top for AppMsg.LENGTH_SHORT (3000 ms).
		AppMsg mensaje = AppMsg.makeText(getActivity(),
				ToastDebug.ToastMakeFavorios(getActivity().getTitle().toString(),
						actualizarEstado(estado)), s);
		// posiciono el mensaje en la parte superior
		mensaje.setLayoutGravity(Gravity.TOP);
		// duracion del mensaje
		mensaje.setDuration(AppMsg.LENGTH_SHORT);
		return mensaje ;
	}
	
	// opciones a compartir
	private AlertDialog.Builder dialogCompartir (){
		CharSequence[] opciones = { "Descripción", "Propiedades", "Beneficios", "Usos", "Ventajas", 
				"Efectos", "Contraindicaciones" };
		// All seven entries start unchecked.
		boolean[] states = new boolean[opciones.length];
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Elija lo que Desea Compartir");
		builder.setMultiChoiceItems(opciones, states, null)
		.setNegativeButton(android.R.string.cancel, null)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				informacionCompartir(dialog);	
			}
		}).create();	
		return builder ;
	}
	
	// abrir ventana de comprar
	private void informacionCompartir(DialogInterface dialog)
	{
		// Positions 0 to 6 follow the order of opciones in dialogCompartir. Any checked option
		// opens the same openComprar dialog once. With nothing checked, nothing opens; the share
		// dialog is closed in both cases.
		AlertDialog alerta = (AlertDialog) dialog;
		SparseBooleanArray check = alerta.getListView().getCheckedItemPositions();
		if (check.get(0))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(1))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(2))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(3))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(4))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(5))
			Dialogs.openComprar(getActivity()).show();
		else if (check.get(6))
			Dialogs.openComprar(getActivity()).show();
		dialog.cancel();
	}
}
