/*
 * Shows one wine's record fetched over HTTP and lets the user step through the wines of a previous
 * search by swiping or from the menu. onCreate reads idVin, plus an optional id array listeIdVin
 * and a position, from the intent extras. rechercheFicheVin runs the request on a background
 * thread, stores the reader in a field and posts afficheFicheVin to the UI thread. afficheFicheVin
 * reads seven reply lines (name, type id, region, country id, grape varieties, temperatures,
 * vintages) and fills the views, using afficheMillesime for up to ten vintage rows. Swipes and the
 * previous/next items move position around listeIdVin with wraparound and search again for the id
 * found there.
 */
package com.zalbevio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbevio.utils.ReferenceData;

import java.io.BufferedReader;
import java.io.IOException;

/*******************************************************************
* Fiche d'un vin
*******************************************************************/
public class PnvFicheVin extends PnvSuperActivity implements View.OnTouchListener {

    /**
     * Written by the search thread and read on the UI thread only by the Runnable posted after
     * that write; each navigation overwrites it.
     */
    private BufferedReader reader = null;
    private ProgressDialog myProgressDialog = null;
    /**
     * Built with the activity on the UI thread, so the posted display Runnable runs where views
     * may be changed.
     */
    private Handler uiThreadCallback = new Handler();
    /**
     * Id of the wine on screen; the vintages button reads this field when clicked, so the URL
     * follows the current wine.
     */
    private int idVin = 0;

    int[] listeIdVin = null;    // Contexte de tous les idVin a gerer dans ce bandeau a slide
    /**
     * Index in listeIdVin of the wine on screen; every navigation path updates it together with
     * idVin.
     */
    int position = 0;
    /**
     * X where the last ACTION_DOWN landed, compared with the ACTION_UP x to detect a swipe.
     */
    float curTouchX = 0;

    private Boolean premAff = true; // 1ere affichage des swipe pour une recherche

    /*******************************************************************
    * Initialisation de la classe
    *******************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fichevin);

        super.needConnexionHttp();  // KO si pas de connexion HTTP

        // Recuperation des parametres
        Bundle bunble = getIntent().getExtras();

        // The fields still hold their initial 0 and null here, so both blocks read the extras;
        // "idVin" must be a numeric string.
        if (idVin == 0) {
            // 1er appel - Recuperation du parametre idVin
            idVin = Integer.parseInt(bunble.getString("idVin"));
        }

        if (listeIdVin == null) {
            // 1er appel - Recuperation du contexte de la recherche
            listeIdVin = bunble.getIntArray("listeIdVin");
            // When "listeIdVin" is absent, as when opened from PnvAccordsVin, the array stays null
            // and getInt returns 0, which keeps navigation off.
            position = bunble.getInt("position");
        }

        rechercheFicheVin(idVin);   // Recherche de la fiche du vin
    }

    /*******************************************************************
    * RECHERCHE fiche d'un vin (donnees + note)
    *******************************************************************/
    private void rechercheFicheVin(final int idVin) {

        // Indeterminate and cancelable; the search thread dismisses it when the request returns.
        myProgressDialog = ProgressDialog.show(PnvFicheVin.this, 
                                               getString(R.string.titre_progress_dialog_patienter),
                                               getString(R.string.texte_progress_dialog_fiche_vin),
                                               true, true);

        // Creation du traitement qui persiste pendant la recherche
        final Runnable runInUIThread = new Runnable(){
            public void run() {
                afficheFicheVin();  // Affichage de l'ensemble de criteres d'un coup
            }
        };

        // Creation d'un Thread qui s'execute pendant la recherche
        Thread thread = new Thread() {
            public void run() {
                // The id is sent as a string together with a fixed "2"; the reader may come back
                // null.
                reader = connectionHttpHelper.rechFicheVin("" + idVin, "2");

                myProgressDialog.dismiss(); // Efface la fenetre d'attente

                uiThreadCallback.post(runInUIThread);   // Execute le traitement
            }
        };
        thread.start(); // Execution du Thread
    }

    /*******************************************************************
    * Affichage fiche d'un vin
    *******************************************************************/
    private void afficheFicheVin() {

        // A null reader leaves the screen showing whatever it showed before.
        if(reader != null) {

            String ligneNomAppellation = null;
            String ligneTypeVin = null;
            String ligneRegion = null;
            String lignePays = null;
            String ligneCepages = null;
            String ligneTemperatures = null;
            String ligneMillesimes = null;

            // Lecture du resultat
            try {
                ligneNomAppellation = reader.readLine();
                ligneTypeVin = reader.readLine();
                ligneRegion = reader.readLine();
                lignePays = reader.readLine();
                ligneCepages = reader.readLine();
                ligneTemperatures = reader.readLine();
                // The seventh line may be null; the vintages section is then hidden instead of the
                // whole record being dropped.
                ligneMillesimes = reader.readLine();

                reader.close();
            } catch (IOException e) {
                Log.e("Erreur reader.readline()" , String.valueOf(e.getMessage()));
                return;
            }
            // Une reponse sans ses 6 premieres lignes vaut une absence de reponse
            if (ligneTemperatures == null) {
                return;
            }

            // Nom Appellation
            TextView tv1 = (TextView) findViewById(R.id.nomAppellation);
            tv1.setText(ligneNomAppellation);

            // Type Vin
            TextView tv2 = (TextView) findViewById(R.id.typeVin);
            // Type and country lines must be integers; they are used as keys into the reference
            // data for label, color, country name and flag drawable.
            tv2.setText(ReferenceData.getTypeVinByIdTypeVin(Integer.parseInt(ligneTypeVin), configAppliHelper.getLangue()));
            tv2.setTextColor(ReferenceData.getCouleurByIdTypeVin(Integer.parseInt(ligneTypeVin)));

            // Region
            TextView tv3 = (TextView) findViewById(R.id.region);
            tv3.setText(ligneRegion);

            // Nom du Pays
            TextView tv4 = (TextView) findViewById(R.id.pays);
            String nomPays = ReferenceData.getNomPaysByIdPays(Integer.parseInt(lignePays),
                                         configAppliHelper.getLangue());
            // A country id with no name still gets a single space, so the view is always
            // overwritten when moving to another wine.
            if (nomPays != null) {
                tv4.setText(nomPays);
            } else {
                tv4.setText(" ");
            }

            // Flag du Pays
            ImageView imgFlagPays = (ImageView) findViewById(R.id.flagPays);
            imgFlagPays.setImageResource(ReferenceData.getIdResDrapeauPaysByIdPays(Integer.parseInt(lignePays)));

            // Cepage(s)
            String[] listeCepages = null;
            TextView tv5 = (TextView) findViewById(R.id.cepages);
            TextView tvLabelCepages = (TextView) findViewById(R.id.labelCepages);
            // Each grape variety goes on its own line prefixed with "- ". For example,
            // "Merlot;Syrah" becomes "- Merlot" and "- Syrah". The label is plural when there is
            // more than one, singular otherwise.
            listeCepages = ligneCepages.split(";");
            if (listeCepages.length > 1) {
                tvLabelCepages.setText(getString(R.string.label_fiche_vin_cepages));
                tv5.setText(ligneCepages);
            } else {
                tvLabelCepages.setText(getString(R.string.label_fiche_vin_cepage));
            }
            StringBuilder tmpCepages = new StringBuilder();
            for (int x = 0; x < listeCepages.length; x++) {
                tmpCepages.append("- " + listeCepages[x]);
                if (x < listeCepages.length - 1) {
                    tmpCepages.append("\n");
                }
            }
            tv5.setText(tmpCepages);

            // Temperatures
            String[] listeTemp = null;
            TextView tv6Min = (TextView) findViewById(R.id.tempMin);
            TextView tv6Max = (TextView) findViewById(R.id.tempMax);

            // The line must hold at least two ';'-separated values, minimum then maximum, in
            // degrees Celsius.
            listeTemp = ligneTemperatures.split(";");
            // French shows Celsius only; any other language also shows Fahrenheit.
            if (configAppliHelper.getLangue().equalsIgnoreCase("fr")) {
                tv6Min.setText(listeTemp[0] + " °C");
                tv6Max.setText(listeTemp[1] + " °C");
            } else {
                // Conversion Celsius en Fahrenheit
                // T(°F) = 9/5 T(°C) + 32
                Float fTempMin = 9.0f * Float.parseFloat(listeTemp[0]) / 5.0f + 32.0f;
                // Example: 16 gives 9*16/5 + 32 = 60.8, and intValue truncates it, so the text
                // reads "16 °C / 60 °F".
                Float fTempMax = 9.0f * Float.parseFloat(listeTemp[1]) / 5.0f + 32.0f;
                tv6Min.setText(listeTemp[0] + " °C / " + fTempMin.intValue() + " °F");
                tv6Max.setText(listeTemp[1] + " °C / " + fTempMax.intValue() + " °F");
            }

            // Liste de millesimes
            if (ligneMillesimes != null) {

                // t3
                TextView t3 = (TextView) findViewById(R.id.t3);
                t3.setText(getString(R.string.label_fiche_vin_t3));

                RelativeLayout rl = (RelativeLayout) findViewById(R.id.listeMillesimes);
                rl.setVisibility(RelativeLayout.VISIBLE);

                String[] listeMillesimes = null;

                // Each entry is "year/note". For example, "2010/4;2011/3" fills rows 1 and 2 and
                // hides rows 3 to 10; entries past the tenth get no row.
                listeMillesimes = ligneMillesimes.split(";");

                // 10 lignes a manier

                TextView tva1 = (TextView) findViewById(R.id.annee1);
                RatingBar rba1 = (RatingBar) findViewById(R.id.note1);
                afficheMillesime(1, listeMillesimes, tva1, rba1);

                TextView tva2 = (TextView)findViewById(R.id.annee2);
                RatingBar rba2 = (RatingBar) findViewById(R.id.note2);
                afficheMillesime(2, listeMillesimes, tva2, rba2);

                TextView tva3 = (TextView)findViewById(R.id.annee3);
                RatingBar rba3 = (RatingBar) findViewById(R.id.note3);
                afficheMillesime(3, listeMillesimes, tva3, rba3);

                TextView tva4 = (TextView)findViewById(R.id.annee4);
                RatingBar rba4 = (RatingBar) findViewById(R.id.note4);
                afficheMillesime(4, listeMillesimes, tva4, rba4);

                TextView tva5 = (TextView)findViewById(R.id.annee5);
                RatingBar rba5 = (RatingBar) findViewById(R.id.note5);
                afficheMillesime(5, listeMillesimes, tva5, rba5);

                TextView tva6 = (TextView)findViewById(R.id.annee6);
                RatingBar rba6 = (RatingBar) findViewById(R.id.note6);
                afficheMillesime(6, listeMillesimes, tva6, rba6);

                TextView tva7 = (TextView)findViewById(R.id.annee7);
                RatingBar rba7 = (RatingBar) findViewById(R.id.note7);
                afficheMillesime(7, listeMillesimes, tva7, rba7);

                TextView tva8 = (TextView)findViewById(R.id.annee8);
                RatingBar rba8 = (RatingBar) findViewById(R.id.note8);
                afficheMillesime(8, listeMillesimes, tva8, rba8);

                TextView tva9 = (TextView)findViewById(R.id.annee9);
                RatingBar rba9 = (RatingBar) findViewById(R.id.note9);
                afficheMillesime(9, listeMillesimes, tva9, rba9);

                TextView tva10 = (TextView)findViewById(R.id.annee10);
                RatingBar rba10 = (RatingBar) findViewById(R.id.note10);
                afficheMillesime(10, listeMillesimes, tva10, rba10);

                // Service Millesimes viticulture en version Complete (site externe)
                if (configAppliHelper.isEstVersionComplete() && listeMillesimes.length > 8) {
                    Button btMillesimesWeb = (Button) findViewById(R.id.millesimesWeb);
                    btMillesimesWeb.setVisibility(RelativeLayout.VISIBLE);
                    btMillesimesWeb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                  Uri.parse(getString(R.string.url_millesimes_web) + idVin));
                            startActivity(intent);
                        }
                    });
                } else {
                    // Hidden explicitly because the same views are reused when moving to a wine
                    // that does not qualify.
                    Button btMillesimesWeb = (Button) findViewById(R.id.millesimesWeb);
                    btMillesimesWeb.setVisibility(RelativeLayout.GONE);
                }
            } else {
                // t3
                TextView t3 = (TextView) findViewById(R.id.t3);
                // With no vintages line, the heading switches to its "none" text and the rows and
                // button are hidden.
                t3.setText(getString(R.string.label_fiche_vin_t3_aucun));

                RelativeLayout rl = (RelativeLayout) findViewById(R.id.listeMillesimes);
                rl.setVisibility(RelativeLayout.GONE);

                // Service Millesimes viticulture en version Complete (site externe)
                Button btMillesimesWeb = (Button) findViewById(R.id.millesimesWeb);
                btMillesimesWeb.setVisibility(RelativeLayout.GONE);
            }

            // Title avec Position dans le tableau des idVin (Swipe) si > 1
            if (listeIdVin != null && listeIdVin.length > 1) {
                // Affichage lib en titre
                setTitle(getString(R.string.titre_fiche_vin) + " (" + (position+1) + "/" +
                         listeIdVin.length + ")");

                // premAff makes the touch listener and the hint toast happen once per activity
                // instance, not for every wine reached. The listener is only attached when
                // listeIdVin has two or more entries, which onTouch relies on.
                if (premAff == true) {
                    premAff = false;

                    RelativeLayout rl = (RelativeLayout) findViewById(R.id.ficheVin);
                    rl.setOnTouchListener(this);

                    Toast.makeText(PnvFicheVin.this,
                            getString(R.string.texte_toast_fiche_vin_slide),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /*******************************************************************
    * Affiche 1 ligne Millesimes
    *******************************************************************/
    private void afficheMillesime(int numLigne, String [] listeMillesimes,
                                  TextView tvAnnee, RatingBar rbNote) {

        // numLigne is 1-based, so row n shows entry n-1; rows past the list length are hidden.
        if (numLigne <= listeMillesimes.length) {   // Ligne avec un millesime
            String[] unMillesime = listeMillesimes[numLigne-1].split("/");
            tvAnnee.setText(unMillesime[0]);
            tvAnnee.setVisibility(TextView.VISIBLE);
            rbNote.setIsIndicator(true);    // RatingBar en mode affichage pas interaction
            rbNote.setNumStars(4);
            rbNote.setMax(4);
            // The note is shifted down by one onto the four-star scale: "2011/3" shows 2 stars.
            rbNote.setRating(Float.parseFloat(unMillesime[1]) - 1);
            rbNote.setVisibility(RatingBar.VISIBLE);

            // The integer star count indexes getListeCommentNote, so that list needs an entry for
            // each count shown; 2 stars reads index 2.
            final int note = (int) rbNote.getRating();

            // Toast sur les 2 composants d'un Millesime
            final String msg = tvAnnee.getText() + " : " +
               ReferenceData.getListeCommentNote(configAppliHelper.getLangue())[note];
            // One listener serves both views of the row; it consumes only ACTION_DOWN and shows
            // year plus comment.
            View.OnTouchListener otl = new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    boolean returnValue = false;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Toast.makeText(PnvFicheVin.this, msg, Toast.LENGTH_SHORT).show();
                        returnValue = true;
                    }
                    return returnValue;
                }
            };
            tvAnnee.setOnTouchListener(otl);
            rbNote.setOnTouchListener(otl);

        } else {    // Ligne sans millesime
            // GONE rather than hidden-in-place, so unused rows take no space.
            tvAnnee.setVisibility(TextView.GONE);
            rbNote.setVisibility(RatingBar.GONE);
        }
    }

    /*******************************************************************
    * Navigation slide dans les vins d'un contexte de recherche
    *******************************************************************/
    @Override
    public boolean onTouch(View v, MotionEvent m) {
        // DOWN and UP are consumed so this view keeps getting the rest of the gesture; other
        // actions return false.
        boolean returnValue = true;
        switch (m.getAction()) {
        case MotionEvent.ACTION_DOWN:
            curTouchX = m.getX();
            break;
        case MotionEvent.ACTION_UP:

            Boolean sensGauche = null;
            // A finger that ends left of where it started means move to the next wine.
            if ((curTouchX - m.getX()) > 0) {
                sensGauche = true;
            } else {
                sensGauche = false;
            }

            // Seul un deplacement suffisant declenche le changement de vin
            if (Math.abs(curTouchX - m.getX()) > 100) {
                // Passage au suivant OU au precedent
                if (sensGauche == true) {
                    // Example: down at x 400, up at 250, a move of 150 > 100 to the left; from
                    // position 4 in a list of 5 it wraps to 0.
                    if (position < listeIdVin.length - 1) {
                        position++;
                    } else {
                        position = 0;
                    }
                } else {
                    if (position > 0) {
                        position--;
                    } else {
                        position = listeIdVin.length - 1;
                    }
                }
                // idVin is set before the search so the field and the fetched record agree.
                idVin = listeIdVin[position];
                rechercheFicheVin(idVin);   // Recherche de la fiche du vin suivant/precedent
            }
            // Leaves curTouchX at the release point, whether or not the move counted as a swipe.
            curTouchX = m.getX();
            break;
        default:
            returnValue = false;
            break;
        }
        return returnValue;
    }

    /*******************************************************************
    * Menu : options de navigation precedent/suivant
    *******************************************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Previous and next are shown only for a list of two or more, and the complete-version
        // item is then hidden; otherwise the menu is left untouched.
        if (listeIdVin != null && listeIdVin.length > 1) {
            // Rendre visibles les 2 options de recherche Vin/Vin uniquement
            menu.findItem(R.id.item_menu_fiche_vin_precedent).setVisible(true);
            menu.findItem(R.id.item_menu_fiche_vin_suivant).setVisible(true);
            menu.findItem(R.id.item_menu_version_complete).setVisible(false);
        }
        return true;
    }

    /*******************************************************************
     * Menu contextuel : Options du menu
     *******************************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;

        if (item.getItemId() == R.id.item_menu_fiche_vin_precedent) {
            // Passage au precedent
            if (position > 0) {
                position--;
            } else {
                position = listeIdVin.length - 1;
            }
            idVin = listeIdVin[position];
            rechercheFicheVin(idVin);   // Recherche de la fiche du vin precedent
        } else if (item.getItemId() == R.id.item_menu_fiche_vin_suivant) {
            // Passage au suivant
            if (position < listeIdVin.length - 1) {
                position++;
            } else {
                position = 0;
            }
            idVin = listeIdVin[position];
            rechercheFicheVin(idVin);   // Recherche de la fiche du vin suivant
        } else {
            // Any other item is handled by the superclass.
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

}
