/*
 * Reads and changes the estado column of favoritosxmolestia and favoritosxplanta, and builds the
 * item lists for FListadoFavorito. The posicion arguments index TABLAS and TABLAS_FAVORITOS, so 0
 * is molestias and 1 is plantas, while getState and updateState take a table name directly. As
 * with every BaseQuery, open must be called first.
 */
package com.selraren.nature.querys;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

/**
 * Consultas del estado favorito (1) o no favorito (0) de molestias y plantas
 */
public class FavoritoQuery extends BaseQuery {

	// en el orden de las pestañas: 0 molestias, 1 plantas
	private static final String[] TABLAS = { "molestia", "planta" };
	private static final String[] TABLAS_FAVORITOS = { "favoritosxmolestia",
			"favoritosxplanta" };

	public FavoritoQuery(Context context) {
		super(context);
	}

	public int getState(int codigo, String tabla) {
		String estado = leer(tabla, codigo, new String[] { "estado" })[0];
		// A missing row leaves estado null, which counts as 0, not favourite.
		return estado == null ? 0 : Integer.parseInt(estado);
	}

	// devuelve el numero de filas cambiadas
	public int updateState(int estado, int codigo, String tabla) {
		ContentValues values = new ContentValues();
		values.put("estado", estado);
		// Gives 0 when no row has that codigo; InicioTest relies on this to check which favourites
		// rows exist.
		return db.update(tabla, values, "codigo = ?", new String[] { String.valueOf(codigo) });
	}

	// quita todos los favoritos de la pestaña posicion
	public boolean dropFavoritos(int posicion) {
		ContentValues values = new ContentValues();
		values.put("estado", 0);
		// With no where clause, every row of that favourites table is set to 0.
		db.update(TABLAS_FAVORITOS[posicion], values, null, null);
		return true;
	}

	// codigo y nombre de las molestias o plantas de la pestaña posicion, por codigo; con
	// soloFavoritos solo las marcadas como favoritas
	public SparseArray<String> getListado(int posicion, boolean soloFavoritos) {
		SparseArray<String> listado = new SparseArray<String>();
		// With soloFavoritos the favourites table is filtered on estado = 1; without it the whole
		// content table is read. Both are sorted by codigo.
		Cursor c = db.query(soloFavoritos ? TABLAS_FAVORITOS[posicion] : TABLAS[posicion], new String[] { "codigo", "nombre" },
				soloFavoritos ? "estado = ?" : null, soloFavoritos ? new String[] { "1" } : null,
				null, null, "codigo");
		while (c.moveToNext())
			listado.put(c.getInt(0), c.getString(1));
		c.close();
		return listado;
	}
}
