/*
 * Tests PnvFicheVin, the wine sheet, opened either with a wine id alone or with a list of ids and
 * a position. It covers the wine's details and its vintages with star ratings, and the rows hidden
 * when vintages are missing. It also covers stepping through the id list in a loop, by menu and by
 * horizontal swipes, and a short answer that leaves the shown sheet in place.
 */
package com.zalbevio;

import static com.zalbevio.Ecrans.attendre;
import static com.zalbevio.Ecrans.texte;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalbevio.serveur.ServeurWeb;
import com.zalbevio.utils.ReferenceData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PnvFicheVinTest {

	@BeforeClass
	public static void serveur() throws Exception {
		ServeurWeb.demarrer();
	}

	/** The sheet as PnvAccordsVin opens it (idVin alone), or PnvAccordsPlat (with the list of ids). */
	static PnvFicheVin ouvrir(String idVin, int[] listeIdVin, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PnvFicheVin.class).putExtra("idVin", idVin);
		if (listeIdVin != null)
			intent.putExtra("listeIdVin", listeIdVin).putExtra("position", position);
		PnvFicheVin ecran = Robolectric.buildActivity(PnvFicheVin.class, intent).setup().get();
		// Waiting until nomAppellation has text means the sheet's search has already displayed a
		// wine.
		attendre(() -> texte(ecran, R.id.nomAppellation).length() > 0);
		return ecran;
	}

	private static void toucher(View vue, int action, float x) {
		// Sends a touch at (x, 1) with down time 0 and the current uptime as its event time;
		// within a swipe, only x differs between the down and up events.
		vue.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 1, 0));
	}

	@Test
	public void laFicheMontreLeVinEtSesMillesimes() {
		PnvFicheVin ecran = ouvrir("1", null, 0);

		assertEquals("Pomerol", texte(ecran, R.id.nomAppellation));
		assertEquals("Rouge", texte(ecran, R.id.typeVin));
		assertEquals(ReferenceData.getCouleurByIdTypeVin(1).intValue(),
				((TextView) ecran.findViewById(R.id.typeVin)).getCurrentTextColor());
		assertEquals("Bordeaux", texte(ecran, R.id.region));
		assertEquals("France", texte(ecran, R.id.pays));
		assertEquals(R.drawable.flag_france,
				shadowOf(((ImageView) ecran.findViewById(R.id.flagPays)).getDrawable()).getCreatedFromResId());
		assertEquals("Cépages :", texte(ecran, R.id.labelCepages));
		assertEquals("- Merlot\n- Cabernet franc", texte(ecran, R.id.cepages));
		assertEquals("16 °C", texte(ecran, R.id.tempMin));
		assertEquals("18 °C", texte(ecran, R.id.tempMax));

		assertEquals("Millésimes", texte(ecran, R.id.t3));
		assertEquals(View.VISIBLE, ecran.findViewById(R.id.listeMillesimes).getVisibility());
		assertEquals("2009", texte(ecran, R.id.annee10));
		RatingBar note = ecran.findViewById(R.id.note1);
		assertEquals(4, note.getNumStars());
		assertEquals(4f, note.getRating(), 0f);
		// Pressing the year row annee1 shows a toast with that year and its rating: 2000, four
		// stars.
		toucher(ecran.findViewById(R.id.annee1), MotionEvent.ACTION_DOWN, 0);
		assertEquals("2000 : 4 étoiles = millésime exceptionnel", ShadowToast.getTextOfLatestToast());
		// The button is hidden for this wine under the default runner, while EditionCompleteTest
		// shows it visible for the same wine.
		assertEquals(View.GONE, ecran.findViewById(R.id.millesimesWeb).getVisibility());
	}

	@Test
	public void lesLignesSansMillesimeSontCachees() {
		PnvFicheVin chablis = ouvrir("2", null, 0);
		// The label is singular here (Cépage), where Pomerol's is plural (Cépages). The second
		// vintage row is shown, and from the third row on, both the year and the rating rows are
		// gone.
		assertEquals("Cépage :", texte(chablis, R.id.labelCepages));
		assertEquals(View.VISIBLE, chablis.findViewById(R.id.annee2).getVisibility());
		assertEquals(View.GONE, chablis.findViewById(R.id.annee3).getVisibility());
		assertEquals(View.GONE, chablis.findViewById(R.id.note3).getVisibility());

		PnvFicheVin sancerre = ouvrir("3", null, 0);
		// A wine with no vintage hides the whole vintage list. Without an id list, the title
		// carries no position.
		assertEquals("Aucun millésime", texte(sancerre, R.id.t3));
		assertEquals(View.GONE, sancerre.findViewById(R.id.listeMillesimes).getVisibility());
		assertEquals("Fiche vin", sancerre.getTitle().toString());
	}

	@Test
	public void leMenuEtLeGlissementParcourentLaListeEnBoucle() {
		PnvFicheVin ecran = ouvrir("1", new int[] { 1, 2, 4, 13 }, 0);
		// Position 0 among four ids gives (1/4) in the title, and a toast suggests swiping.
		assertEquals("Fiche vin (1/4)", ecran.getTitle().toString());
		assertEquals("Glissez vers la gauche ou la droite pour changer de vin", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new int[] { R.id.item_menu_fiche_vin_precedent, R.id.item_menu_fiche_vin_suivant,
				R.id.item_menu_a_propos, R.id.item_menu_aide }, PnvSuperActivityTest.itemsVisibles(ecran));

		// Previous from 1/4 wraps round to 4/4, and next from there wraps back to 1/4.
		shadowOf(ecran).clickMenuItem(R.id.item_menu_fiche_vin_precedent);
		attendre(() -> texte(ecran, R.id.nomAppellation).equals("Côtes du Rhône"));
		assertEquals("Fiche vin (4/4)", ecran.getTitle().toString());
		shadowOf(ecran).clickMenuItem(R.id.item_menu_fiche_vin_suivant);
		attendre(() -> texte(ecran, R.id.nomAppellation).equals("Pomerol"));
		assertEquals("Fiche vin (1/4)", ecran.getTitle().toString());

		View fiche = ecran.findViewById(R.id.ficheVin);
		// A move of 150 pixels to the left goes to the next wine, Chablis, at 2/4.
		toucher(fiche, MotionEvent.ACTION_DOWN, 300);
		toucher(fiche, MotionEvent.ACTION_UP, 150);
		attendre(() -> texte(ecran, R.id.nomAppellation).equals("Chablis"));
		assertEquals("Fiche vin (2/4)", ecran.getTitle().toString());
		assertEquals("Cépage :", texte(ecran, R.id.labelCepages));

		// With one step per recognised swipe, landing back on Pomerol at 1/4 from 2/4 means the
		// 80-pixel leftward stroke changed nothing and the 150-pixel rightward stroke went back
		// one wine.
		toucher(fiche, MotionEvent.ACTION_DOWN, 180);
		toucher(fiche, MotionEvent.ACTION_UP, 100);
		toucher(fiche, MotionEvent.ACTION_DOWN, 100);
		toucher(fiche, MotionEvent.ACTION_UP, 250);
		attendre(() -> texte(ecran, R.id.nomAppellation).equals("Pomerol"));
		assertEquals("Fiche vin (1/4)", ecran.getTitle().toString());
	}

	@Test
	public void uneReponseCourteGardeLaFicheAffichee() throws Exception {
		PnvFicheVin ecran = ouvrir("1", new int[] { 1, 2 }, 0);
		// A five-line answer replaces the HTTP helper. After next is chosen and the search
		// thread's posts have run, the sheet still shows Pomerol.
		Ecrans.Reponse reponse = new Ecrans.Reponse("Chablis\n2\nBourgogne\n1\nChardonnay\n");
		ecran.connectionHttpHelper = reponse;
		shadowOf(ecran).clickMenuItem(R.id.item_menu_fiche_vin_suivant);
		reponse.attendreAffichage();
		assertEquals("Pomerol", texte(ecran, R.id.nomAppellation));
	}
}
