/*
 * Tests PnvRechParPlat, the dish search tab, built before each test from the intent of PnvTab's
 * rechparplat tab after ServeurWeb has started. It covers accented and too-short queries, the
 * ceiling row, the Enter key, the cancel button, and a one-line answer.
 */
package com.zalbevio;

import static com.zalbevio.Ecrans.attendreListe;
import static com.zalbevio.Ecrans.toucher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbevio.serveur.ServeurWeb;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PnvRechParPlatTest {

	private PnvRechParPlat ecran;
	private EditText champ;
	private ListView liste;

	@BeforeClass
	public static void serveur() throws Exception {
		ServeurWeb.demarrer();
	}

	@Before
	public void ouvrir() {
		ecran = Ecrans.onglet("rechparplat", PnvRechParPlat.class);
		champ = ecran.findViewById(R.id.nomPlatRech);
		liste = ecran.findViewById(R.id.listePlats);
	}

	@Test
	public void unMotAccentueTrouveSesPlatsEtOuvreLeursAccords() {
		// "rôti" finds three dishes, and tapping row 1 opens PnvAccordsPlat with that dish's id 2
		// and its name.
		champ.setText("rôti");
		ecran.findViewById(R.id.rechercher).performClick();
		attendreListe(liste, null);

		assertEquals(3, liste.getAdapter().getCount());
		assertEquals("3 plats trouvés", ShadowToast.getTextOfLatestToast());
		toucher(liste, 1);
		Intent intent = shadowOf(ecran).getNextStartedActivity();
		assertEquals(PnvAccordsPlat.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("idPlat"));
		assertEquals("Rôti de porc", intent.getStringExtra("nomPlat"));
	}

	@Test
	public void moinsDeTroisLettresNAppellePasLeServeur() {
		// This leaves two letters once the spaces are set aside, so the result is only a toast: no
		// dialog, no adapter, and the logo stays shown.
		champ.setText(" ab ");
		ecran.findViewById(R.id.rechercher).performClick();

		assertEquals("Saisissez au moins 3 lettres du nom du plat", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(liste.getAdapter());
		assertTrue(ecran.findViewById(R.id.img).isShown());
	}

	@Test
	public void auDelaDuPlafondLaLigneAffinerDonneSonToast() {
		champ.setText("filet");
		ecran.findViewById(R.id.rechercher).performClick();
		attendreListe(liste, null);

		// There are five rows, and the toast counts four dishes. The fifth row asks for a narrower
		// search and starts nothing.
		assertEquals(5, liste.getAdapter().getCount());
		assertEquals("4 plats trouvés", ShadowToast.getTextOfLatestToast());
		toucher(liste, 4);
		assertEquals("Trop de résultats : précisez votre recherche", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ecran).getNextStartedActivity());
	}

	@Test
	public void entreeChercheSansResultatPuisAnnulerVide() {
		assertTrue(ecran.findViewById(R.id.img).isShown());
		champ.setText("xyz");
		// Pressing and releasing Enter in the field starts the same search as the button. A search
		// with no result still sets an adapter and hides the logo, while cancel empties the field,
		// removes the adapter and shows the logo again.
		champ.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		champ.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		attendreListe(liste, null);

		assertEquals("Aucun plat trouvé", ShadowToast.getTextOfLatestToast());
		assertEquals("xyz", champ.getText().toString());
		assertFalse(ecran.findViewById(R.id.img).isShown());
		ecran.findViewById(R.id.annuler).performClick();
		assertEquals("", champ.getText().toString());
		assertNull(liste.getAdapter());
		assertTrue(ecran.findViewById(R.id.img).isShown());
	}

	@Test
	public void uneReponseDUneSeuleLigneLaisseLeLogo() throws Exception {
		// A one-line answer shows nothing: no adapter is set, and the logo stays shown.
		Ecrans.Reponse reponse = new Ecrans.Reponse("Poulet rôti\n");
		ecran.connectionHttpHelper = reponse;
		champ.setText("poulet");
		ecran.findViewById(R.id.rechercher).performClick();
		reponse.attendreAffichage();

		assertNull(liste.getAdapter());
		assertTrue(ecran.findViewById(R.id.img).isShown());
	}
}
