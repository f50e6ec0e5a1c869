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

	static String texte(View vue, int id) {
		return ((TextView) vue.findViewById(id)).getText().toString();
	}

	static String texte(Activity ecran, int id) {
		return texte(ecran.getWindow().getDecorView(), id);
	}
}
