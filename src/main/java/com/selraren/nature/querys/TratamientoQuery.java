/*
 * Inserts rows into tratamiento and reads back, as TratamientoDTO objects, all treatments that
 * share a nombre, in codigo order. Unlike the other query classes, it adds no favourites rows.
 */
package com.selraren.nature.querys;

import android.content.Context;
import android.database.Cursor;

import com.selraren.nature.beans.TratamientoDTO;

import java.util.ArrayList;

/**
 * Consultas de la tabla tratamiento
 */
public class TratamientoQuery extends BaseQuery {

	private static final String TABLA = "tratamiento";
	private static final String[] COLUMNAS = { "nombre", "descripcion", "contenido" };

	public TratamientoQuery(Context context) {
		super(context);
	}

	public int verificarDatosTratamiento() {
		return contar(TABLA);
	}

	public long addTratamientos(TratamientoDTO t) {
		return insertar(TABLA, COLUMNAS, t.getNombreTratamiento(),
				t.getDescripcionTratamiento(), t.getContenidoTratamiento());
	}

	// los tratamientos de una molestia llevan su nombre, en el orden de carga
	public ArrayList<TratamientoDTO> getTratamientos(String nombre) {
		ArrayList<TratamientoDTO> lista = new ArrayList<TratamientoDTO>();
		// nombre is bound as an argument rather than joined into the SQL; an unmatched name gives
		// an empty list, never null.
		Cursor c = db.query(TABLA, COLUMNAS, "nombre = ?", new String[] { nombre }, null,
				null, "codigo");
		while (c.moveToNext()) {
			TratamientoDTO t = new TratamientoDTO();
			// Cursor indexes 0 to 2 follow the order of COLUMNAS.
			t.setNombreTratamiento(c.getString(0));
			t.setDescripcionTratamiento(c.getString(1));
			t.setContenidoTratamiento(c.getString(2));
			lista.add(t);
		}
		c.close();
		return lista;
	}
}
