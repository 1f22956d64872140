/*
 * Holds one row of the molestia table as plain strings. MolestiaQuery fills it from the nombre,
 * descripcion, sintoma, causa and dieta columns in getMolestias and reads it back in the same
 * order in addMolestias. Nothing is checked, so any field may be null, and all of them are null
 * when the requested codigo has no row.
 */
package com.selraren.nature.beans;

/**
 * Datos de una fila de la tabla molestia
 */
public class MolestiaDTO {

	private String nombreMolestia;
	private String descripcionMolestia;
	private String sintomaMolestia;
	private String causaMolestia;
	private String dietaMolestia;

	public String getNombreMolestia() {
		return nombreMolestia;
	}

	public void setNombreMolestia(String nombreMolestia) {
		this.nombreMolestia = nombreMolestia;
	}

	public String getDescripcionMolestia() {
		return descripcionMolestia;
	}

	public void setDescripcionMolestia(String descripcionMolestia) {
		this.descripcionMolestia = descripcionMolestia;
	}

	public String getSintomaMolestia() {
		return sintomaMolestia;
	}

	public void setSintomaMolestia(String sintomaMolestia) {
		this.sintomaMolestia = sintomaMolestia;
	}

	public String getCausaMolestia() {
		return causaMolestia;
	}

	public void setCausaMolestia(String causaMolestia) {
		this.causaMolestia = causaMolestia;
	}

	public String getDietaMolestia() {
		return dietaMolestia;
	}

	public void setDietaMolestia(String dietaMolestia) {
		this.dietaMolestia = dietaMolestia;
	}
}
