/*
 * Exercises the options menu and dialogs of the PnvRechParPlat and PnvAccordsVin screens under
 * Robolectric, after a local HTTP server is started once for the whole class. Each test gets a
 * screen, either through Ecrans.onglet or by building it from an intent. It then simulates a menu
 * click, a dialog button or a key through shadows. Finally it inspects the latest AlertDialog, the
 * next started intent or whether the screen is finishing. The tests cover which menu items are
 * visible per screen, the About and Help dialogs, the full-version link, quitting, the no-network
 * alert and the back key.
 */
package com.zalbevio;

import static com.zalbevio.Ecrans.cliquer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import com.zalbevio.serveur.ServeurWeb;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PnvSuperActivityTest {

	/**
	 * All seven menu ids that can be checked; itemsVisibles keeps this order, so every expected
	 * array in the tests must list its ids in this same order.
	 */
	private static final int[] ITEMS = { R.id.item_menu_fiche_vin_precedent, R.id.item_menu_fiche_vin_suivant,
			R.id.item_menu_fiche_vin, R.id.item_menu_a_propos, R.id.item_menu_aide,
			R.id.item_menu_version_complete, R.id.item_menu_quitter };

	@BeforeClass
	public static void serveur() throws Exception {
		// demarrer returns at once if the server already runs in this JVM and returns quietly if
		// the port is taken, so other test classes may call it too.
		ServeurWeb.demarrer();
	}

	/** The ids of the options menu's visible items. */
	static int[] itemsVisibles(Activity ecran) {
		// A RoboMenu is a Menu that needs no window; onCreateOptionsMenu fills it and sets each
		// item's visibility, which is all this method reads.
		Menu menu = new RoboMenu(ecran);
		ecran.onCreateOptionsMenu(menu);
		List<Integer> visibles = new ArrayList<>();
		// Every id in ITEMS must exist in the screen's menu, since findItem gives null for an
		// absent id and isVisible would then throw.
		for (int id : ITEMS)
			if (menu.findItem(id).isVisible())
				visibles.add(id);
		return visibles.stream().mapToInt(Integer::intValue).toArray();
	}

	private static PnvRechParPlat rechParPlat() {
		// Uses the same tag as the first tab in PnvTabTest.
		return Ecrans.onglet("rechparplat", PnvRechParPlat.class);
	}

	@Test
	public void leMenuDependDeLEcran() {
		// The search screen shows only the general items: About, Help, full version and Quit, with
		// no wine-card navigation.
		assertArrayEquals(new int[] { R.id.item_menu_a_propos, R.id.item_menu_aide, R.id.item_menu_version_complete,
				R.id.item_menu_quitter }, itemsVisibles(rechParPlat()));

		// The ids are passed as strings, like the name.
		Bundle vin = new Bundle();
		vin.putString("idVin", "2");
		vin.putString("nomVin", "Chablis");
		vin.putString("idTypeVin", "2");
		// setup() takes the activity through create, start and resume, so it is in the state where
		// its options menu is built.
		PnvAccordsVin accords = Robolectric.buildActivity(PnvAccordsVin.class,
				new Intent(RuntimeEnvironment.getApplication(), PnvAccordsVin.class).putExtras(vin)).setup().get();
		// On the pairings screen the wine card item appears and Quit is hidden, while previous and
		// next stay hidden as well.
		assertArrayEquals(new int[] { R.id.item_menu_fiche_vin, R.id.item_menu_a_propos, R.id.item_menu_aide,
				R.id.item_menu_version_complete }, itemsVisibles(accords));
	}

	@Test
	public void aProposEtAideOuvrentLeContactEtLeSite() {
		PnvRechParPlat ecran = rechParPlat();

		shadowOf(ecran).clickMenuItem(R.id.item_menu_a_propos);
		AlertDialog aPropos = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("À propos", shadowOf(aPropos).getTitle().toString());
		// getNextStartedActivity hands back started intents in order and removes them, so each
		// check must follow its own click before the next button is pressed.
		cliquer(aPropos, DialogInterface.BUTTON_NEUTRAL);
		Intent site = shadowOf(ecran).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.example.com/", site.getDataString());
		cliquer(aPropos, DialogInterface.BUTTON_POSITIVE);
		assertContact(shadowOf(ecran).getNextStartedActivity());

		shadowOf(ecran).clickMenuItem(R.id.item_menu_aide);
		AlertDialog aide = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Aide", shadowOf(aide).getTitle().toString());
		cliquer(aide, DialogInterface.BUTTON_POSITIVE);
		assertContact(shadowOf(ecran).getNextStartedActivity());
	}

	private static void assertContact(Intent choix) {
		assertEquals(Intent.ACTION_CHOOSER, choix.getAction());
		Intent mail = choix.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "contact@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void versionCompleteOuvreLeMarcheEtQuitterFerme() {
		PnvRechParPlat ecran = rechParPlat();

		shadowOf(ecran).clickMenuItem(R.id.item_menu_version_complete);
		Intent market = shadowOf(ecran).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.elmerix", market.getDataString());
		// Opening the market link must leave the screen open; only Quit finishes it.
		assertFalse(ecran.isFinishing());

		shadowOf(ecran).clickMenuItem(R.id.item_menu_quitter);
		assertTrue(ecran.isFinishing());
	}

	@Test
	public void sansReseauLAlerteBloqueEtSonBoutonFerme() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the screen sees no connection; this must happen before the
		// screen is created, because the alert is expected right after creation.
		shadowOf(cm).setActiveNetworkInfo(null);
		PnvRechParPlat ecran = rechParPlat();

		AlertDialog alerte = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alerte.isShowing());
		assertEquals("Aucune connexion à Internet : l'application ne peut pas fonctionner.",
				shadowOf(alerte).getMessage().toString());
		// The alert cannot be cancelled, so the neutral button is the only way out, and pressing
		// it finishes the screen.
		assertFalse(shadowOf(alerte).isCancelable());
		cliquer(alerte, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(ecran.isFinishing());
	}

	@Test
	public void retourFermeLEcran() {
		PnvRechParPlat ecran = rechParPlat();
		// Only a key-down event is sent, so the screen must finish on it without a matching
		// key-up.
		ecran.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ecran.isFinishing());
	}
}
