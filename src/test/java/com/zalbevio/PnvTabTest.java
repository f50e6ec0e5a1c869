/*
 * Builds the tab activity and checks that it carries the free-version title and opens on the
 * dish-search tab. It also checks that each of its two tabs has the expected label and launches
 * the expected screen class.
 */
package com.zalbevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PnvTabTest {

	@Test
	public void laVersionGratuiteOuvreLesDeuxRecherches() {
		PnvTab tab = Robolectric.buildActivity(PnvTab.class).setup().get();
		assertEquals("Accords mets-vins (version gratuite)", tab.getTitle().toString());

		TabHost tabHost = tab.getTabHost();
		// The dish search is the tab shown first.
		assertEquals("rechparplat", tabHost.getCurrentTabTag());
		// The shadow TabSpec exposes the label drawn on the tab and, below, the intent whose
		// component names the screen the tab starts.
		assertEquals("Par plat", shadowOf(shadowOf(tabHost).getSpecByTag("rechparplat")).getIndicatorLabel());
		assertEquals("Par vin", shadowOf(shadowOf(tabHost).getSpecByTag("rechparvin")).getIndicatorLabel());
		assertEquals(PnvRechParPlat.class.getName(), shadowOf(shadowOf(tabHost).getSpecByTag("rechparplat"))
				.getContentAsIntent().getComponent().getClassName());
		assertEquals(PnvRechParVin.class.getName(), shadowOf(shadowOf(tabHost).getSpecByTag("rechparvin"))
				.getContentAsIntent().getComponent().getClassName());
	}
}
