/*
 * Shows the wines that pair with a dish named in the launching Intent's extras, filtered by wine
 * type, country and, where the country has regions, region. onCreate fills three spinners from
 * ReferenceData, and any selection that changes a stored id calls rechListeAccordsPlat. That
 * method fetches a reader on a background thread and posts afficheListeAccordsPlat to the UI
 * thread through the Handler. The selected ids and the reader are fields shared by the listeners,
 * the worker thread and the display step. The display step parses four semicolon-separated lines
 * into InfoVin rows, and tapping a row opens PnvFicheVin with the ids of the listed wines.
 */
package com.zalbevio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbevio.adapter.InfoVinAdapter;
import com.zalbevio.dto.InfoVin;
import com.zalbevio.utils.ReferenceData;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PnvAccordsPlat extends PnvSuperActivity {
    private ListView lv = null;
    private Bundle bunble = null;
    /**
     * Written by the worker thread and read by afficheListeAccordsPlat once that step is posted;
     * each search replaces it.
     */
    private BufferedReader reader = null;
    private ProgressDialog myProgressDialog = null;
    /**
     * Created with the activity on the UI thread, so runnables posted to it run there.
     */
    private Handler uiThreadCallback = new Handler();
    /**
     * The first type selection starts a search only if the id at that position is not "0".
     */
    private String idTypeVinSelected = "0";
    /**
     * Set in onCreate before any use; it must hold a number, since the region code passes it to
     * Integer.parseInt.
     */
    private String idProvenancePaysSelected = null;
    /**
     * "0" means no region filter, and the search then sends the country id instead.
     */
    private String idProvenanceRegionSelected = "0";
    private Spinner fProvenanceRegion = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accordsplat);
        super.needConnexionHttp();
        this.lv = (ListView) findViewById(R.id.listeAccordsPlat);
        Spinner fTypeVin = (Spinner) findViewById(R.id.fTypeVin);
        Spinner fProvenancePays = (Spinner) findViewById(R.id.fProvenance);
        this.fProvenanceRegion = (Spinner) findViewById(R.id.fProvenanceRegion);
        // The launching Intent must carry extras with "nomPlat" and "idPlat", since both are read
        // from this bundle.
        this.bunble = getIntent().getExtras();
        ((TextView) findViewById(R.id.label)).setText(this.bunble.getString("nomPlat"));
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ReferenceData.getListeTypeVin(this.configAppliHelper.getLangue()));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fTypeVin.setAdapter(spinnerArrayAdapter);
        fTypeVin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners report a selection after layout too, so the stored id is compared first
                // and a search runs only on a real change.
                if (!idTypeVinSelected.equalsIgnoreCase("" + ReferenceData.getListeIdTypeVin()[position])) {
                    idTypeVinSelected = "" + ReferenceData.getListeIdTypeVin()[position];
                    rechListeAccordsPlat();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ReferenceData.getListeProvenancePays(this.configAppliHelper.getLangue()));
        spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fProvenancePays.setAdapter(spinnerArrayAdapter1);
        // French starts on country id "1" at position 2, and other languages on id "0" at position
        // 0. When the spinner later reports that position, the listener finds the same id and
        // starts no second search, as long as that position maps to that id.
        if (this.configAppliHelper.getLangue().equalsIgnoreCase("fr")) {
            this.idProvenancePaysSelected = "1";
            fProvenancePays.setSelection(2);
        } else {
            this.idProvenancePaysSelected = "0";
            fProvenancePays.setSelection(0);
        }
        fProvenancePays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The region list is rebuilt before the search because majFiltreProvenanceRegion
                // resets idProvenanceRegionSelected, which the search thread reads.
                if (!idProvenancePaysSelected.equalsIgnoreCase("" + ReferenceData.getIdProvenancePaysByPosition(configAppliHelper.getLangue(), position))) {
                    idProvenancePaysSelected = "" + ReferenceData.getIdProvenancePaysByPosition(configAppliHelper.getLangue(), position);
                    majFiltreProvenanceRegion();
                    rechListeAccordsPlat();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.fProvenanceRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Region ids depend on the country, so the lookup uses the current country id and
                // the spinner position.
                String nouvIdProvenanceRegionSelected = "" + ReferenceData.getIdProvenanceRegionByPosition(configAppliHelper.getLangue(), Integer.parseInt(idProvenancePaysSelected), position);
                // In the full version a changed region starts a search. Otherwise only the entry
                // whose id equals the country id is accepted, and any other choice shows a message
                // and moves the spinner back to position 0.
                if (configAppliHelper.isEstVersionComplete()) {
                    if (!idProvenanceRegionSelected.equalsIgnoreCase(nouvIdProvenanceRegionSelected)) {
                        idProvenanceRegionSelected = nouvIdProvenanceRegionSelected;
                        rechListeAccordsPlat();
                    }
                } else if (!nouvIdProvenanceRegionSelected.equalsIgnoreCase(idProvenancePaysSelected)) {
                    // Region filtering is only available in the full version
                    afficheFonctionKo();
                    fProvenanceRegion.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Runs before the first search so that the region id is already set for the current
        // country.
        majFiltreProvenanceRegion();
        rechListeAccordsPlat();
    }

    /**
     * A country with no region list hides the spinner and sets the region id to "0",
     * meaning no region filter. Otherwise the region id starts equal to the country id.
     */
    private void majFiltreProvenanceRegion() {
        // A null list means the country has no regions.
        String[] listeRegion = ReferenceData.getListeProvenanceRegion(this.configAppliHelper.getLangue(), Integer.parseInt(this.idProvenancePaysSelected));
        if (listeRegion != null) {
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listeRegion);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.fProvenanceRegion.setAdapter(spinnerArrayAdapter);
            this.fProvenanceRegion.setVisibility(View.VISIBLE);
            // With the region id equal to the country id, the search sends the country id, and the
            // restricted version accepts this starting selection.
            this.idProvenanceRegionSelected = this.idProvenancePaysSelected;
            return;
        }
        this.fProvenanceRegion.setVisibility(View.GONE);
        this.idProvenanceRegionSelected = "0";
    }

    private void rechListeAccordsPlat() {
        // The dialog is indeterminate and cancelable, and each call opens a new one and overwrites
        // the field.
        this.myProgressDialog = ProgressDialog.show(this, getString(R.string.titre_progress_dialog_patienter), getString(R.string.texte_progress_dialog_accords_plat), true, true);
        final Runnable runInUIThread = new Runnable() {
            @Override
            public void run() {
                afficheListeAccordsPlat();
            }
        };
        new Thread() {
            @Override
            public void run() {
                String idProvenance;
                // A region id of "0" falls back to the country id. For example, region "0" with
                // country "1" sends "1".
                if (!idProvenanceRegionSelected.equalsIgnoreCase("0")) {
                    idProvenance = idProvenanceRegionSelected;
                } else {
                    idProvenance = idProvenancePaysSelected;
                }
                // The reader may be null, and afficheListeAccordsPlat then shows nothing and keeps
                // the previous list.
                reader = connectionHttpHelper.rechListeAccordsPlat(bunble.getString("idPlat"), bunble.getString("nomPlat"), idTypeVinSelected, idProvenance);
                myProgressDialog.dismiss();
                // Posting moves the list update onto the UI thread, where views may be touched.
                uiThreadCallback.post(runInUIThread);
            }
        }.start();
    }

    private void afficheListeAccordsPlat() {
        if (this.reader != null) {
            String line1 = "";
            String line2 = "";
            String line3 = "";
            String line4 = "";
            try {
                // The answer holds wine entries, type ids, region names and country names, each
                // list separated by ";" and aligned by index.
                line1 = this.reader.readLine();
                line2 = this.reader.readLine();
                line3 = this.reader.readLine();
                line4 = this.reader.readLine();
                this.reader.close();
            } catch (IOException e) {
                Log.e("Erreur reader.readline()", String.valueOf(e.getMessage()));
                return;
            }
            // An answer with fewer than four lines is treated like no answer.
            if (line4 == null) {
                return;
            }
            // The other three arrays are indexed by wine position, so each must be at least as
            // long as listeVins.
            String[] listeVins = line1.split(";");
            String[] listeTypeVins = line2.split(";");
            // -1 keeps an empty region of the last wine, which split would drop.
            String[] listeRegion = line3.split(";", -1);
            String[] listePays = line4.split(";");
            final List<InfoVin> listeInfoVins = new ArrayList<>();
            for (int x = 0; x < listeVins.length; x++) {
                InfoVin infoVin = new InfoVin();
                infoVin.setVin(listeVins[x]);
                infoVin.setIdTypeVin(listeTypeVins[x], this.configAppliHelper.getLangue());
                infoVin.setNomRegion(listeRegion[x]);
                infoVin.setPays(listePays[x]);
                listeInfoVins.add(infoVin);
            }
            // The last entry does not count as a match when it has no wine id
            int nbAccordsRech = listeInfoVins.get(listeInfoVins.size() - 1).getIdVin() <= 0 ? listeInfoVins.size() - 1 : listeInfoVins.size();
            if (nbAccordsRech == 0) {
                Toast.makeText(this, getString(R.string.texte_toast_accords_plat_aucun_accord), Toast.LENGTH_SHORT).show();
            } else if (nbAccordsRech == 1) {
                Toast.makeText(this, getString(R.string.texte_toast_accords_plat_un_accord), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, nbAccordsRech + " " + getString(R.string.texte_toast_accords_plat_x_accords), Toast.LENGTH_SHORT).show();
            }
            InfoVinAdapter adapter = new InfoVinAdapter(this, listeInfoVins);
            this.lv.setAdapter(adapter);
            this.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    View idVinView = v.findViewById(R.id.idVin);
                    // The row's hidden idVin text decides the action: an id above 0 opens the wine
                    // sheet, 0 calls afficheMarket, and a negative id does nothing.
                    int idVinTouched = Integer.parseInt(((TextView) idVinView).getText().toString());
                    if (idVinTouched > 0) {
                        Bundle bunble = new Bundle();
                        bunble.putString("idVin", ((TextView) idVinView).getText().toString());
                        bunble.putIntArray("listeIdVin", convertlisteInfoVinsEnListeIdVin(listeInfoVins));
                        // The list of ids and the tapped position are passed together, so the
                        // sheet can locate this wine in the list.
                        bunble.putInt("position", position);
                        Intent mIntent = new Intent(PnvAccordsPlat.this, PnvFicheVin.class);
                        mIntent.putExtras(bunble);
                        startActivity(mIntent);
                        return;
                    }
                    if (idVinTouched == 0) {
                        afficheMarket();
                    }
                }
            });
        }
    }

    /**
     * The array drops a trailing entry that has no positive id, and an interior non-positive id
     * stays 0 in the array. For example, ids 5, 0 and 7 give [5, 0, 7], while 5, 7 and 0 give [5,
     * 7].
     */
    private int[] convertlisteInfoVinsEnListeIdVin(List<InfoVin> listeInfoVins) {
        int taille = listeInfoVins.get(listeInfoVins.size() - 1).getIdVin() > 0 ? listeInfoVins.size() : listeInfoVins.size() - 1;
        int[] listeIdVin = new int[taille];
        for (int i = 0; i < taille; i++) {
            int idVin = listeInfoVins.get(i).getIdVin();
            if (idVin > 0) {
                listeIdVin[i] = idVin;
            }
        }
        return listeIdVin;
    }
}
