/*
 * Tests PnvRechParVin, the wine search tab, built before each test from the intent of PnvTab's
 * rechparvin tab after ServeurWeb has started. It covers a result row's fields and its tap, the
 * long-press menu, and a row whose country is hidden. It also covers the ceiling row, too-short
 * queries, the Enter key with cancel, and answers that are too short or have an empty region.
 */
package com.zalbevio;

import static com.zalbevio.Ecrans.attendreListe;
import static com.zalbevio.Ecrans.ligne;
import static com.zalbevio.Ecrans.texte;
import static com.zalbevio.Ecrans.toucher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevio.serveur.ServeurWeb;
import com.zalbevio.utils.ReferenceData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PnvRechParVinTest {

	private PnvRechParVin ecran;
	private EditText champ;
	private ListView liste;

	@BeforeClass
	public static void serveur() throws Exception {
		ServeurWeb.demarrer();
	}

	@Before
	public void ouvrir() {
		ecran = Ecrans.onglet("rechparvin", PnvRechParVin.class);
		champ = ecran.findViewById(R.id.nomVinRech);
		liste = ecran.findViewById(R.id.listeVins);
	}

	/**
	 * attendreListe is called with null, so if the list already had an adapter the wait would
	 * return at once. This helper is therefore used only while the list has none.
	 */
	private void chercher(String texte) {
		champ.setText(texte);
		ecran.findViewById(R.id.rechercher).performClick();
		attendreListe(liste, null);
	}

	@Test
	public void unMotTrouveSesVinsEtOuvreLeursAccords() {
		chercher("Côtes");

		assertEquals(3, liste.getAdapter().getCount());
		assertEquals("3 vins trouvés", ShadowToast.getTextOfLatestToast());
		// This is row 1 of the three found for "Côtes". Its type, Rosé, takes the colour of type
		// id 3, and its tap passes idVin 14, its name and idTypeVin 3.
		View rangee = ligne(liste, 1);
		assertEquals("Côtes de Provence", texte(rangee, R.id.nomAppellation));
		assertEquals("Rosé", texte(rangee, R.id.nomTypeVin));
		assertEquals(ReferenceData.getCouleurByIdTypeVin(3).intValue(),
				((TextView) rangee.findViewById(R.id.nomTypeVin)).getCurrentTextColor());
		assertEquals("Provence", texte(rangee, R.id.nomRegion));
		assertEquals("- France", texte(rangee, R.id.nomPays));
		assertEquals(View.VISIBLE, rangee.findViewById(R.id.nomPays).getVisibility());

		toucher(liste, 1);
		Intent intent = shadowOf(ecran).getNextStartedActivity();
		assertEquals(PnvAccordsVin.class.getName(), intent.getComponent().getClassName());
		assertEquals("14", intent.getStringExtra("idVin"));
		assertEquals("Côtes de Provence", intent.getStringExtra("nomVin"));
		assertEquals("3", intent.getStringExtra("idTypeVin"));
	}

	/** A long press on the row: the context menu's dialog. */
	private AlertDialog appuiLong(int position) {
		// The list is measured and laid out at 480 by 800 so that it has child views, since
		// getChildAt returns only rows that have been laid out.
		liste.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		liste.layout(0, 0, 480, 800);
		// The long press opens the context menu, which is read back as the latest dialog.
		liste.getChildAt(position).performLongClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void leMenuDUnAppuiLongOuvreAccordsOuFiche() {
		chercher("Chablis");

		AlertDialog menu = appuiLong(0);
		// Entry 0, Plats en accord, opens PnvAccordsVin for Chablis. A second long press gives the
		// menu again, and its entry 1, Fiche vin, opens the sheet with the same id.
		assertEquals(2, menu.getListView().getAdapter().getCount());
		assertEquals("Plats en accord", menu.getListView().getAdapter().getItem(0).toString());
		menu.getListView().performItemClick(null, 0, 0);
		Intent intent = shadowOf(ecran).getNextStartedActivity();
		assertEquals(PnvAccordsVin.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("idVin"));
		assertEquals("Chablis", intent.getStringExtra("nomVin"));

		menu = appuiLong(0);
		assertEquals("Fiche vin", menu.getListView().getAdapter().getItem(1).toString());
		menu.getListView().performItemClick(null, 1, 1);
		intent = shadowOf(ecran).getNextStartedActivity();
		assertEquals(PnvFicheVin.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("idVin"));
	}

	@Test
	public void unVinSansPaysLeCache() {
		chercher("table");

		assertEquals("1 vin trouvé", ShadowToast.getTextOfLatestToast());
		// The only row found for "table" hides its country view.
		assertEquals(View.GONE, ligne(liste, 0).findViewById(R.id.nomPays).getVisibility());
	}

	@Test
	public void auDelaDuPlafondLaLigneAffinerDonneSonToast() {
		chercher("cote");

		// There are five rows, and the toast counts four wines. The fifth row asks for a narrower
		// search and starts nothing.
		assertEquals(5, liste.getAdapter().getCount());
		assertEquals("4 vins trouvés", ShadowToast.getTextOfLatestToast());
		toucher(liste, 4);
		assertEquals("Trop de résultats : précisez votre recherche", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ecran).getNextStartedActivity());
	}

	@Test
	public void moinsDeTroisLettresNAppellePasLeServeur() {
		// "  vi " has two letters once the spaces are set aside, so the result is a toast only: no
		// dialog and no adapter.
		champ.setText("  vi ");
		ecran.findViewById(R.id.rechercher).performClick();

		assertEquals("Saisissez au moins 3 lettres du nom du vin", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(liste.getAdapter());
	}

	@Test
	public void entreeChercheSansResultatPuisAnnulerVide() {
		champ.setText("xyz");
		// Pressing and releasing Enter starts the search. No result still sets an adapter and
		// hides the logo, and cancel clears both the field and the adapter and shows the logo.
		champ.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		champ.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		attendreListe(liste, null);

		assertEquals("Aucun vin trouvé", ShadowToast.getTextOfLatestToast());
		assertFalse(ecran.findViewById(R.id.img).isShown());
		ecran.findViewById(R.id.annuler).performClick();
		assertEquals("", champ.getText().toString());
		assertNull(liste.getAdapter());
		assertTrue(ecran.findViewById(R.id.img).isShown());
	}

	@Test
	public void uneReponseCourteNAfficheRienEtUneRegionVideEnFinDeLigneSeLit() throws Exception {
		// This answer has three lines and lacks the country line that the second answer has. It
		// sets no adapter, which leaves chercher free to wait on null afterwards.
		Ecrans.Reponse courte = new Ecrans.Reponse("Pomerol/1\n1\nBordeaux\n");
		ecran.connectionHttpHelper = courte;
		champ.setText("pomerol");
		ecran.findViewById(R.id.rechercher).performClick();
		courte.attendreAffichage();
		assertNull(liste.getAdapter());

		// This is the same four-line answer as in PnvAccordsPlatTest. Row 1's region, empty after
		// the trailing ';', reads as "", and both wines are counted.
		ecran.connectionHttpHelper = new Ecrans.Reponse("Pomerol/1;Vin de pays/30\n1;1\nBordeaux;\nFrance/1;France/1\n");
		chercher("pomerol");
		assertEquals("2 vins trouvés", ShadowToast.getTextOfLatestToast());
		assertEquals("", texte(ligne(liste, 1), R.id.nomRegion));
	}
}
