/*
 * Carries one row of the planta table between PlantaQuery and its callers as eight strings, one
 * per column after codigo. addPlantas reads the getters in column order to insert a row, and
 * getPlantas sets each field from the same position of COLUMNAS. Because of that, a new field
 * needs both methods, the array and the table changed together. Values are stored as given, and
 * all eight are null when the requested codigo does not exist.
 */
package com.selraren.nature.beans;

/**
 * Datos de una fila de la tabla planta
 */
public class PlantaDTO {

	private String nombrePlanta;
	private String descripcionPlanta;
	private String propiedadPlanta;
	private String beneficioPlanta;
	private String usoPlanta;
	private String ventajaPlanta;
	private String efectoPlanta;
	private String contraindicacionPlanta;

	public String getNombrePlanta() {
		return nombrePlanta;
	}

	public void setNombrePlanta(String nombrePlanta) {
		this.nombrePlanta = nombrePlanta;
	}

	public String getDescripcionPlanta() {
		return descripcionPlanta;
	}

	public void setDescripcionPlanta(String descripcionPlanta) {
		this.descripcionPlanta = descripcionPlanta;
	}

	public String getPropiedadPlanta() {
		return propiedadPlanta;
	}

	public void setPropiedadPlanta(String propiedadPlanta) {
		this.propiedadPlanta = propiedadPlanta;
	}

	public String getBeneficioPlanta() {
		return beneficioPlanta;
	}

	public void setBeneficioPlanta(String beneficioPlanta) {
		this.beneficioPlanta = beneficioPlanta;
	}

	public String getUsoPlanta() {
		return usoPlanta;
	}

	public void setUsoPlanta(String usoPlanta) {
		this.usoPlanta = usoPlanta;
	}

	public String getVentajaPlanta() {
		return ventajaPlanta;
	}

	public void setVentajaPlanta(String ventajaPlanta) {
		this.ventajaPlanta = ventajaPlanta;
	}

	public String getEfectoPlanta() {
		return efectoPlanta;
	}

	public void setEfectoPlanta(String efectoPlanta) {
		this.efectoPlanta = efectoPlanta;
	}

	public String getContraindicacionPlanta() {
		return contraindicacionPlanta;
	}

	public void setContraindicacionPlanta(String contraindicacionPlanta) {
		this.contraindicacionPlanta = contraindicacionPlanta;
	}
}
