/*
 * Shows a molestia's content and its treatment in one container. Both fragments go into
 * R.id.contenido in a single transaction, and only on first creation, because a recreated activity
 * gets its fragments back from the fragment manager and adding them again would duplicate them.
 */
package com.selraren.nature.main.gratis;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.selraren.nature.fragmentos.FContenidoMolestia;
import com.selraren.nature.fragmentos.FTratamiento;

/**
 * Contenido de una molestia y, debajo, su primer tratamiento. FTratamiento busca por el
 * titulo que pone FContenidoMolestia, por eso se agrega despues.
 */
public class AContenidoMolestia extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_contenido);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(R.id.contenido, new FContenidoMolestia())
					.add(R.id.contenido, new FTratamiento()).commit();
	}
}
