/*
 * Checks the static lookup tables of ReferenceData (wine types, countries, regions, dish types,
 * colours, flags and rating comments) in French and English. Most lists are read by position, and
 * a separate lookup turns a position into an id. The position-to-id mapping differs between
 * languages, so a list and its ids must be read with the same language.
 */
package com.zalbevio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import com.zalbevio.R;

import org.junit.Test;

public class ReferenceDataTest {

	@Test
	public void lesTypesDeVinSeLisentParIdDansLesDeuxLangues() {
		// "FR" in upper case is accepted as the French language code.
		assertEquals("Rosé", ReferenceData.getTypeVinByIdTypeVin(3, "FR"));
		assertEquals("Sparkling Red", ReferenceData.getTypeVinByIdTypeVin(7, "en"));
		assertEquals("Blanc moelleux ou liquoreux", ReferenceData.getListeTypeVin("fr")[4]);
		// The id list pairs with the name list position by position, so both must keep the same
		// length.
		assertEquals(ReferenceData.getListeTypeVin("en").length, ReferenceData.getListeIdTypeVin().length);
	}

	@Test
	public void lesPaysSeLisentParPositionDansLaListeDeLeurLangue() {
		assertEquals(-1, ReferenceData.getIdProvenancePaysByPosition("fr", 1));
		assertEquals(1, ReferenceData.getIdProvenancePaysByPosition("fr", 2));
		assertEquals(7, ReferenceData.getIdProvenancePaysByPosition("en", 2));
		assertEquals(18, ReferenceData.getIdProvenancePaysByPosition("en", 22));
		assertEquals("Israël", ReferenceData.getListeProvenancePays("fr")[23]);
	}

	@Test
	public void lesRegionsSeLisentParPaysEtPositionDansLeurLangue() {
		assertEquals("Lorraine", ReferenceData.getListeProvenanceRegion("fr", 1)[9]);
		// The region list is chosen by country id and then by position: for country 1, position 9
		// is Lorraine (1010) in French but Loire Valley (1014) in English, because the order
		// differs by language.
		assertEquals(1010, ReferenceData.getIdProvenanceRegionByPosition("fr", 1, 9));
		assertEquals("Loire Valley", ReferenceData.getListeProvenanceRegion("en", 1)[9]);
		assertEquals(1014, ReferenceData.getIdProvenanceRegionByPosition("en", 1, 9));
		assertEquals("Toutes les régions", ReferenceData.getListeProvenanceRegion("fr", 22)[0]);
		// Position 0 is the "all regions" entry, and its id is the country id itself (22); real
		// regions follow from position 1 (22114).
		assertEquals(22, ReferenceData.getIdProvenanceRegionByPosition("fr", 22, 0));
		assertEquals(22114, ReferenceData.getIdProvenanceRegionByPosition("fr", 22, 1));
		// A country id with no regions, 0 or -1, gives null rather than an empty list.
		assertNull(ReferenceData.getListeProvenanceRegion("fr", 0));
		assertNull(ReferenceData.getListeProvenanceRegion("en", -1));
	}

	@Test
	public void lesTypesDePlatOntLeursIdsPropres() {
		assertEquals("Plat principal", ReferenceData.getListeTypePlat("fr")[4]);
		assertEquals("Main Dish", ReferenceData.getListeTypePlat("en")[4]);
		// Dish type ids are not their positions: position 4 has id 15.
		assertEquals(15, ReferenceData.getListeIdTypePlat()[4]);
		assertEquals(ReferenceData.getListeTypePlat("fr").length, ReferenceData.getListeIdTypePlat().length);
	}

	@Test
	public void lesCouleursSuiventLeTypeEtLesEffervescentsReprennentLeurVinTranquille() {
		// Type id 0 gets colour 0.
		assertEquals(0, ReferenceData.getCouleurByIdTypeVin(0).intValue());
		assertEquals(Color.rgb(176, 58, 58), ReferenceData.getCouleurByIdTypeVin(1).intValue());
		assertEquals(Color.rgb(255, 204, 51), ReferenceData.getCouleurByIdTypeVin(4).intValue());
		// Type 6 shares the colour of type 3 (Rosé).
		assertEquals(ReferenceData.getCouleurByIdTypeVin(3), ReferenceData.getCouleurByIdTypeVin(6));
	}

	@Test
	public void leNomDuPaysEstNulPourLIdZeroOuInconnu() {
		assertEquals("Etats - Unis", ReferenceData.getNomPaysByIdPays(7, "fr"));
		assertEquals("USA", ReferenceData.getNomPaysByIdPays(7, "en"));
		// Id -1 has a name only in French; ids 0 and 99 have none in either language and give
		// null.
		assertEquals("Tous les pays sauf la France", ReferenceData.getNomPaysByIdPays(-1, "fr"));
		assertNull(ReferenceData.getNomPaysByIdPays(-1, "en"));
		assertNull(ReferenceData.getNomPaysByIdPays(0, "fr"));
		assertNull(ReferenceData.getNomPaysByIdPays(99, "fr"));
	}

	@Test
	public void leDrapeauParDefautEstCeluiDeLaFrance() {
		assertEquals(R.drawable.flag_usa, ReferenceData.getIdResDrapeauPaysByIdPays(7));
		// Id 0 falls back to the French flag.
		assertEquals(R.drawable.flag_france, ReferenceData.getIdResDrapeauPaysByIdPays(0));
	}

	@Test
	public void lesCommentairesDeNoteVontDeZeroAQuatreEtoiles() {
		// The index in the comment list equals the number of stars, from 0 to 4.
		assertEquals("0 étoile = petit millésime", ReferenceData.getListeCommentNote("fr")[0]);
		assertEquals("2 Stars = Good Vintage", ReferenceData.getListeCommentNote("en")[2]);
		assertEquals("3 Stars = Unusually Good Vintage", ReferenceData.getListeCommentNote("en")[3]);
		assertEquals("4 Stars = Exceptional Vintage", ReferenceData.getListeCommentNote("en")[4]);
	}
}
