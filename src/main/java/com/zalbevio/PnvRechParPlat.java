package com.zalbevio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gere la recherche de plats
 */
public class PnvRechParPlat extends PnvSuperActivity {

	private ListView lv = null;
	/**
	 * Set by the search thread and read by afficheListePlats once the posted runnable runs; each
	 * new search replaces it.
	 */
	private BufferedReader reader = null;
	private ProgressDialog myProgressDialog = null;
	/**
	 * Built while the activity is constructed on the UI thread, so runnables posted to it run on
	 * that thread and may touch views.
	 */
	private Handler uiThreadCallback = new Handler();
	
	/**
	 * Appelee à la creation de l'onglet
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.rechparplat);
        
        super.needConnexionHttp();
        
        final Button rechercher = (Button) findViewById(R.id.rechercher);
        final Button annuler = (Button) findViewById(R.id.annuler);
        final EditText etNomPlatRech = (EditText) findViewById(R.id.nomPlatRech);
        lv = (ListView) findViewById(R.id.listePlats);
        
     // On affiche un image en fond de la ListView tant qu'elle est vide
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.logo, (ViewGroup) lv.getParent(), false);
		((ViewGroup) lv.getParent()).addView(view);
		lv.setEmptyView(view);
        
        etNomPlatRech.setOnKeyListener(new View.OnKeyListener() {
        	@Override
    		public boolean onKey(View v, int keyCode, KeyEvent event) {
        		boolean retour = false;
        		
        		// Every ENTER event, down and up alike, is passed to the search button and
        		// consumed, so the field never receives the key itself.
        		if ((keyCode == KeyEvent.KEYCODE_ENTER )) {
        	        rechercher.dispatchKeyEvent(event);
        			retour = true;
    			}
        		return retour;
        	}
        });
        
        // Mettre en place l'appel à la recherche
        rechercher.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) { 
        		// Clearing first brings back the logo empty view, even when the query is then
        		// refused.
        		lv.setAdapter(null);
        		
        		// On verifie que le texte a minima 3 caracteres avant de lancer la recherche
        		if (etNomPlatRech.getText().toString().trim().length() < 3) {
                	// Reached when the trimmed text is under 3 characters; " ab " counts as 2 and
                	// is refused.
                	Toast.makeText(PnvRechParPlat.this, getString(R.string.texte_toast_rech_par_plat_plat_petit), Toast.LENGTH_LONG).show();
        		}
        		else {
        			// On cache le clavier
        			cacherClavierVirtuel(etNomPlatRech);

        			// Indeterminate and cancelable: cancelling only hides the dialog, while the
        			// search thread still finishes and the list still appears.
        			myProgressDialog = ProgressDialog.show(PnvRechParPlat.this, 
        					getString(R.string.titre_progress_dialog_patienter), 
        					getString(R.string.texte_progress_dialog_rech_par_plat_recherche), 
        					true, true);
        			
        			// "Traitement Long" mis dans un thread à part
    		        Runnable runInUIThread = new Runnable() {
    		           public void run() {
    		        	   afficheListePlats();
    		           }
    		        };
        			
        			new Thread() {
        				public void run() {
        					// The HTTP call runs off the UI thread. The dialog is dismissed after
        					// the call returns, and the list is then built on the UI thread
        					// through the Handler.
        					reader = connectionHttpHelper.rechListePlats(etNomPlatRech.getText().toString().trim());
	   						 myProgressDialog.dismiss();
	   						 uiThreadCallback.post(runInUIThread); 
        				}
        			}.start();
        		}
        	}
        });
        
        // Mettre en place l'annulation de la recherche
        annuler.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		etNomPlatRech.setText("");
        		lv.setAdapter(null);
        	}
        });
		
	}

	/**
	 * Affiche la liste des plats depuis les donnees lues
	 */
	private void afficheListePlats () {
		
		// With a null reader nothing is displayed, so only the logo shows.
		if (reader != null) {

	        String[] listePlats = null;
			String[] listeIdPlat = null;
			String s1, s2;
			// Expected reply: line one holds the names and line two the ids. Both are split on ';'
			// and matched by position.
			try {
				// On lit les 2 premieres lignes
				s1 = reader.readLine(); 	// liste noms plats
				s2 = reader.readLine(); 	// id plats correspondant
				reader.close();
			} catch (IOException e) {
				Log.e("Erreur reader.readline()", String.valueOf(e.getMessage()));
				return;
			}
			// Une reponse de moins de 2 lignes vaut une absence de reponse
			if (s2 == null) return;
		
			// On remplit le tableau de noms de plats
			listePlats = s1.split(";");
			// On remplit le tableau d'ids de plats
			listeIdPlat = s2.split(";");
			
			// On calcule le nombre de plats
			// Si le dernier Id vaut 0 ou moins, il s'agit d'un plat "Affiner la recherche"
			// Dans ce cas, on ne le compte pas
			int idPlatDer = Integer.parseInt(listeIdPlat[listeIdPlat.length - 1]);
			// Example: ids "12;7;0" give 3 rows whose last is the refine entry, so the count shown
			// is 2.
			int nbPlatsRech;
			if (idPlatDer <= 0) nbPlatsRech = listeIdPlat.length - 1;
			else nbPlatsRech = listeIdPlat.length;
			
			// On affiche le nombre de plats trouves
			if (nbPlatsRech == 0)  
				Toast.makeText(this, getString(R.string.texte_toast_rech_par_plat_aucun_plat), Toast.LENGTH_SHORT).show();
			else if (nbPlatsRech == 1)  
				Toast.makeText(this, getString(R.string.texte_toast_rech_par_plat_un_plat), Toast.LENGTH_SHORT).show();
			else  
				Toast.makeText(this, (nbPlatsRech + " "+ getString(R.string.texte_toast_rech_par_plat_x_plats)), Toast.LENGTH_SHORT).show();
		
			// Une map (nom + id) par plat
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>(); 
			
			// The loop follows the names, so the id list needs at least as many entries as there
			// are names.
			for(int x =0;x<listePlats.length;x++)  { 
				HashMap<String, String> map = new HashMap<String, String>(); 
				
				map.put("nomPlat", listePlats[x]); 			// On affecte le nom du plat
				map.put("idPlat", listeIdPlat[x]); 			// On affecte l'id du plat
				mylist.add(map); 
			}
			
			// On remplit le layout unplat
			SimpleAdapter sa = new SimpleAdapter(this, mylist, R.layout.unplat, 
					new String[] {"nomPlat", "idPlat"}, new int[] {R.id.nomPlat, R.id.idPlat}); 
			// Each id is bound to a view in its row so the click handler can read it back from the
			// row.
			lv.setAdapter(sa); 
			
			//Clic sur un plat dans la liste
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// On recupere l'id du plat cliqué
					View v = view.findViewById(R.id.idPlat);
					// The row's id must parse as an int. Ids above 0 open PnvAccordsPlat with id
					// and name as strings, 0 shows the refine hint, and negative ids do nothing.
					int idPlatTouched = Integer.parseInt(((TextView)v).getText().toString());
					
					// Si c'est un plat de la liste (id > 0), on ouvre l'activite suivante
					// Sinon (id = 0), il s'agit du plat "Affiner la recherche" dans ce cas, on n'ouvre pas l'activite suivante
					if (idPlatTouched > 0) {
						// On passe en parametre à l'activite suivante les donnees du plats (id + nom)
						Bundle bunble = new Bundle();
						bunble.putString("idPlat",((TextView)v).getText().toString());
						v = view.findViewById(R.id.nomPlat);
						bunble.putString("nomPlat",((TextView)v).getText().toString());

						Intent mIntent = new Intent(PnvRechParPlat.this, PnvAccordsPlat.class);
						mIntent.putExtras(bunble);
						startActivity(mIntent);
					}
					else if (idPlatTouched == 0) {
						Toast.makeText(PnvRechParPlat.this, getString(R.string.texte_toast_affiner_recherche), Toast.LENGTH_LONG).show();
					}
				}
			});
			
		}
	}
	
}
