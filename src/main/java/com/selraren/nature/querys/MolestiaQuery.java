/*
 * Maps MolestiaDTO to and from the molestia table. addMolestias passes the getters, and
 * getMolestias sets the fields, in the order of COLUMNAS, so the array, the table and both methods
 * must list the fields alike. setFavoritosMolestia adds the item's favourites row as not
 * favourite.
 */
package com.selraren.nature.querys;

import android.content.Context;

import com.selraren.nature.beans.MolestiaDTO;

/**
 * Consultas de la tabla molestia y de sus favoritos
 */
public class MolestiaQuery extends BaseQuery {

	private static final String TABLA = "molestia";
	private static final String[] COLUMNAS = { "nombre", "descripcion", "sintoma", "causa",
			"dieta" };

	public MolestiaQuery(Context context) {
		super(context);
	}

	public int verificarDatosMolestia() {
		return contar(TABLA);
	}

	public long addMolestias(MolestiaDTO m) {
		return insertar(TABLA, COLUMNAS, m.getNombreMolestia(), m.getDescripcionMolestia(),
				m.getSintomaMolestia(), m.getCausaMolestia(), m.getDietaMolestia());
	}

	public void setFavoritosMolestia(int codigo, String nombre) {
		agregarFavorito("favoritosxmolestia", codigo, nombre);
	}

	/**
	 * For an unknown codigo every field of the returned object is null; the object itself is never
	 * null.
	 */
	public MolestiaDTO getMolestias(int codigo) {
		String[] fila = leer(TABLA, codigo, COLUMNAS);
		MolestiaDTO m = new MolestiaDTO();
		m.setNombreMolestia(fila[0]);
		m.setDescripcionMolestia(fila[1]);
		m.setSintomaMolestia(fila[2]);
		m.setCausaMolestia(fila[3]);
		m.setDietaMolestia(fila[4]);
		return m;
	}
}
