package com.zalbevio.dto;

import com.zalbevio.utils.ReferenceData;

public class InfoVin {

	/*****************************/
	/*     Attributs privés      */
	/*****************************/
	
	// Identifiant du vin et son appellation
	private String nomAppellation;
	private int idVin;
				
	// Identifiant et libellé du type
	private int idTypeVin;
	private String nomTypeVin;
	
	// Région
	private String nomRegion;
	
	// Identifiant et libellé du pays
	private int idPays;
	private String nomPays;
	
	
	/*****************************/
	/*    Méthodes publiques     */
	/*****************************/
	
	/**
	 * Permet d'initialiser le nom de l'appellation et l'identifiant du vin.
	 * 
	 * @param vin
	 */
	public void setVin(String vin) {
		String[] tabInfoVin = vin.split("/");
		this.nomAppellation = tabInfoVin[0]; 
		this.idVin = Integer.parseInt(tabInfoVin[1]);
	}
	
	/**
	 * Retourne l'identifiant du vin.
	 * 
	 * @return l'identifiant du vin.
	 */
	public int getIdVin() {
		return this.idVin;
	}
	
	/**
	 * Retourne le nom de l'appellation du vin.
	 * 
	 * @return le nom de l'appellation du vin.
	 */
	public String getNomAppellation() {
		return this.nomAppellation;
	}
	
	/**
	 * Permet d'initialiser l'identifiant du type et le libellé du type de vin.
	 * 
	 * @param idTypeVin
	 * @param langue
	 */
	public void setIdTypeVin(String idTypeVin, String langue) {
		// Initialise l'identifiant du type
		this.idTypeVin = Integer.parseInt(idTypeVin);
		
		// Initialise le libellé du type
		this.nomTypeVin = ReferenceData.getTypeVinByIdTypeVin(this.idTypeVin,langue);
	}
	
	/**
	 * Retourne l'identifiant du type de vin.
	 * 
	 * @return l'identifiant du type de vin.
	 */
	public int getIdTypeVin() {
		return this.idTypeVin;
	}	
	
	/**
	 * Retourne le libellé du type de vin.
	 * 
	 * @return le libellé du type de vin.
	 */
	public String getNomTypeVin() {
		return this.nomTypeVin;
	}	
	
	/**
	 * Permet d'initialiser le nom de la région.
	 * 
	 * @param nomRegion
	 */
	public void setNomRegion(String nomRegion) {
	    this.nomRegion = nomRegion;
	}
	
	/**
	 * Retourne le libellé de la région.
	 * 
	 * @return le libellé de la région.
	 */
	public String getNomRegion() {
		return this.nomRegion;
	}
	
	/**
	 * Permet d'initialiser l'identifiant du pays et son libellé .
	 * 
	 * @param pays
	 */
	public void setPays(String pays) {
		String[] tabPays = pays.split("/");
		this.nomPays = tabPays[0];
		this.idPays = Integer.parseInt(tabPays[1]);
	}	
	
	/**
	 * Retourne l'identifiant du pays.
	 * 
	 * @return l'identifiant du pays.
	 */
	public int getIdPays() {
		return this.idPays;
	}		
	
	/**
	 * Retourne le libellé du pays.
	 * 
	 * @return le libellé du pays.
	 */
	public String getNomPays() {
		return this.nomPays;
	}		
}
