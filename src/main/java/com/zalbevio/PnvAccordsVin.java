/*
 * Shows the dishes paired with the wine named in the launching intent's extras, filtered by a dish
 * type chosen in a spinner. onCreate fills the header from the extras and starts a first search
 * with type "0". Each change of spinner selection stores the new type id in idTypePlatSelected and
 * searches again. Every search runs the HTTP request on a background thread, keeps the resulting
 * reader in a field, then posts afficheListeAccordsVin to the UI thread, which parses the two-line
 * reply into list rows. Tapping the wine name or the fiche-vin menu item opens PnvFicheVin for the
 * same idVin.
 */
package com.zalbevio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbevio.utils.ReferenceData;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/*******************************************************************
* Liste des plats composant les accords-mets-vins pour le vin choisi
*******************************************************************/
public class PnvAccordsVin extends PnvSuperActivity {

    /**
     * Given a new adapter each time a search result arrives, so the old rows are replaced rather
     * than appended to.
     */
    private ListView lv = null;
    /**
     * Extras of the launching intent. They must hold "idVin", "nomVin" and "idTypeVin" as strings,
     * with "idTypeVin" numeric, because onCreate, the background search and naviguerFicheVin all
     * read them.
     */
    private Bundle bunble = null;
    /**
     * Written by the search thread and read on the UI thread only by the Runnable posted after
     * that write; each new search overwrites it.
     */
    private BufferedReader reader = null;
    private ProgressDialog myProgressDialog = null;
    /**
     * Built with the activity on the UI thread, so Runnables posted to it from the search thread
     * run where views may be touched.
     */
    private Handler uiThreadCallback = new Handler();
    /**
     * Dish type id sent as the search filter; "0" is the starting value used by the first search,
     * which onCreate labels as all pairings.
     */
    private String idTypePlatSelected = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accordsvin);

        super.needConnexionHttp();  // KO si pas de connexion HTTP

        lv = (ListView) findViewById(R.id.listeAccordsVin);
        Spinner fTypePlat = (Spinner) findViewById(R.id.fTypePlat);

        // Recuperation des parametres
        bunble = getIntent().getExtras();

        // Bandeau avec infos vin choisi
        TextView labelNomVin = (TextView) findViewById(R.id.labelNomVin);
        labelNomVin.setText(bunble.getString("nomVin"));
        TextView labelTypeVin = (TextView) findViewById(R.id.labelTypeVin);
        // "idTypeVin" arrives as a string and is parsed twice, for the label in the configured
        // language and for its color; a non-numeric value throws NumberFormatException here.
        labelTypeVin.setText(ReferenceData.getTypeVinByIdTypeVin(Integer.parseInt(bunble.getString("idTypeVin")),
                             configAppliHelper.getLangue()));
        labelTypeVin.setTextColor(ReferenceData.getCouleurByIdTypeVin(Integer.parseInt(bunble.getString("idTypeVin"))));

        // Click sur nom du vin => naviguer vers la fiche vin
        labelNomVin.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
                naviguerFicheVin();
            }
        });

        // Spinner
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                 android.R.layout.simple_spinner_item, ReferenceData.getListeTypePlat(configAppliHelper.getLangue()));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner shows the names at the same positions as ReferenceData.getListeIdTypePlat(),
        // so a spinner position indexes straight into that id array.
        fTypePlat.setAdapter(spinnerArrayAdapter);

        // Evenement selection spinner
        fTypePlat.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Ids are compared as strings. Choosing the type already in use starts no search,
                // so the first selection reported by the spinner only refetches if its id differs
                // from the "0" of the initial search.
                if (!idTypePlatSelected.equalsIgnoreCase("" + ReferenceData.getListeIdTypePlat()[position])) {
                    idTypePlatSelected = "" + ReferenceData.getListeIdTypePlat()[position];
                    rechListeAccordsVin();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        rechListeAccordsVin();  // TOUS les accords-mets-vins par defaut
    }

    /*******************************************************************
    * RECHERCHE Liste des plats composant les accords-mets-vins
    *******************************************************************/
    private void rechListeAccordsVin() {

        // Indeterminate and cancelable (true, true); it is dismissed from the search thread once
        // the request returns.
        myProgressDialog = ProgressDialog.show(PnvAccordsVin.this, 
                        getString(R.string.titre_progress_dialog_patienter),
                        getString(R.string.texte_progress_dialog_accords_vin),
                        true, true);

        // Creation du traitement qui persiste pendant la recherche
        final Runnable runInUIThread = new Runnable(){
            public void run() {
                afficheListeAccordsVin();   // Affiche liste des accords-mets-vins
            }
        };

        // Creation d'un Thread qui s'execute pendant la recherche
        Thread thread = new Thread() {
            public void run() {
                // Runs off the UI thread so the network call does not block it; the result,
                // possibly null, replaces the shared reader.
                reader = connectionHttpHelper.rechListeAccordsVin(bunble.getString("idVin"),
                                                                  bunble.getString("nomVin"),
                                                                  idTypePlatSelected);

                myProgressDialog.dismiss(); // Efface la fenetre d'attente
                uiThreadCallback.post(runInUIThread);   // Execute le traitement
            }
        };
        thread.start(); // Execution du Thread
    }

    /*******************************************************************
     * Affiche liste des accords-mets-vins pour le vin choisi
     *******************************************************************/
    private void afficheListeAccordsVin() {

        // A null reader means the request gave nothing back; the list is then left as it was.
        if(reader != null) {
            String lignePlats = null;
            String ligneIdPlats = null;

            // Lecture du resultat
            try {
                lignePlats = reader.readLine();
                // First line holds dish names, second their ids, both ';'-separated and aligned by
                // position. readLine keeps returning null after end of stream, so a non-null
                // second line implies a non-null first one.
                ligneIdPlats = reader.readLine();
                reader.close();
            } catch (IOException e) {
                Log.e("Erreur reader.readline()" , String.valueOf(e.getMessage()));
                return;
            }
            // Une reponse de moins de 2 lignes vaut une absence de reponse
            if (ligneIdPlats == null) {
                return;
            }

            // Decomposition des lignes en tableau de mots separes par ';'
            String [] listePlats = lignePlats.split(";");
            String [] listeIdPlat = ligneIdPlats.split(";");

            // Creation de la liste associative a remplir
            ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

            // Nombre d'accords
            int nbAccordsRech = 0;
            // The last id must parse as an integer. Example: ids "12;35;0" give length 3 with a
            // last id of 0, so nbAccordsRech is 2 and the toast reads "2 …"; ids "12;35" also give
            // 2.
            int idPlatDer = Integer.parseInt(listeIdPlat[listeIdPlat.length-1]);
            if (idPlatDer <= 0) {
                // 0 = ligne speciale a la fin de la liste (non comptee)
                nbAccordsRech = listeIdPlat.length - 1;
            } else {
                nbAccordsRech = listeIdPlat.length;
            }

            // Affiche nombre d'accords
            if (nbAccordsRech == 0) {
                Toast.makeText(this, getString(R.string.texte_toast_accords_vin_aucun_accord), Toast.LENGTH_SHORT).show();
            } else if (nbAccordsRech == 1) {
                Toast.makeText(this, getString(R.string.texte_toast_accords_vin_un_accord), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, nbAccordsRech + " " + getString(R.string.texte_toast_accords_vin_x_accords),
                               Toast.LENGTH_SHORT).show();
            }

            // Boucle sur listePlats
            for(int x = 0; x < listePlats.length; x++) {
                // Keys match the from/to arrays of the adapter below. listeIdPlat needs at least
                // as many entries as listePlats, or the index goes past its end.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("nomPlat", listePlats[x]);
                map.put("idPlat", listeIdPlat[x]);
                mylist.add(map);
            }
            SimpleAdapter sa = new SimpleAdapter(this, mylist, R.layout.unaccordvin,
                                        new String[] { "nomPlat", "idPlat" },
                                        new int[] { R.id.nomPlat, R.id.idPlat } );
            lv.setAdapter(sa);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                    View vtmp = v.findViewById(R.id.idPlat);
                    // The id is read back from the row's idPlat TextView text, not from mylist.
                    // Only the special id 0 row reacts, by calling afficheMarket; other rows do
                    // nothing.
                    int idPlatTouched = Integer.parseInt(((TextView)vtmp).getText().toString());

                    if (idPlatTouched == 0) {
                        afficheMarket();
                    }
                }
            });
        }
    }

    /*******************************************************************
    * Naviguer vers la fiche d'un vin
    *******************************************************************/
    private void naviguerFicheVin() {
        Bundle bunbleFV = new Bundle();

        // Only idVin is passed, so PnvFicheVin gets no listeIdVin and its position defaults to 0,
        // which leaves swipe and previous/next navigation off there.
        bunbleFV.putString("idVin", bunble.getString("idVin"));   // id du vin selectionne

        Intent mIntent = new Intent(PnvAccordsVin.this, PnvFicheVin.class);
        mIntent.putExtras(bunbleFV);
        startActivity(mIntent);
    }

    /*******************************************************************
    * Menu contextuel : Options du menu
    *******************************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True when the item is handled here; other items go to the superclass.
        boolean returnValue = true;

        if (item.getItemId() == R.id.item_menu_fiche_vin) {
            naviguerFicheVin(); // Naviguer vers la fiche d'un vin
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }
}
