/*
 * Shows a treatment for the plant problem named by the host activity's title. Once the activity
 * exists, it finds the main_tratamiento views, looks up treatments with TratamientoQuery using the
 * title as key, and adds a CardTratamiento for the first result into lnTratamiento. The buy button
 * opens the purchase dialog from Dialogs. The query is opened just before the read and closed once
 * the cards are built.
 */
package com.selraren.nature.fragmentos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.selraren.nature.beans.TratamientoDTO;
import com.selraren.nature.main.gratis.R;
import com.selraren.nature.querys.TratamientoQuery;
import com.selraren.nature.utilidades.Dialogs;
import com.selraren.nature.widgets.CardTratamiento;

import java.util.ArrayList;

/**
 * Fragmento para Consultar y mostrar Tratamiento para molestias en plantas
 * 
 */
public class FTratamiento extends SherlockFragment {

	private Button btnComprar;
	private TratamientoQuery tq;
	private LinearLayout ln;
	private CardTratamiento[] ct;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs here rather than in onCreateView because it needs both getActivity() and
		// getView(). getView() only returns the inflated layout after onCreateView has returned.
		initView();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.main_tratamiento, container, false);
	}

	private void initView() {

		tq = new TratamientoQuery(getActivity());
		// The activity title is the lookup key for getTratamientos, so the activity must have its
		// title set before this fragment's onActivityCreated runs.
		String titulo = getActivity().getTitle().toString();

		ln = (LinearLayout) this.getView().findViewById(R.id.lnTratamiento);
		btnComprar = (Button) this.getView().findViewById(
				R.id.btnComprarTratamientos);
		btnComprar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Dialogs.openComprar(getActivity()).show();
			}
		});

		tq.open();
		ArrayList<TratamientoDTO> lista = tq.getTratamientos(titulo);
		// The array is sized to all results, but only index 0 is ever filled. For an empty list it
		// has length zero, no card is added, and the layout keeps only its own views.
		ct = new CardTratamiento[lista.size()];
		if(!lista.isEmpty()){
			
			// Solo se muestra el primer tratamiento
			for (int i = 0; i < 1; i++) {
				ct[i] = new CardTratamiento(getActivity());
				ct[i].setDatos(lista.get(i).getNombreTratamiento(),
						lista.get(i).getDescripcionTratamiento());
				ct[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				
				ln.addView(ct[i]);
			}
			
		}
		tq.close();

	}

}
