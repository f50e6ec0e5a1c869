/*
 * Runs screens of the free package under the full-edition runner, so that they load the full
 * manifest and resources. It checks where they differ from the free edition: the menu items, a
 * region filter that reloads the wine list, and the web button on a wine sheet.
 */
package com.zalbevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elmerix.EditionCompleteRunner;
import com.zalbevio.serveur.ServeurWeb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The full edition's screens, past its licence check.
 */
@RunWith(EditionCompleteRunner.class)
public class EditionCompleteTest {

	@BeforeClass
	public static void serveur() throws Exception {
		// Starts ServeurWeb once, before any test in this class opens a screen.
		ServeurWeb.demarrer();
	}

	@Test
	public void leMenuNOffrePasLaVersionComplete() {
		PnvRechParVin ecran = Robolectric.buildActivity(PnvRechParVin.class).setup().get();
		assertArrayEquals(new int[] { R.id.item_menu_a_propos, R.id.item_menu_aide, R.id.item_menu_quitter },
				PnvSuperActivityTest.itemsVisibles(ecran));
	}

	@Test
	public void laRegionRechargeLesVinsSansPlafond() {
		PnvAccordsPlat ecran = PnvAccordsPlatTest.ouvrir();
		ListView liste = ecran.findViewById(R.id.listeAccordsPlat);
		// Under this runner the toast counts all five rows as wines, where the free edition counts
		// four wines for the same five rows.
		assertEquals(5, liste.getAdapter().getCount());
		assertEquals("5 vins en accord", ShadowToast.getTextOfLatestToast());

		// Here, choosing region entry 15 reloads the list. In PnvAccordsPlatTest the same kind of
		// region choice opens the Version complète dialog instead.
		PnvAccordsPlatTest.choisir(ecran.findViewById(R.id.fProvenanceRegion), 15, liste);
		assertEquals("2 vins en accord", ShadowToast.getTextOfLatestToast());
		assertEquals("Tavel", Ecrans.texte(Ecrans.ligne(liste, 0), R.id.nomAppellation));
	}

	@Test
	public void plusDeHuitMillesimesOffrentLeBoutonWeb() {
		PnvFicheVin ecran = PnvFicheVinTest.ouvrir("1", null, 0);
		View bouton = ecran.findViewById(R.id.millesimesWeb);
		// This is the same wine 1 as in PnvFicheVinTest, where this button is GONE. A click starts
		// a VIEW intent whose data carries idvin=1.
		assertEquals(View.VISIBLE, bouton.getVisibility());
		bouton.performClick();
		Intent web = shadowOf(ecran).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.com/millesimes?idvin=1", web.getDataString());
	}
}
