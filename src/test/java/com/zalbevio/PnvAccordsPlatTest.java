/*
 * Tests PnvAccordsPlat, the wine list matched to a dish, opened for dish 1 after ServeurWeb has
 * started. It covers the labels and filters shown, the five rows and what their taps start,
 * reloads from the type, country and region spinners, the English locale, and answers given
 * through Ecrans.Reponse that are empty or have an empty region. Each test starts from a fresh
 * screen whose first list has already arrived.
 */
package com.zalbevio;

import static com.zalbevio.Ecrans.attendre;
import static com.zalbevio.Ecrans.attendreListe;
import static com.zalbevio.Ecrans.texte;
import static com.zalbevio.Ecrans.toucher;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalbevio.serveur.ServeurWeb;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PnvAccordsPlatTest {

	private PnvAccordsPlat ecran;
	private ListView liste;

	@BeforeClass
	public static void serveur() throws Exception {
		ServeurWeb.demarrer();
	}

	/** The screen as PnvRechParPlat opens it for "Poulet rôti", with its first list. */
	static PnvAccordsPlat ouvrir() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PnvAccordsPlat.class)
				.putExtra("idPlat", "1").putExtra("nomPlat", "Poulet rôti");
		PnvAccordsPlat ecran = Robolectric.buildActivity(PnvAccordsPlat.class, intent).setup().get();
		// Other test classes call this too, and they can read the list's adapter as soon as the
		// call returns.
		attendreListe(ecran.findViewById(R.id.listeAccordsPlat), null);
		return ecran;
	}

	/** Chooses the spinner's entry and waits for the list that it reloads. */
	static ListAdapter choisir(Spinner filtre, int position, ListView liste) {
		// The old adapter is read before the selection so that attendreListe waits for a different
		// one. If the selection triggers no reload, that wait fails the test after 15 seconds.
		ListAdapter ancien = liste.getAdapter();
		filtre.setSelection(position);
		return attendreListe(liste, ancien);
	}

	@Before
	public void demarrer() {
		ecran = ouvrir();
		liste = ecran.findViewById(R.id.listeAccordsPlat);
	}

	@Test
	public void lePlatOuvreSesVinsDeFranceEtLeursFiches() {
		assertEquals("Poulet rôti", texte(ecran, R.id.label));
		Spinner pays = ecran.findViewById(R.id.fProvenance);
		assertEquals("France", pays.getSelectedItem());
		Spinner region = ecran.findViewById(R.id.fProvenanceRegion);
		assertEquals(View.VISIBLE, region.getVisibility());
		assertEquals("Bordeaux", region.getAdapter().getItem(3));

		// The list has five rows, but the toast counts four wines. Tapping row 4 starts a market:
		// link for the com.elmerix package rather than a wine sheet.
		assertEquals(5, liste.getAdapter().getCount());
		assertEquals("4 vins en accord", ShadowToast.getTextOfLatestToast());
		toucher(liste, 4);
		assertEquals("market://details?id=com.elmerix", shadowOf(ecran).getNextStartedActivity().getDataString());

		// Row 1 passes its wine id "2", the ids of the wines listed, {1, 2, 4, 13}, and its own
		// position 1, so that the sheet can step through that list.
		toucher(liste, 1);
		Intent fiche = shadowOf(ecran).getNextStartedActivity();
		assertEquals(PnvFicheVin.class.getName(), fiche.getComponent().getClassName());
		assertEquals("2", fiche.getStringExtra("idVin"));
		assertArrayEquals(new int[] { 1, 2, 4, 13 }, fiche.getIntArrayExtra("listeIdVin"));
		assertEquals(1, fiche.getIntExtra("position", -1));
	}

	@Test
	public void leTypeEtLePaysRechargentLaListe() {
		choisir(ecran.findViewById(R.id.fTypeVin), 1, liste);
		assertEquals("2 vins en accord", ShadowToast.getTextOfLatestToast());
		assertEquals("Pomerol", texte(Ecrans.ligne(liste, 0), R.id.nomAppellation));

		Spinner region = ecran.findViewById(R.id.fProvenanceRegion);
		// Country entry 3 leaves one wine and refills the region spinner, whose entry 13 is then
		// Toscane. Country entry 1 then hides the region spinner and shows four rows, the first
		// with the country "- Italie".
		choisir(ecran.findViewById(R.id.fProvenance), 3, liste);
		assertEquals("1 vin en accord", ShadowToast.getTextOfLatestToast());
		assertEquals("Chianti classico", texte(Ecrans.ligne(liste, 0), R.id.nomAppellation));
		assertEquals("Toscane", region.getAdapter().getItem(13));

		choisir(ecran.findViewById(R.id.fProvenance), 1, liste);
		assertEquals(View.GONE, region.getVisibility());
		assertEquals(4, liste.getAdapter().getCount());
		assertEquals("4 vins en accord", ShadowToast.getTextOfLatestToast());
		assertEquals("- Italie", texte(Ecrans.ligne(liste, 0), R.id.nomPays));
	}

	@Test
	public void enVersionGratuiteUneRegionOuvreLeDialogueEtRevientAuPays() {
		ListAdapter avant = liste.getAdapter();
		Spinner region = ecran.findViewById(R.id.fProvenanceRegion);
		// Under the default runner, choosing region entry 3 opens the Version complète dialog.
		// idle() runs the queued selection handling, after which the checks find the region reset
		// to entry 0 and the list still holding the very same adapter.
		region.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Version complète", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(0, region.getSelectedItemPosition());
		assertSame(avant, liste.getAdapter());
	}

	@Test
	@Config(qualifiers = "en")
	public void enAnglaisTousLesPaysPuisUnPaysParSonIdEtLaFicheEnFahrenheit() {
		Spinner pays = ecran.findViewById(R.id.fProvenance);
		assertEquals("All Countries", pays.getSelectedItem());
		assertEquals(View.GONE, ecran.findViewById(R.id.fProvenanceRegion).getVisibility());
		assertEquals(5, liste.getAdapter().getCount());

		// With the en qualifier the country spinner starts on All Countries and the region spinner
		// is hidden. Country entry 2, USA, leaves one wine.
		choisir(pays, 2, liste);
		assertEquals("USA", pays.getSelectedItem());
		assertEquals("1 matching wine", ShadowToast.getTextOfLatestToast());
		assertEquals("Napa cabernet", texte(Ecrans.ligne(liste, 0), R.id.nomAppellation));

		toucher(liste, 0);
		PnvFicheVin fiche = Robolectric.buildActivity(PnvFicheVin.class, shadowOf(ecran).getNextStartedActivity()).setup().get();
		attendre(() -> texte(fiche, R.id.nomAppellation).length() > 0);
		// 16 °C is 60.8 °F, which this locale shows as 60 beside the Celsius value.
		assertEquals("16 °C / 60 °F", texte(fiche, R.id.tempMin));
		assertEquals("Red", texte(fiche, R.id.typeVin));
	}

	@Test
	public void uneReponseVideGardeLaListeEtUneRegionVideEnFinDeLigneSeLit() throws Exception {
		// Ecrans.Reponse supplies an empty answer. attendreAffichage waits for the search thread
		// that read it and runs what that thread posted, after which the list must still hold its
		// old adapter.
		ListAdapter avant = liste.getAdapter();
		Ecrans.Reponse vide = new Ecrans.Reponse("");
		ecran.connectionHttpHelper = vide;
		Spinner type = ecran.findViewById(R.id.fTypeVin);
		type.setSelection(1);
		vide.attendreAffichage();
		assertSame(avant, liste.getAdapter());

		// Four lines, each holding two ';'-separated entries for the two rows: names with ids,
		// types, regions, then countries. The region line ends on an empty second entry, which row
		// 1 shows as an empty region while the toast still counts two wines.
		ecran.connectionHttpHelper = new Ecrans.Reponse("Pomerol/1;Vin de pays/30\n1;1\nBordeaux;\nFrance/1;France/1\n");
		choisir(type, 2, liste);
		assertEquals("2 vins en accord", ShadowToast.getTextOfLatestToast());
		assertEquals("", texte(Ecrans.ligne(liste, 1), R.id.nomRegion));
	}
}
