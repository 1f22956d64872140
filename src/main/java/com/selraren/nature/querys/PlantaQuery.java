/*
 * Maps PlantaDTO to and from the planta table through COLUMNAS. addPlantas passes the eight
 * getters, and getPlantas sets the fields, in that array's order, so both must change with it.
 * setFavoritosPlanta adds the planta's row to favoritosxplanta with estado 0, and it fails if that
 * codigo already has a row.
 */
package com.selraren.nature.querys;

import android.content.Context;

import com.selraren.nature.beans.PlantaDTO;

/**
 * Consultas de la tabla planta y de sus favoritos
 */
public class PlantaQuery extends BaseQuery {

	private static final String TABLA = "planta";
	private static final String[] COLUMNAS = { "nombre", "descripcion", "propiedad",
			"beneficio", "uso", "ventaja", "efecto", "contraindicacion" };

	public PlantaQuery(Context context) {
		super(context);
	}

	public int verificarDatosPlantas() {
		return contar(TABLA);
	}

	public long addPlantas(PlantaDTO p) {
		return insertar(TABLA, COLUMNAS, p.getNombrePlanta(), p.getDescripcionPlanta(),
				p.getPropiedadPlanta(), p.getBeneficioPlanta(), p.getUsoPlanta(),
				p.getVentajaPlanta(), p.getEfectoPlanta(), p.getContraindicacionPlanta());
	}

	public void setFavoritosPlanta(int codigo, String nombre) {
		agregarFavorito("favoritosxplanta", codigo, nombre);
	}

	/**
	 * For an unknown codigo every field of the returned PlantaDTO is null; the object itself is
	 * never null.
	 */
	public PlantaDTO getPlantas(int codigo) {
		String[] fila = leer(TABLA, codigo, COLUMNAS);
		PlantaDTO p = new PlantaDTO();
		p.setNombrePlanta(fila[0]);
		p.setDescripcionPlanta(fila[1]);
		p.setPropiedadPlanta(fila[2]);
		p.setBeneficioPlanta(fila[3]);
		p.setUsoPlanta(fila[4]);
		p.setVentajaPlanta(fila[5]);
		p.setEfectoPlanta(fila[6]);
		p.setContraindicacionPlanta(fila[7]);
		return p;
	}
}
