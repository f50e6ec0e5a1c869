package com.zalbevio.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import com.zalbevio.R;

public class ConfigAppliHelper {

	/*****************************/
	/*     Attributs privés      */
	/*****************************/
	
	// Contexte
	private Context ctx = null;
	private Display display;
	
	// Mode d'exécution
	private Boolean modeExecLocal = null;
	
	// Hôte
	private String host = null;
	
	// Type d'application
	private String typeAppli = null;
	private Boolean estVersionComplete = null;
	
	// Langue utilisée par l'applicaton
	private String langue = null;
	
	// Informations relative au téléphone
	private String infosTel = null;
	
	/**
	 * Constructeur de la classe ConfigAppliHelper.
	 * 
	 * @param ctx le contexte.
	 * @param display l'objet contenant les informations sur l'affichage
	 */
	public ConfigAppliHelper(Context ctx, Display display) {
		// Initialise le contexte
		this.ctx = ctx;
		
		// Initiailise l'objet contenant les informations sur l'affichage
		this.display = display;
		
		// Initialise les caractéristiques de la configuration
		Resources res = this.ctx.getResources();
		
		if(res.getString(R.string.mode_exec).equalsIgnoreCase("local")) {
			this.modeExecLocal = true;
			this.host = res.getString(R.string.host_local);
		}
		else {
			this.modeExecLocal = false;
			this.typeAppli = "distant";
			this.host = res.getString(R.string.host_distant);
		}
		
		if(res.getString(R.string.type_appli).equalsIgnoreCase("free")) {
			this.typeAppli = "free";
			this.estVersionComplete = false;
		}
		else {
			this.estVersionComplete = true;
			this.typeAppli = "full";
		}
		
		this.langue = res.getString(R.string.langue_appli);
	}
	
	/*****************************/
	/*    Méthodes publiques     */
	/*****************************/

	/**
	 * Retourne <code>true</code> si le mode d'exécution
	 * de l'application est local et <code>false</code>
	 * dans le cas contraire.
	 * 
	 * @return <code>true</code> si le mode d'exécution
	 * de l'application est local et <code>false</code>
	 * dans le cas contraire.
	 */
	public Boolean isModeExecLocal() {
		return this.modeExecLocal;
	}
	
	/**
	 * Retourne la configuration de l'hôte.
	 * 
	 * @return la configuration de l'hôte.
	 */
	public String getHost() {
		return this.host;
	}
	
	/**
	 * Retourne le type d'application.
	 * 
	 * @return le type d'application.
	 */
	public String getTypeAppli() {
		return this.typeAppli;
	}
	
	/**
	 * Retourne <code>true</code> si l'application est
	 * la version complète et <code>false</code> dans le
	 * cas contraire.
	 * 
	 * @return <code>true</code> si l'application est
	 * la version complète et <code>false</code> dans le
	 * cas contraire
	 */
	public Boolean isEstVersionComplete() {
		return this.estVersionComplete;
	}
	
	/**
	 * Retourne la langue de l'application
	 * @return la langue de l'application
	 */
	public String getLangue() {
		return this.langue;
	}
	
	/**
	 * Retourne l'objet contenant les informations sur l'affichage.
	 * 
	 * @return l'objet contenant les informations sur l'affichage.
	 */
	public Display getDisplay() {
		return this.display;
	}
	
	/**
	 * Retourne les informations relatives au téléphone.
	 * 
	 * @return l'informations relatives au téléphone.
	 */
	public String getInfosTel() {
		
		if(this.infosTel == null) {
			try { this.infosTel = "V=" + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName + 
					" M=" + Build.MODEL +
					" A=" + Build.VERSION.RELEASE +
					" R=" + this.display.getWidth() + "x" + this.display.getHeight() +
					" O=" + this.display.getOrientation() +
					" L=" + ctx.getResources().getConfiguration().locale.getLanguage() + "-" + ctx.getResources().getConfiguration().locale.getCountry();
			}
			catch (PackageManager.NameNotFoundException e) {
				Log.e("Erreur getInfosTel()",e.getMessage());
			}
		}
		
		return this.infosTel;
	}	
	
	/**
	 * Retourne le pays du téléphone
	 * @return le pays du téléphone
	 */
	public String getLocale() {
		return this.ctx.getResources().getConfiguration().locale.getCountry();
	}
}
