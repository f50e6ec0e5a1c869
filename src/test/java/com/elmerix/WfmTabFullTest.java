/*
 * Checks that the full edition's WfmTabFull, once set up under the full-edition runner, shows the
 * title "Accords mets-vins" and is already finishing because its licence is refused.
 */
package com.elmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(EditionCompleteRunner.class)
public class WfmTabFullTest {

	@Test
	public void laLicenceRefuseeFermeLaVersionComplete() {
		WfmTabFull tab = Robolectric.buildActivity(WfmTabFull.class).setup().get();
		assertEquals("Accords mets-vins", tab.getTitle().toString());
		assertTrue(tab.isFinishing());
	}
}
