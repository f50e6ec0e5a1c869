package com.zalbevio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zalbevio.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpProtocolParams;

public class ConnectionHttpHelper {

	// Contexte
	private Context ctx = null;	
	
	// Instance de ConfigAppliHelper
	private ConfigAppliHelper configAppliHelper;
	
	
	/**	
	 * Constructeur de la classe ConnectionHttpHelper.
	 * 
	 * @param ctx Le contexte.
	 * @param configAppliHelper L'instance de ConfigAppliHelper.
	 */
	public ConnectionHttpHelper(Context ctx, ConfigAppliHelper configAppliHelper) {
		this.ctx = ctx;
		this.configAppliHelper = configAppliHelper;
	}
	
	/*****************************/
	/*    Méthodes publiques     */
	/*****************************/
	
	/**
	 * Fait l'appel au webservice "listeplats".
	 * 
	 * @param nomPlat
	 * @return
	 */
	public BufferedReader rechListePlats(String nomPlat) {
		return connectHttp("http://" + this.configAppliHelper.getHost() + this.ctx.getString(R.string.url_listeplats),"nomplat",nomPlat);
	}
	
	/**
	 * Fait l'appel au webservice "listevins".
	 * 
	 * @param nomVin
	 * @return
	 */
	public BufferedReader rechListeVins(String nomVin) {
		return connectHttp("http://" + this.configAppliHelper.getHost() + this.ctx.getString(R.string.url_listevins),"nomvin",nomVin);
	}
	
	/**
	 * Fait l'appel au webservice "listeaccordsplat".
	 * 
	 * @param idPlat
	 * @param nomPlat
	 * @param fTypeVin
	 * @param fProvenance
	 * @return
	 */
	public BufferedReader rechListeAccordsPlat(String idPlat, String nomPlat, String fTypeVin, String fProvenance) {
		return connectHttp("http://" + this.configAppliHelper.getHost() + this.ctx.getString(R.string.url_listeaccordsplat),"idplat",idPlat,"nomplat",nomPlat,"ftypevin",fTypeVin,"fprovenance",fProvenance);  
	}
	
	/**
	 * Fait l'appel au webservice "listeaccordsvin".
	 * 
	 * @param idVin
	 * @param nomVin
	 * @param fTypePlat
	 * @return
	 */
	public BufferedReader rechListeAccordsVin(String idVin, String nomVin, String fTypePlat) {
		return connectHttp("http://" + this.configAppliHelper.getHost() + this.ctx.getString(R.string.url_listeaccordsvin),"idvin",idVin,"nomvin",nomVin,"ftypeplat",fTypePlat,null,null);
	}
	
	/**
	 * Fait l'appel au webservice "fichevin".
	 * 
	 * @param idVin
	 * @param versionPHP
	 * @return
	 */
	public BufferedReader rechFicheVin(String idVin, String versionPHP) {
		return connectHttp("http://" + this.configAppliHelper.getHost() + this.ctx.getString(R.string.url_fichevin),"idvin",idVin,"versionphp",versionPHP,null,null,null,null);
	}
	
	/**
	 * Permet de savoir si le téléphone a accès à Internet (que si mode local = false).
	 * 
	 * @return <code>true</code> si le téléphone a accès à Internet et <code>false</code> dans le cas contraire
	 */
	public boolean verifConnexion() {
	    
		boolean connexionDispo = true;

		// Si le mode d'exécution est "distant" on récupère les informations relative à la connexion Internet
    	if(!this.configAppliHelper.isModeExecLocal()) {  
			ConnectivityManager cmgr = (ConnectivityManager) this.ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni =cmgr.getActiveNetworkInfo();
		
			// Teste si la connexion internet est active
			if (ni == null || !ni.isConnected())
				connexionDispo = false;
    	}
		
		return connexionDispo;
	}
	
	/*****************************/
	/*    Méthodes privées       */
	/*****************************/
	
	// Appel d'un webservice avec 1 paramètre
	private BufferedReader connectHttp(String url, String nomParam1, String valParam1) {
		return connectHttp(url,nomParam1,valParam1,null,null,null,null,null,null);
	}
	
	/**
	 * Fait l'appel au webservice, l'exécute et retourne un BufferedReader contenant
	 * le résultat de la requête.
	 * 
	 * @param url
	 * @param nomParam1
	 * @param valParam1
	 * @param nomParam2
	 * @param valParam2
	 * @param nomParam3
	 * @param valParam3
	 * @param nomParam4
	 * @param valParam4
	 * 
	 * @return un BufferedReader contenant le résultat de la requête.
	 */
	// Méthode polyvalente
	private BufferedReader connectHttp(String url, String nomParam1, String valParam1, String nomParam2, String valParam2, String nomParam3, String valParam3, String nomParam4, String valParam4)
	{
		BufferedReader in=null;
		
		// Aucun appel si la connexion Internet n'est pas disponible
		if(!verifConnexion())
			return null;
		
		HttpPost httppost = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient(); 
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
		nameValuePairs.add(new BasicNameValuePair(nomParam1, valParam1));
		
		if(nomParam2!= null && valParam2 != null)
			nameValuePairs.add(new BasicNameValuePair(nomParam2, valParam2));
		
		if(nomParam3!= null && valParam3 != null)
			nameValuePairs.add(new BasicNameValuePair(nomParam3, valParam3));
		
		if(nomParam4!= null && valParam4 != null)
			nameValuePairs.add(new BasicNameValuePair(nomParam4, valParam4));
		
		nameValuePairs.add(new BasicNameValuePair("typeappli",this.configAppliHelper.getTypeAppli()));
		nameValuePairs.add(new BasicNameValuePair("cle",this.ctx.getString(R.string.cle_php)));
        nameValuePairs.add(new BasicNameValuePair("infostel",this.configAppliHelper.getInfosTel()));
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		} catch (UnsupportedEncodingException e) {
			Log.e("Erreur httppost.setEntity()",e.getMessage());
			return null;
		}
		
		HttpProtocolParams.setUseExpectContinue(httpclient.getParams(), false);
		
		HttpResponse response;
		try {
			response = httpclient.execute(httppost);
		} catch (ClientProtocolException e) {
			
			Log.e("Erreur httpclient.execute()",String.valueOf(e.getMessage()));
			
			return null;
		} catch (IOException e) {
			
			Log.e("Erreur httpclient.execute()",String.valueOf(e.getMessage()));
	
			return null;
		}
		
		// Une page d'erreur (404, 500...) n'est pas un resultat du webservice
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
			return null;
		
		try {
			
			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		} catch (IllegalStateException e) {
			
			Log.e("Erreur BufferedReader.getContent()",e.getMessage());
		} catch (IOException e) {
			
			Log.e("Erreur BufferedReader.getContent()",String.valueOf(e.getMessage()));
		}
		
		return in;
	}
}
