package com.zalbevio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbevio.utils.ConnectionHttpHelper;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the screens as the app joins them, and waits for their searches.
 */
final class Ecrans {

	private Ecrans() {
	}

	/** The PnvTab tab's activity. */
	static <T extends Activity> T onglet(String tag, Class<T> classe) {
		return onglet(Robolectric.buildActivity(PnvTab.class).setup().get().getTabHost(), tag, classe);
	}

	/** The tab's activity, built from the content intent that the tab host holds for it. */
	static <T extends Activity> T onglet(TabHost tabHost, String tag, Class<T> classe) {
		Intent intent = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	/** Runs the UI thread until the condition holds, the worker threads answering meanwhile. */
	static void attendre(BooleanSupplier condition) {
		long fin = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("délai dépassé", System.currentTimeMillis() < fin);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the list shows a new adapter. */
	static ListAdapter attendreListe(ListView liste, ListAdapter ancien) {
		attendre(() -> liste.getAdapter() != null && liste.getAdapter() != ancien);
		return liste.getAdapter();
	}

	/** The row's view, as the list would show it. */
	static View ligne(ListView liste, int position) {
		return liste.getAdapter().getView(position, null, liste);
	}

	/** A tap on the row. */
	static void toucher(ListView liste, int position) {
		liste.performItemClick(ligne(liste, position), position, position);
	}

	/** A click on the dialog's button, whose listener runs through the UI thread's queue. */
	static void cliquer(AlertDialog dialogue, int bouton) {
		dialogue.getButton(bouton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The web service's answer given as text, in place of the HTTP call, for any screen's search. */
	static final class Reponse extends ConnectionHttpHelper {
		private final String texte;
		private volatile Thread lecteur = null;

		Reponse(String texte) {
			super(null, null);
			this.texte = texte;
		}

		private BufferedReader lire() {
			lecteur = Thread.currentThread();
			return new BufferedReader(new StringReader(texte));
		}

		@Override
		public BufferedReader rechListePlats(String nomPlat) {
			return lire();
		}

		@Override
		public BufferedReader rechListeVins(String nomVin) {
			return lire();
		}

		@Override
		public BufferedReader rechListeAccordsPlat(String idPlat, String nomPlat, String fTypeVin, String fProvenance) {
			return lire();
		}

		@Override
		public BufferedReader rechListeAccordsVin(String idVin, String nomVin, String fTypePlat) {
			return lire();
		}

		@Override
		public BufferedReader rechFicheVin(String idVin, String versionPHP) {
			return lire();
		}

		/** Waits for the search thread that read the answer, then runs what it posted to the UI thread. */
		void attendreAffichage() throws InterruptedException {
			attendre(() -> lecteur != null);
			lecteur.join(15000);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String texte(View vue, int id) {
		return ((TextView) vue.findViewById(id)).getText().toString();
	}

	static String texte(Activity ecran, int id) {
		return texte(ecran.getWindow().getDecorView(), id);
	}
}
