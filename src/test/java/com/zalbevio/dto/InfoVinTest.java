/*
 * Checks that InfoVin splits "name/id" values for wine and country, keeps a blank name " " as it
 * is, and maps type id 5 with "fr" to its French label.
 */
package com.zalbevio.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InfoVinTest {

	@Test
	public void leVinEtLePaysSeLisentEnNomSlashIdMemeBlancs() {
		InfoVin vin = new InfoVin();
		vin.setVin("Côte-Rôtie/12");
		vin.setPays(" /0");
		vin.setIdTypeVin("5", "fr");
		assertEquals("Côte-Rôtie", vin.getNomAppellation());
		assertEquals(12, vin.getIdVin());
		assertEquals(" ", vin.getNomPays());
		assertEquals(0, vin.getIdPays());
		assertEquals(5, vin.getIdTypeVin());
		assertEquals("Blanc effervescent", vin.getNomTypeVin());
	}
}
