/*
 * Base class for the table queries. Each instance owns one BaseDatos helper and gives subclasses
 * the opened database in db. Callers must call open before any query, since db stays null until
 * then, and close afterwards. The protected helpers count rows, insert rows, read a row by codigo
 * and add favourites rows.
 */
package com.selraren.nature.querys;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.selraren.nature.datasource.BaseDatos;

/**
 * Lo comun de las consultas: abrir y cerrar la base de datos local y leer o escribir filas.
 */
public abstract class BaseQuery {

	private BaseDatos bd;
	protected SQLiteDatabase db;

	public BaseQuery(Context context) {
		bd = new BaseDatos(context);
	}

	/**
	 * getWritableDatabase creates the file and runs BaseDatos.onCreate on first use.
	 */
	public void open() {
		db = bd.getWritableDatabase();
	}

	public void close() {
		bd.close();
	}

	// numero de filas de la tabla, 0 si no tiene datos
	protected int contar(String tabla) {
		// Counts every row, with no filter; queryNumEntries gives a long that is cast to int.
		return (int) DatabaseUtils.queryNumEntries(db, tabla);
	}

	// agrega una fila con los valores en el orden de las columnas
	protected long insertar(String tabla, String[] columnas, String... valores) {
		ContentValues values = new ContentValues();
		// Pairs columnas[i] with valores[i]; valores needs at least as many entries as columnas,
		// and any extra entries are ignored.
		for (int i = 0; i < columnas.length; i++)
			values.put(columnas[i], valores[i]);
		// insert returns the new row id, or -1 when the row is rejected, for example a codigo
		// already present in a favourites table.
		return db.insert(tabla, null, values);
	}

	// los valores de las columnas de la fila codigo; todos null si no existe
	protected String[] leer(String tabla, int codigo, String[] columnas) {
		String[] fila = new String[columnas.length];
		Cursor c = db.query(tabla, columnas, "codigo = ?",
				new String[] { String.valueOf(codigo) }, null, null, null);
		// Only the first match is read; codigo is the primary key, so there is at most one.
		if (c.moveToFirst())
			for (int i = 0; i < columnas.length; i++)
				fila[i] = c.getString(i);
		c.close();
		return fila;
	}

	// el item entra en su tabla de favoritos como no favorito
	protected void agregarFavorito(String tabla, int codigo, String nombre) {
		// codigo and estado are passed as strings; the INTEGER columns store them as numbers.
		insertar(tabla, new String[] { "codigo", "nombre", "estado" }, 
				String.valueOf(codigo), nombre, "0");
	}
}
