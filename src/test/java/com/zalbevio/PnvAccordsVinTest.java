/*
 * Tests PnvAccordsVin, the dish list matched to a wine. Before each test it is opened for wine 2,
 * Chablis, of type 2, and the test waits for its first list. It covers the header, the rows and
 * what their taps do, the dish-type filter, the links to the wine sheet, and an answer that is too
 * short to show.
 */
package com.zalbevio;

import static com.zalbevio.Ecrans.attendreListe;
import static com.zalbevio.Ecrans.texte;
import static com.zalbevio.Ecrans.toucher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalbevio.serveur.ServeurWeb;
import com.zalbevio.utils.ReferenceData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PnvAccordsVinTest {

	private PnvAccordsVin ecran;
	private ListView liste;

	@BeforeClass
	public static void serveur() throws Exception {
		ServeurWeb.demarrer();
	}

	/** The screen as PnvRechParVin opens it for Chablis, with its first list. */
	@Before
	public void ouvrir() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PnvAccordsVin.class)
				.putExtra("idVin", "2").putExtra("nomVin", "Chablis").putExtra("idTypeVin", "2");
		ecran = Robolectric.buildActivity(PnvAccordsVin.class, intent).setup().get();
		liste = ecran.findViewById(R.id.listeAccordsVin);
		attendreListe(liste, null);
	}

	@Test
	public void leVinListeSesPlatsEtLaLigneSuiteOuvreLeMarche() {
		TextView type = ecran.findViewById(R.id.labelTypeVin);
		assertEquals("Chablis", texte(ecran, R.id.labelNomVin));
		assertEquals("Blanc", type.getText().toString());
		// The type label takes the colour that ReferenceData gives for type id 2, which is the
		// idTypeVin extra.
		assertEquals(ReferenceData.getCouleurByIdTypeVin(2).intValue(), type.getCurrentTextColor());

		// There are five rows, and the toast counts four dishes. Tapping a dish row starts
		// nothing, while tapping row 4 starts a market: link for com.elmerix.
		assertEquals(5, liste.getAdapter().getCount());
		assertEquals("4 plats en accord", ShadowToast.getTextOfLatestToast());
		assertEquals("Poulet rôti", texte(Ecrans.ligne(liste, 0), R.id.nomPlat));
		toucher(liste, 0);
		assertNull(shadowOf(ecran).getNextStartedActivity());
		toucher(liste, 4);
		assertEquals("market://details?id=com.elmerix", shadowOf(ecran).getNextStartedActivity().getDataString());
	}

	@Test
	public void leTypeDePlatRechargeLaListe() {
		// Dish-type entry 9 leaves two dishes, with Filet de sole first. Entry 12 leaves none,
		// which the Aucun plat toast reports.
		PnvAccordsPlatTest.choisir(ecran.findViewById(R.id.fTypePlat), 9, liste);
		assertEquals("2 plats en accord", ShadowToast.getTextOfLatestToast());
		assertEquals("Filet de sole", texte(Ecrans.ligne(liste, 0), R.id.nomPlat));

		PnvAccordsPlatTest.choisir(ecran.findViewById(R.id.fTypePlat), 12, liste);
		assertEquals("Aucun plat en accord", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leNomDuVinEtLeMenuOuvrentSaFiche() {
		ecran.findViewById(R.id.labelNomVin).performClick();
		Intent fiche = shadowOf(ecran).getNextStartedActivity();
		assertEquals(PnvFicheVin.class.getName(), fiche.getComponent().getClassName());
		assertEquals("2", fiche.getStringExtra("idVin"));
		// When opened from here, the sheet gets the wine id alone, with no listeIdVin.
		assertNull(fiche.getIntArrayExtra("listeIdVin"));

		shadowOf(ecran).clickMenuItem(R.id.item_menu_fiche_vin);
		assertEquals("2", shadowOf(ecran).getNextStartedActivity().getStringExtra("idVin"));
	}

	@Test
	public void uneReponseDUneSeuleLigneGardeLaListe() throws Exception {
		// A one-line answer replaces the HTTP helper. Once the search thread has read it and its
		// posts have run, the list must keep the adapter it had.
		ListAdapter avant = liste.getAdapter();
		Ecrans.Reponse reponse = new Ecrans.Reponse("Filet de sole\n");
		ecran.connectionHttpHelper = reponse;
		((Spinner) ecran.findViewById(R.id.fTypePlat)).setSelection(9);
		reponse.attendreAffichage();
		assertSame(avant, liste.getAdapter());
	}
}
