package com.zalbevio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbevio.adapter.InfoVinAdapter;
import com.zalbevio.dto.InfoVin;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gere la recherche de vins
 */
public class PnvRechParVin extends PnvSuperActivity {
	private static final int CTXMENU_ACCORDS_VIN_ID = 1;
	private static final int CTXMENU_FICHE_VIN_ID = 2;
	private ListView lv = null;
	/**
	 * Set by the search thread and read by afficheListeVins once the posted runnable runs; each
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
        setContentView(R.layout.rechparvin);
        
        super.needConnexionHttp();

        final Button rechercher = (Button) findViewById(R.id.rechercher);
        final Button annuler = (Button) findViewById(R.id.annuler);
        final EditText etNomVinRech = (EditText) findViewById(R.id.nomVinRech);
        lv = (ListView) findViewById(R.id.listeVins);
        
       // On affiche un image en fond de la ListView tant qu'elle est vide
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.logo, (ViewGroup) lv.getParent(), false);
		((ViewGroup) lv.getParent()).addView(view);
		lv.setEmptyView(view);
		
        // Touche entree
        etNomVinRech.setOnKeyListener(new View.OnKeyListener() {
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
        		if (etNomVinRech.getText().toString().trim().length() < 3) {
                	// Reached when the trimmed text is under 3 characters; " ab " counts as 2 and
                	// is refused.
                	Toast.makeText(PnvRechParVin.this, getString(R.string.texte_toast_rech_par_vin_vin_petit), Toast.LENGTH_LONG).show();
        		}
        		else {
        			// On cache le clavier
        			cacherClavierVirtuel(etNomVinRech);

        			// Indeterminate and cancelable: cancelling only hides the dialog, while the
        			// search thread still finishes and the list still appears.
        			myProgressDialog = ProgressDialog.show(PnvRechParVin.this, 
        					getString(R.string.titre_progress_dialog_patienter), 
        					getString(R.string.texte_progress_dialog_rech_par_vin_recherche), 
        					true, true);
        			
        			// "Traitement Long" mis dans un thread à part
    		        Runnable runInUIThread = new Runnable() {
    		           public void run() {
    		        	   afficheListeVins();
    		           }
    		        };
        			
        			new Thread() {
        				public void run() {
        					// The HTTP call runs off the UI thread. The dialog is dismissed after
        					// the call returns, and the list is then built on the UI thread
        					// through the Handler.
        					reader = connectionHttpHelper.rechListeVins(etNomVinRech.getText().toString().trim());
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
        		etNomVinRech.setText("");
        		lv.setAdapter(null);
        	}
        });
		
	}
	
	/**
	 * Affiche la liste des vins depuis les donnees lues
	 */
	private void afficheListeVins () {

		// With a null reader nothing is displayed, so only the logo shows.
		if (reader != null) {
	        String[] listeVins = null;
			String[] listeTypeVins = null;
			String[] listeRegion = null;
			String[] listePays = null;
			String s1, s2, s3, s4;
			// Expected reply: four lines of names, types, regions and countries, each split on ';'
			// and matched by position. The names drive the loop, so the other three need at least
			// as many entries.
			try {
				// On lit les 4 premieres lignes
				s1 = reader.readLine(); 	// liste noms vins
				s2 = reader.readLine(); 	// liste types de vins correspondants
				s3 = reader.readLine(); 	// liste regions correspondantes
				s4 = reader.readLine(); 	// liste pays correspondants
				reader.close();
			} catch (IOException e) {
				Log.e("Erreur reader.readline()", String.valueOf(e.getMessage()));
				return;
			}
			// Une reponse de moins de 4 lignes vaut une absence de reponse
			if (s4 == null) return;
			
			// On remplit le tableau de noms de vins
			listeVins = s1.split(";");
			// On remplit le tableau de types de vins
			listeTypeVins = s2.split(";");
			// On remplit le tableau de regions (-1 garde une region vide en fin de ligne)
			listeRegion = s3.split(";", -1);
			// On remplit le tableau de pays
			listePays = s4.split(";");
			
			// On cree la liste de vins à afficher et on y ajoute les vins trouves
			List<InfoVin> listeInfoVins = new ArrayList<InfoVin>();
			for (int x = 0; x < listeVins.length; x++) {
				InfoVin infoVin = new InfoVin();
				infoVin.setVin(listeVins[x]);
				// The type is stored together with the app language taken from the config helper.
				infoVin.setIdTypeVin(listeTypeVins[x], configAppliHelper.getLangue());
				infoVin.setNomRegion(listeRegion[x]);
				infoVin.setPays(listePays[x]);
				listeInfoVins.add(infoVin);
			}
			
			// On calcule le nombre de vins
			// Si le dernier Id vaut 0 ou moins, il s'agit d'un vin "Affiner la recherche"
			// Dans ce cas, on ne le compte pas
			int idVinDer = listeInfoVins.get(listeInfoVins.size() - 1).getIdVin();
			// The count drops the last entry when its getIdVin is 0 or less. Example: 3 rows
			// ending with id 0 show "2".
			int nbVinsRech;
			if (idVinDer <= 0) nbVinsRech = listeInfoVins.size() - 1;
			else nbVinsRech = listeInfoVins.size();
			
			// On affiche le nombre de vins trouves
			if (nbVinsRech == 0)  
				Toast.makeText(this, getString(R.string.texte_toast_rech_par_vin_aucun_vin), Toast.LENGTH_SHORT).show();
			else if (nbVinsRech == 1)  
				Toast.makeText(this, getString(R.string.texte_toast_rech_par_vin_un_vin), Toast.LENGTH_SHORT).show();
			else  
				Toast.makeText(this, (nbVinsRech + " "+ getString(R.string.texte_toast_rech_par_vin_x_vins)), Toast.LENGTH_SHORT).show();
			
			
			InfoVinAdapter adapter = new InfoVinAdapter(this, listeInfoVins);
			
			// A long press on a row then opens the menu built in onCreateContextMenu.
			lv.setAdapter(adapter);
			
			// On permet d'avoir des menus contextuels sur la liste affichee 
			registerForContextMenu(lv);
			
			//Clic sur un vin dans la liste
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A tap and the context "accords" entry both go through naviguerAccordsVin.
					naviguerAccordsVin(view);
				}
			});
		}
		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// These ids are the ones matched in onContextItemSelected.
		menu.add(0, CTXMENU_ACCORDS_VIN_ID, 0, getString(R.string.label_item_menu_rech_par_vin_accords_plats));
		menu.add(0, CTXMENU_FICHE_VIN_ID, 0, getString(R.string.label_item_menu_rech_par_vin_fiche_vin));
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean estRetour = true;
		// targetView is the long-pressed row, passed as is to the navigation methods.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch (item.getItemId()) {
			case CTXMENU_ACCORDS_VIN_ID:
				naviguerAccordsVin(info.targetView);
				break;
			case CTXMENU_FICHE_VIN_ID:
				naviguerFicheVin(info.targetView);
				break;
			default:
				// Other items go to the base class, which reports whether it handled them.
				estRetour = super.onContextItemSelected(item);
		}
	    return estRetour;
	}
	
	/**
	 * Rows must hold idVin, nomAppellation and idTypeVin text views,
	 * and the id must parse as an int. Ids above 0 open PnvAccordsVin with id, name and type as
	 * strings, 0 shows the refine hint, and negative ids do nothing.
	 */
	private void naviguerAccordsVin(View sourceView) {
		// On passe en parametre à l'activite suivante les donnees du vin (id + nom + type)
		Bundle bunble = new Bundle();
		View vIdVin = sourceView.findViewById(R.id.idVin);
		int idVinTouched = Integer.parseInt(((TextView)vIdVin).getText().toString());

		if (idVinTouched > 0) {
			bunble.putString("idVin",((TextView)vIdVin).getText().toString());
			View vNomVin = sourceView.findViewById(R.id.nomAppellation);
			View vIdTypeVin = sourceView.findViewById(R.id.idTypeVin);
			bunble.putString("nomVin",((TextView)vNomVin).getText().toString());
			bunble.putString("idTypeVin",((TextView)vIdTypeVin).getText().toString());

			Intent mIntent = new Intent(PnvRechParVin.this, PnvAccordsVin.class);
			mIntent.putExtras(bunble);
			startActivity(mIntent);
			
		}
		else if (idVinTouched == 0) {
			Toast.makeText(PnvRechParVin.this, getString(R.string.texte_toast_affiner_recherche), Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Same row rules as naviguerAccordsVin, but only the id is passed, to PnvFicheVin.
	 */
	private void naviguerFicheVin(View sourceView) {
		// On passe en parametre à l'activite suivante l'id du vin
		Bundle bunble = new Bundle();
		View v = sourceView.findViewById(R.id.idVin);
		int idVinTouched = Integer.parseInt(((TextView)v).getText().toString());

		if (idVinTouched > 0) {
			bunble.putString("idVin",((TextView)v).getText().toString());
			
			Intent mIntent = new Intent(PnvRechParVin.this, PnvFicheVin.class);
			mIntent.putExtras(bunble);
			startActivity(mIntent);
		}
		else if (idVinTouched == 0) {
			Toast.makeText(PnvRechParVin.this, getString(R.string.texte_toast_affiner_recherche), Toast.LENGTH_LONG).show();
		}
		
	}
	
}
