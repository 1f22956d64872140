/*
 * Creates and opens the app's SQLite file nature.db through SQLiteOpenHelper. onCreate runs only
 * when the file does not yet exist. It builds three content tables, whose codigo comes from
 * AUTOINCREMENT, and two favourites tables keyed by the codigo of the matching item, which the
 * insert must supply. Version 1 is the only schema, so a change to onCreate reaches an existing
 * database only through a higher VERSION_BD handled in onUpgrade.
 */
package com.selraren.nature.datasource;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base de datos local: las molestias, plantas y tratamientos que GetDatos baja de los web
 * services, y los favoritos de molestias y plantas. El codigo de cada fila se numera desde 1 en
 * el orden de carga.
 */
public class BaseDatos extends SQLiteOpenHelper {

	private static final String NOMBRE_BD = "nature.db";
	private static final int VERSION_BD = 1;

	public BaseDatos(Context context) {
		super(context, NOMBRE_BD, null, VERSION_BD);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT never reuses a codigo, so the favourites rows that copy these codes stay
		// matched to their items.
		db.execSQL("CREATE TABLE molestia (codigo INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT, "
				+ "descripcion TEXT, sintoma TEXT, causa TEXT, dieta TEXT)");
		db.execSQL("CREATE TABLE planta (codigo INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT, "
				+ "descripcion TEXT, propiedad TEXT, beneficio TEXT, uso TEXT, ventaja TEXT, "
				+ "efecto TEXT, contraindicacion TEXT)");
		db.execSQL("CREATE TABLE tratamiento (codigo INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "nombre TEXT, descripcion TEXT, contenido TEXT)");
		// estado: 1 favorito, 0 no favorito
		db.execSQL("CREATE TABLE favoritosxmolestia (codigo INTEGER PRIMARY KEY, nombre TEXT, "
				+ "estado INTEGER NOT NULL DEFAULT 0)");
		db.execSQL("CREATE TABLE favoritosxplanta (codigo INTEGER PRIMARY KEY, nombre TEXT, "
				+ "estado INTEGER NOT NULL DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// solo existe la version 1
	}
}
