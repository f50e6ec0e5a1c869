/*
 * Starts the free edition's PnvTab with Robolectric's default runner and prints its screen. It
 * shows the label and target activity of both tabs, then, for the current tab, the search field's
 * text and hint, both button labels and the state of the list.
 */
package com.zalbevio;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the free edition under Robolectric, its host here, and prints its screen (README).
 */
@RunWith(RobolectricTestRunner.class)
public class DemarrageGratuit {

	@Test
	public void demarrer() {
		PnvTab accueil = Robolectric.buildActivity(PnvTab.class).setup().get();
		TabHost tabHost = accueil.getTabHost();
		System.out.println("Édition gratuite : " + accueil.getClass().getName());
		System.out.println("  Titre : " + accueil.getTitle());
		for (String tag : new String[] { "rechparplat", "rechparvin" }) {
			// Robolectric's shadows give the spec registered under each tag, that spec's indicator
			// label, and the intent whose component names the tab's activity.
			TabHost.TabSpec onglet = shadowOf(tabHost).getSpecByTag(tag);
			System.out.println("  Onglet " + shadowOf(onglet).getIndicatorLabel() + " -> "
					+ shadowOf(onglet).getContentAsIntent().getComponent().getClassName());
		}
		String courant = tabHost.getCurrentTabTag();
		// Ecrans.onglet builds this activity from the tab's content intent; the cast to
		// PnvRechParPlat assumes that the current tab is rechparplat.
		PnvRechParPlat ecran = Ecrans.onglet(tabHost, courant, PnvRechParPlat.class);
		EditText champ = ecran.findViewById(R.id.nomPlatRech);
		ListView liste = ecran.findViewById(R.id.listePlats);
		System.out.println("  Onglet courant : " + courant + " -> " + ecran.getClass().getSimpleName());
		System.out.println("    Champ : \"" + champ.getText() + "\" (" + champ.getHint() + ")");
		System.out.println("    Boutons : " + ((Button) ecran.findViewById(R.id.annuler)).getText() + ", "
				+ ((Button) ecran.findViewById(R.id.rechercher)).getText());
		// Before any search the list has no adapter, which is printed as vide.
		System.out.println("    Liste : " + (liste.getAdapter() == null ? "vide" : liste.getAdapter().getCount() + " lignes"));
	}
}
