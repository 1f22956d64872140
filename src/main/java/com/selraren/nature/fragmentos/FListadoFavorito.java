/*
 * Shows a list of item names read from the local database and opens the matching content screen
 * when one is tapped. newInstance stores the tab position and the favourites-only flag in the
 * arguments. onActivityCreated reads them, loads a SparseArray from codigo to name through
 * FavoritoQuery and shows its values in key order. A tap maps the list position back to the codigo
 * through that same array.
 */
package com.selraren.nature.fragmentos;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.selraren.nature.main.gratis.AContenidoMolestia;
import com.selraren.nature.main.gratis.AContenidoPlanta;
import com.selraren.nature.querys.FavoritoQuery;

/**
 * Lista por nombre las molestias (posicion 0) o las plantas (1) marcadas como favoritas, o todas
 * en la pantalla principal. Al elegir una se abre su contenido con el extra "codigo".
 */
public class FListadoFavorito extends SherlockListFragment {

	/**
	 * Indexed by the posicion argument, in the same order as FavoritoQuery's tables; a position
	 * outside 0 to 1 throws.
	 */
	private static final Class<?>[] CONTENIDOS = { AContenidoMolestia.class,
			AContenidoPlanta.class };
	private SparseArray<String> listado;

	/**
	 * The one-argument form lists only the items marked as favourite.
	 */
	public static FListadoFavorito newInstance(int position) {
		return newInstance(position, true);
	}

	public static FListadoFavorito newInstance(int position, boolean favoritos) {
		FListadoFavorito fragment = new FListadoFavorito();
		Bundle args = new Bundle();
		args.putInt("posicion", position);
		args.putBoolean("favoritos", favoritos);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// la tabla se lee cada vez que se crea la vista, asi se ven los cambios
		FavoritoQuery fq = new FavoritoQuery(getActivity());
		fq.open();
		listado = fq.getListado(getArguments().getInt("posicion"),
				getArguments().getBoolean("favoritos"));
		fq.close();
		String[] nombres = new String[listado.size()];
		for (int i = 0; i < nombres.length; i++)
			nombres[i] = listado.valueAt(i);
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, nombres));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getActivity(),
				CONTENIDOS[getArguments().getInt("posicion")]);
		// SparseArray keeps its keys ascending, and the names array was filled with valueAt in
		// that order, so row i is keyAt(i): with codes 1, 2 and 3, a tap on row 2 sends codigo 3.
		intent.putExtra("codigo", listado.keyAt(position));
		startActivity(intent);
	}
}
