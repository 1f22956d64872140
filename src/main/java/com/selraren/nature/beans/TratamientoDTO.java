/*
 * Holds one row of the tratamiento table as three strings. TratamientoQuery writes them in column
 * order in addTratamientos and builds one object per result row in getTratamientos, which selects
 * rows by this nombre.
 */
package com.selraren.nature.beans;

/**
 * Datos de una fila de la tabla tratamiento
 */
public class TratamientoDTO {

	private String nombreTratamiento;
	private String descripcionTratamiento;
	private String contenidoTratamiento;

	public String getNombreTratamiento() {
		return nombreTratamiento;
	}

	public void setNombreTratamiento(String nombreTratamiento) {
		this.nombreTratamiento = nombreTratamiento;
	}

	public String getDescripcionTratamiento() {
		return descripcionTratamiento;
	}

	public void setDescripcionTratamiento(String descripcionTratamiento) {
		this.descripcionTratamiento = descripcionTratamiento;
	}

	public String getContenidoTratamiento() {
		return contenidoTratamiento;
	}

	public void setContenidoTratamiento(String contenidoTratamiento) {
		this.contenidoTratamiento = contenidoTratamiento;
	}
}
