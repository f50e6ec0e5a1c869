package com.zalbevio.utils;

import android.graphics.Color;

import com.zalbevio.R;

import java.util.HashMap;

/**
 * Static lookup tables for wine types, countries, regions, dish types and vintage notes, in French
 * and English. Every method taking langue picks French only for "fr" in any case and English for
 * every other value; a null langue throws NullPointerException. Returned arrays are the shared
 * static ones, so writing into them changes what every later caller sees.
 */
public class ReferenceData {
	
	
	/*Clé publique*/
	public static final String BASE64_PUBLIC_KEY="YOUR_BASE64_PUBLIC_KEY";

	
	/*liste des types de vin*/
	private static String[] listeTypeVin = new String[]{"Tous les types de vin", "Rouge", "Blanc", "Rosé", "Blanc moelleux ou liquoreux", "Blanc effervescent", "Rosé effervescent", "Rouge effervescent"} ; 
	private static String[] listeTypeVin_en=new String[]{"All Wine Types", "Red", "White", "Rosé", "Sweet White","Sparkling White","Sparkling Rosé","Sparkling Red"};
	/**
	 * Ids equal their positions, 0 to 7. getTypeVinByIdTypeVin and getCouleurByIdTypeVin index
	 * arrays by id directly, so this equality and the shared order of both name lists must hold.
	 */
	private static int[] listeIdTypeVin = new int[] {0,1,2,3,4,5,6,7};

	/*liste des pays*/
	private static String[] listeProvenancePays = new String[]{"Tous les pays du monde", "Tous les pays sauf la France","France","Italie", "Espagne","Etats - Unis","Canada","Maroc","Algérie","Australie","Argentine", "Portugal", "Afrique du Sud", "Nouvelle - Zélande", "Suisse", "Allemagne", "Grèce", "Hongrie", "Autriche", "Chili", "Uruguay","Mexique", "Brésil","Israël"};
	/**
	 * Must stay aligned one-to-one with the French country names above. Id 0 is "all countries"
	 * and id -1 is "all countries except France", a choice the English list lacks.
	 */
	private static int[] listeIdProvenancePays = new int[] {0,-1,1,2,3,7,22,4,5,10,9,6,11,12,13,15,17,14,16,8,20,21,19,18};
	private static String[] listeProvenancePays_en = new String[]{"All Countries", "France", "USA", "Australia", "Italy", "Spain", "Canada", "Argentina", "Chile", "Portugal", "South Africa", "Uruguay", "New Zealand", "Brazil", "Mexico", "Germany","Switzerland","Greece","Morocco","Algeria","Hungary","Austria","Israel"};
	/**
	 * Position-to-id table for the English country list. It is ordered differently from the French
	 * one and has 23 entries instead of 24, with no id -1. A position only means something in the
	 * language it was taken from: position 2 is id 7 here but id 1 in French.
	 */
	private static int[] listeIdProvenancePays_en = new int[] {0,1,7,10,2,3,22,9,8,6,11,20,12,19,21,15,13,17,4,5,14,16,18};
	
	/*liste des régions, chargées à la demande par pays*/
	private static HashMap<Integer, String[]> listeProvenanceRegion = new HashMap<Integer, String[]>();
	/**
	 * Caches filled on demand, keyed by country id, with one pair of maps per language, each
	 * filled independently. In each entry the name and id arrays are parallel. Position 0 ("all
	 * regions") holds the country id itself. In these tables every other region id is the country
	 * id times 1000 plus a number, e.g. 22114 for country 22.
	 */
	private static HashMap<Integer, Integer[]> listeIdProvenanceRegion = new HashMap<Integer, Integer[]>();
	private static HashMap<Integer, String[]> listeProvenanceRegion_en = new HashMap<Integer, String[]>();
	private static HashMap<Integer, Integer[]> listeIdProvenanceRegion_en = new HashMap<Integer, Integer[]>();
	
	/* Liste des types de plats*/
	private static String[] listeTypePlat = new String[] {"Tous les types de plat","Apéritif","Entrées froides","Entrées chaudes","Plat principal","Viandes rouges","Viandes blanches",
		"Volailles","Gibiers","Poissons","Pâtes","Fromages","Desserts","Fruits de mer","Charcuteries","Abats", "Salades et crudités","Légumes/accompagnements","Soupes et potages"}; 
	private static String[] listeTypePlat_en = new String[] {"All Food Types","Aperitif/Appetizer","Cold Starter", "Hot Starter", "Main Dish", "Red Meat", "White Meat", "Poultry", "Game/Venison", "Fish", "Pasta", "Cheese", "Dessert", "Seafood", "Charcuterie/Prepared Meat", "Offal", "Salad", "Vegetables/Side Dish", "Soup/Potage"}; 
	/**
	 * Shared by both languages, so the French and English dish lists must keep the same order and
	 * length (19). Ids are not positions: "Plat principal" / "Main Dish" sits at position 4 and
	 * has id 15.
	 */
	private static int[] listeIdTypePlat = new int[]{0,1,2,3,15,4,5,9,8,6,17,12,7,10,14,11,13,16,18};

	
	/*Couleurs*/
	private static int couleurRouge = Color.rgb(176, 58, 58);
	private static int couleurBlanc = Color.rgb(255, 255, 124);
	private static int couleurRose = Color.rgb(255, 145, 145);
	private static int couleurBlancML = Color.rgb(255, 204, 51);
	
	/**
	 * Indexed by wine type id, one entry per id from 0 to 7. Entry 0, for "all types", is 0, which
	 * as an Android ARGB int is fully transparent. The sparkling types reuse the colour of the
	 * matching still wine.
	 */
	private static Integer[] listeCouleurTypeVin = new Integer[]{0,couleurRouge,couleurBlanc,couleurRose,couleurBlancML,couleurBlanc,couleurRose,couleurRouge};
	
	/*Notes des millésimes*/
	private static String[] listeCommentNote = new String[] {"0 étoile = petit millésime","1 étoile = millésime moyen","2 étoiles = bon millésime","3 étoiles = grand millésime","4 étoiles = millésime exceptionnel"};
	/**
	 * The index equals the number of stars, 0 to 4, in both languages.
	 */
	private static String[] listeCommentNote_en = new String[] {"0 Star = Below Average Vintage","1 Star = Average Vintage","2 Stars = Good Vintage","3 Stars = Unusually Good Vintage","4 Stars = Exceptional Vintage"};

	
	


	/**
	 * Méthode qui retourne la liste des types de vin
	 * @param String langue
	 * @return String[] listeTypeVin 
	 */
	public static String[] getListeTypeVin(String langue) {
		
		if(langue.equalsIgnoreCase("fr")){
			return listeTypeVin;
		}
		else{
			return listeTypeVin_en;
		}

	}
	
	/**
	 * Méthode qui retourne la liste des idIdTypeVin
	 * @return listeIdTypeVin
	 */
	public static int[] getListeIdTypeVin() {
		return listeIdTypeVin;
	}
	
	
	/**
	 * Méthode qui retourne la liste des pays possibles
	 * @param String langue
	 * @return listeProvenancePays
	 */
	public static String[] getListeProvenancePays(String langue) {
		if(langue.equalsIgnoreCase("fr")){
			return listeProvenancePays;
		}
		else{
			return listeProvenancePays_en;
		}
	}
	
	/**
	 * Méthode qui retourne l'id du pays de provenance à partir de sa position dans la liste des pays
	 * @param int position
	 * @param String langue
	 * @return int listeIdProvenancePays (langue = fr) ou listeIdProvenancePays_en (autre langue)
	 */
	public static int getIdProvenancePaysByPosition(String langue, int position) {
		
		if(langue.equalsIgnoreCase("fr")){
			// Position must fall within the French list, 0 to 23; anything else throws
			// ArrayIndexOutOfBoundsException.
			return listeIdProvenancePays[position];
		}
		else{
			// Position must fall within the English list, 0 to 22.
			return listeIdProvenancePays_en[position];
		}
	}
	
	
	/**
	 * Méthode qui retourne la liste des régions possibles pour un pays
	 * @param int idPays
	 * @param String langue
	 * @return String[] listeProvenanceRegion (langue = fr) ou listeProvenanceRegion_en (autre langue)
	 */
	public static String[] getListeProvenanceRegion(String langue, int idPays) {
		if(langue.equalsIgnoreCase("fr")){
			
			
			// An entry is filled only on the first request for that country. A country id with no
			// case below, such as 0 or -1, stores nothing, so the method returns null for it.
			if(listeProvenanceRegion.get(idPays) == null){ //Si les régions n'ont pas encore été chargées pour ce pays
				
				// Case labels are country ids as in listeIdProvenancePays, not list positions.
				// Each case stores names and ids together, and the two arrays must match in length
				// and order. Orders differ by language: for France, position 9 is "Lorraine"
				// (1010) in French but "Loire Valley" (1014) in English.
				switch(idPays){   
					case 1: // France
						/*noms des régions*/
						listeProvenanceRegion.put(1,new String[] {"Toutes les régions", "Alsace", "Beaujolais", "Bordeaux", "Bourgogne", "Champagne", "Corse", "Jura","Languedoc Roussillon", "Lorraine", "Poitou - Charentes", "Provence", "Savoie", "Sud Ouest", "Val de Loire et Centre", "Vallée du Rhône"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(1,new Integer[] {1,1001,1002,1003,1004,1005,1007,1008,1009,1010,1006,1011,1012,1013,1014,1015});
						break;
						
					
					case 2: // italie
						/*noms des régions*/
						listeProvenanceRegion.put(2,new String[] {"Toutes les régions", "Abruzzes","Basilicate", "Calabre", "Emilie Romagne", "Latium", "Lombardie", "Marches", "Ombrie", "Piémont", "Pouilles", "Sardaigne", "Sicile", "Toscane", "Trentin - Haut Adige", "Vénétie"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(2,new Integer[] {2,2016,2017,2018,2020,2022,2024,2025,2027,2028,2029,2030,2031,2032,2033,2035});
						break;
						
					case 3: //Espagne
						/*noms des régions*/
						listeProvenanceRegion.put(3,new String[] {"Toutes les régions", "Andalousie", "Aragón", "Baléares", "Canaries", "Castille - La Manche", "Castille - León", "Catalogne", "Estrémadure", "Galice", "Levant", "Navarre", "Rioja", "Autres régions"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(3,new Integer[] {3,3047,3036,3043,3045,3044,3041,3039,3048,3040,3042,3037,3038,3053});
						break;
					
					case 4: //Maroc
						/*noms des régions*/
						listeProvenanceRegion.put(4,new String[] {"Toutes les régions", "Gharb - Zemmour","Meknès - Fès"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(4,new Integer[] {4,4049,4050});
						break;
							
					case 5: //Algérie
						/*noms des régions*/
						listeProvenanceRegion.put(5,new String[] {"Toutes les régions", "Algérois", "Oranais"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(5,new Integer[] {5,5052,5051});
						break;
						
					case 6: //Portugal
						/*noms des régions*/
						listeProvenanceRegion.put(6,new String[] {"Toutes les régions", "Barraida", "Madère", "Rios do Minho" ,"Vallée du Douro"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(6,new Integer[] {6,6059,6056,6058,6054});
						break;
							
					case 7: //USA
						/*noms des régions*/
						listeProvenanceRegion.put(7,new String[] {"Toutes les régions", "Californie", "Californie - Central Coast", "Californie - Central Valley", "Californie - North Coast", "Californie - Sierra Foothills", "Oregon"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(7,new Integer[] {7,7060,7063,7108,7062,7109,7064});
						break;
					
					case 8: //Chili
						/*noms des régions*/
						listeProvenanceRegion.put(8,new String[] {"Toutes les régions", "Aconcagua Valley (Valle de Aconcagua)", "Central Valley (Valle Central)", "Colchagua Valley (Valle de Colchagua)", "Curico Valley (Valle de Curico)", "Itata Valley (Valle del Itata)", "Loncomilla Valley (Valle del Loncomilla)", "Maipo Valley (Valle del Maipo)", "Maule Valley (Valle del Maule)", "Rapel Valley (Valle del Rapel)"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(8,new Integer[] {8,8074,8065,8073,8069,8071,8072,8068,8070,8066});
						break;
					
					case 9: //Argentine
						/*noms des régions*/
						listeProvenanceRegion.put(9,new String[] {"Toutes les régions", "Mendoza", "San Juan"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(9,new Integer[] {9,9075,9076});
						break;
						
					case 10: //Australie
						/*noms des régions*/
						listeProvenanceRegion.put(10,new String[] {"Toutes les régions", "Etat de Victoria", "Nouvelle Galles du Sud", "Ouest", "Sud Est"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(10,new Integer[] {10,10078,10080,10079,10077});
						break;
						
					case 11: //Afrique du Sud
						/*noms des régions*/
						listeProvenanceRegion.put(11,new String[] {"Toutes les régions", "Breede River Valley", "Olifants River Valley", "Région côtière", "Western Cape"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(11,new Integer[] {11,11083,11081,11082,11111});
						break;		
					
					case 12: //Nouvelle Zélande
						/*noms des régions*/
						listeProvenanceRegion.put(12,new String[] {"Toutes les régions", "Canterbury", "Marlborough"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(12,new Integer[] {12,12086,12084});
						break;
						
					case 13: //suisse
						/*noms des régions*/
						listeProvenanceRegion.put(13,new String[] {"Toutes les régions", "Canton de Genève", "Canton de Vaud", "Les Grisons", "Tessin", "Valais"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(13,new Integer[] {13,13110,13091,13089,13090,13087});
						break;
							
					case 14: //hongrie
						/*noms des régions*/
						listeProvenanceRegion.put(14,new String[] {"Toutes les régions", "Tokaj - Hegyalja"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(14,new Integer[] {14,14092});
						break;
						
					case 15: //allemagne
						/*noms des régions*/
						listeProvenanceRegion.put(15,new String[] {"Toutes les régions", "Mosel - Saar - Ruwer", "Rheingau"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(15,new Integer[] {15,15095,15094});
						break;
						
					case 16: //autriche
						/*noms des régions*/
						listeProvenanceRegion.put(16,new String[] {"Toutes les régions", "Donauland - Carnuntum", "Weinviertel"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(16,new Integer[] {16, 16097, 16096});
						break;
						
					case 17: //grèce
						/*noms des régions*/
						listeProvenanceRegion.put(17,new String[] {"Toutes les régions", "Grèce Centrale", "Macédoine", "Péloponnèse", "Samos"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(17,new Integer[] {17,17098,17101,17099,17100});
						break;
						
					case 18: //israel
						/*noms des régions*/
						listeProvenanceRegion.put(18,new String[] {"Toutes les régions", "Collines de Judée"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(18,new Integer[] {18,18104});
						break;
						
					case 19: //bresil
						/*noms des régions*/
						listeProvenanceRegion.put(19,new String[] {"Toutes les régions","Rio Grande do Sul"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(19,new Integer[] {19,19102});
						break;
						
					case 20: //uruquay
						/*noms des régions*/
						listeProvenanceRegion.put(20,new String[] {"Toutes les régions", "Juanico"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(20,new Integer[] {20,20105});
						break;
						
					case 21: //mexique
						/*noms des régions*/
						listeProvenanceRegion.put(21,new String[] {"Toutes les régions", "Valle de Guadalupe"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(21,new Integer[] {21,21107});
						break;
						
					case 22: //canada
						/*noms des régions*/
						listeProvenanceRegion.put(22,new String[] {"Toutes les régions", "Colombie Britannique", "Ontario", "Province de Québec"});
						/*ids correspondants*/
						listeIdProvenanceRegion.put(22,new Integer[] {22,22114,22112,22113});
						break;						

					}
			}			
		}
		else if(!langue.equalsIgnoreCase("fr")){
			
			if(listeProvenanceRegion_en.get(idPays) == null){ //Si les régions n'ont pas encore été chargées pour ce pays
				
				switch(idPays){   
					case 1: // France
						/*noms des régions*/
						listeProvenanceRegion_en.put(1,new String[] {"All Regions", "Alsace", "Beaujolais", "Bordeaux", "Burgundy", "Champagne", "Corsica", "Jura","Languedoc Roussillon", "Loire Valley", "Lorraine", "Poitou - Charentes", "Provence - South Eastern", "Rhone Valley", "Savoy - Savoie","South West"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(1,new Integer[] {1,1001,1002,1003,1004,1005,1007,1008,1009,1014,1010,1006,1011,1015,1012,1013});
						break;
						
					
					case 2: // italie
						/*noms des régions*/
						listeProvenanceRegion_en.put(2,new String[] {"All Regions", "Abruzzi","Apulia","Basilicata", "Calabria", "Emilia Romagna", "Latium", "Lombardy", "Marches", "Piedmont", "Sardinia", "Sicily","Trentino Alto Adige", "Tuscany", "Umbria","Veneto"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(2,new Integer[] {2,2016,2029,2017,2018,2020,2022,2024,2025,2028,2030,2031,2033,2032,2027,2035});
						break;
						
					case 3: //Espagne
						/*noms des régions*/
						listeProvenanceRegion_en.put(3,new String[] {"All Regions", "Andalucia", "Aragon", "Balearic Islands", "Canarias", "Castilla La Mancha", "Castilla Y Leon", "Cataluna", "Extremadura", "Galicia", "La Rioja", "Levante", "Navarra", "Other Regions"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(3,new Integer[] {3,3047,3036,3043,3045,3044,3041,3039,3048,3040,3038,3042,3037,3053});
						break;
					
					case 4: //Maroc
						/*noms des régions*/
						listeProvenanceRegion_en.put(4,new String[] {"All Regions", "Gharb - Zemmour","Meknes - Fes"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(4,new Integer[] {4,4049,4050});
						break;
							
					case 5: //Algérie
						/*noms des régions*/
						listeProvenanceRegion_en.put(5,new String[] {"All Regions", "Algiers", "Oran"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(5,new Integer[] {5,5052,5051});
						break;
						
					case 6: //Portugal
						/*noms des régions*/
						listeProvenanceRegion_en.put(6,new String[] {"All Regions", "Barraida", "Douro Valley","Madeira", "Vinho Verde"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(6,new Integer[] {6,6059,6054,6056,6058});
						break;
							
					case 7: //USA
						/*noms des régions*/
						listeProvenanceRegion_en.put(7,new String[] {"All Regions", "California", "California - Central Coast", "California - Central Valley", "California - North Coast", "California - Sierra Foothills","Oregon"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(7,new Integer[] {7,7060,7063,7108,7062,7109,7064});
						break;
					
					case 8: //Chili
						/*noms des régions*/
						listeProvenanceRegion_en.put(8,new String[] {"All Regions", "Aconcagua Valley (Valle de Aconcagua)", "Central Valley (Valle Central)", "Colchagua Valley (Valle de Colchagua)", "Curico Valley (Valle de Curico)", "Itata Valley (Valle del Itata)", "Loncomilla Valley (Valle del Loncomilla)", "Maipo Valley (Valle del Maipo)", "Maule Valley (Valle del Maule)", "Rapel Valley (Valle del Rapel)"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(8,new Integer[] {8,8074,8065,8073,8069,8071,8072,8068,8070,8066});
						break;
					
					case 9: //Argentine
						/*noms des régions*/
						listeProvenanceRegion_en.put(9,new String[] {"All Regions", "Mendoza", "San Juan"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(9,new Integer[] {9,9075,9076});
						break;
						
					case 10: //Australie
						/*noms des régions*/
						listeProvenanceRegion_en.put(10,new String[] {"All Regions", "New South Wales","South East","Victoria", "Western"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(10,new Integer[] {10,10080,10077,10078,10079});
						break;
						
					case 11: //Afrique du Sud
						/*noms des régions*/
						listeProvenanceRegion_en.put(11,new String[] {"All Regions", "Breede River Valley", "Coastal Region", "Olifants River Valley", "Western Cape"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(11,new Integer[] {11,11083,11082,11081,11111});
						break;		
					
					case 12: //Nouvelle Zélande
						/*noms des régions*/
						listeProvenanceRegion_en.put(12,new String[] {"All Regions", "Canterbury", "Marlborough"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(12,new Integer[] {12,12086,12084});
						break;
						
					case 13: //suisse
						/*noms des régions*/
						listeProvenanceRegion_en.put(13,new String[] {"All Regions", "Geneva","Grigioni - Grisons","Ticino - Tessin","Valais - Vallese","Vaud"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(13,new Integer[] {13,13110,13089,13090,13087,13091});
						break;
							
					case 14: //hongrie
						/*noms des régions*/
						listeProvenanceRegion_en.put(14,new String[] {"All Regions", "Tokaj - Hegyalja"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(14,new Integer[] {14,14092});
						break;
						
					case 15: //allemagne
						/*noms des régions*/
						listeProvenanceRegion_en.put(15,new String[] {"All Regions", "Mosel - Saar - Ruwer", "Rheingau"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(15,new Integer[] {15,15095,15094});
						break;
						
					case 16: //autriche
						/*noms des régions*/
						listeProvenanceRegion_en.put(16,new String[] {"All Regions", "Donauland - Carnuntum", "Weinviertel"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(16,new Integer[] {16,16097,16096});
						break;
						
					case 17: //grèce
						/*noms des régions*/
						listeProvenanceRegion_en.put(17,new String[] {"All Regions", "Aegean Islands - Samos", "Central Greece", "Macedonia - Makedonia", "Peloponnese - Peloponessos"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(17,new Integer[] {17,17100,17098,17101,17099});
						break;
						
					case 18: //israel
						/*noms des régions*/
						listeProvenanceRegion_en.put(18,new String[] {"All Regions","Judean Hills - Harey Yehuda"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(18,new Integer[] {18,18104});
						break;
						
					case 19: //bresil
						/*noms des régions*/
						listeProvenanceRegion_en.put(19,new String[] {"All Regions","Rio Grande do Sul"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(19,new Integer[] {19,19102});
						break;
						
					case 20: //uruquay
						/*noms des régions*/
						listeProvenanceRegion_en.put(20,new String[] {"All Regions","Juanico"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(20,new Integer[] {20,20105});
						break;
						
					case 21: //mexique
						/*noms des régions*/
						listeProvenanceRegion_en.put(21,new String[] {"All Regions","Guadalupe Valley - Valle de Guadalupe"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(21,new Integer[] {21,21107});
						break;
						
					case 22: //canada
						/*noms des régions*/
						listeProvenanceRegion_en.put(22,new String[] {"All Regions", "British Columbia", "Ontario","Quebec"});
						/*ids correspondants*/
						listeIdProvenanceRegion_en.put(22,new Integer[] {22,22114,22112,22113});
						break;						

					}
			}
		}
		/*On retourne la liste demandée*/
		return langue.equalsIgnoreCase("fr") ? listeProvenanceRegion.get(idPays) : listeProvenanceRegion_en.get(idPays);

	}
	
	/**
	 * Méthode qui retourne l'id de la région à partir de sa position dans la liste des régions du pays
	 * @param String langue
	 * @param int idPays
	 * @param int position
	 * @return int idProvenanceRegion
	 */
	public static int getIdProvenanceRegionByPosition(String langue, int idPays, int position) {
		
		int idProvenanceRegion;
		
		if(langue.equalsIgnoreCase("fr")){
			// This only reads the cache. getListeProvenanceRegion must already have run for the
			// same langue and idPays, otherwise get returns null and indexing it throws
			// NullPointerException. The position must come from the list in the same language,
			// since region order differs between languages.
			idProvenanceRegion = listeIdProvenanceRegion.get(idPays)[position];
		}
		else{
			idProvenanceRegion = listeIdProvenanceRegion_en.get(idPays)[position];
		}
		return idProvenanceRegion;
	}

	
	
	/**
	 * Méthode qui retourne la liste des types de plats
	 * @param String langue
	 * @return listeTypePlat
	 */
	public static String[] getListeTypePlat (String langue) {
		if(langue.equalsIgnoreCase("fr")){
			return listeTypePlat;
		}
		else{
			return listeTypePlat_en;
		}
	}
	
	/**
	 * Méthode qui retourne la liste des id des types de plats possibles dans Platsnet Vins
	 * @return listeIdTypePlat
	 */
	public static int[] getListeIdTypePlat () {
		return listeIdTypePlat;
	}
	

	
	
	/**
	 * Méthode qui retourne le libellé d'un type de vin à partir de son id
	 * @param int idTypeVin
	 * @param String langue
	 * @return String typeVin
	 */
	public static String getTypeVinByIdTypeVin(int idTypeVin, String langue) {
		
		if(langue.equalsIgnoreCase("fr")){
			// idTypeVin is used as a position and must be 0 to 7; this works only because type ids
			// equal positions.
			return listeTypeVin[idTypeVin];
		}
		else{
			return listeTypeVin_en[idTypeVin];
		}
	}

	/**
	 * Méthode qui retourne la couleur associée à un type de vin
	 * @param int idTypeVin
	 * @return Integer listeCouleurTypeVin
	 */
	public static Integer getCouleurByIdTypeVin(int idTypeVin) {		
		// Gives 0 for id 0 and an opaque colour built with Color.rgb for ids 1 to 7.
		return listeCouleurTypeVin[idTypeVin];
	}

	/**
	 * Méthode qui retourne la liste des commentaires des notes de millésime
	 * @param String langue
	 * @return listeCommentNote
	 */
	public static String[] getListeCommentNote(String langue) {
		
		if(langue.equalsIgnoreCase("fr")){
			return listeCommentNote;
		}
		else{
			return listeCommentNote_en;
		}
	}
	
	

	/**
	 * Méthode qui retourne le nom du pays à partir de son id
	 * @param int idPays
	 * @param String langue
	 * @return String nomPays
	 */
	public static String getNomPaysByIdPays(int idPays, String langue) {
		
		int[] tabIdPays;
		String[] tabPays;
		
		// Ids and names are taken from the same language as a pair so their positions line up.
		if(langue.equalsIgnoreCase("fr")){
			tabIdPays = listeIdProvenancePays;
			tabPays = listeProvenancePays;
		}
		else{
			tabIdPays = listeIdProvenancePays_en;
			tabPays = listeProvenancePays_en;
		}
		
		int positionPays=0;
		
		// The first matching id wins; the search covers at most 24 entries.
		for(int x=0; x<tabIdPays.length; x++){
			if(idPays == tabIdPays[x]){
				positionPays = x;
				break;
			}
		}
		// Position 0 stands both for "not found" and for id 0 at the head of the list, so an
		// unknown id and id 0 both return null. Example: id 7 gives "Etats - Unis" (position 5) in
		// French and "USA" (position 2) in English. Id -1 gives "Tous les pays sauf la France" in
		// French but null in English, where it does not appear.
		return positionPays == 0 ? null : tabPays[positionPays];
	}


	/**
	 * Méthode qui retourne l'id de ressource du drapeau d'un pays (France par défaut)
	 * @param int idPays
	 * @return int idResDrapeauPays
	 */
	public static int getIdResDrapeauPaysByIdPays(int idPays) {
		
		int idResDrapeauPays;
		
		switch(idPays){   
			case 1: // France
				idResDrapeauPays = R.drawable.flag_france;
				break;
						
			case 2: // italie
				idResDrapeauPays = R.drawable.flag_italy;
				break;
						
			case 3: //Espagne
				idResDrapeauPays = R.drawable.flag_spain;
				break;
					
			case 4: //Maroc
				idResDrapeauPays = R.drawable.flag_morocco;
				break;
							
			case 5: //Algérie
				idResDrapeauPays = R.drawable.flag_algeria;
				break;
						
			case 6: //Portugal
				idResDrapeauPays = R.drawable.flag_portugal;
				break;
							
			case 7: //USA
				idResDrapeauPays = R.drawable.flag_usa;
				break;
					
			case 8: //Chili
				idResDrapeauPays = R.drawable.flag_chile;
				break;
					
			case 9: //Argentine
				idResDrapeauPays = R.drawable.flag_argentina;
				break;
						
			case 10: //Australie
				idResDrapeauPays = R.drawable.flag_australia;
				break;
						
			case 11: //Afrique du Sud
				idResDrapeauPays = R.drawable.flag_south_africa;
				break;		
					
			case 12: //Nouvelle Zélande
				idResDrapeauPays = R.drawable.flag_new_zealand;
				break;
						
			case 13: //suisse
				idResDrapeauPays = R.drawable.flag_switzerland;
				break;
							
			case 14: //hongrie
				idResDrapeauPays = R.drawable.flag_hungary;
				break;
						
			case 15: //allemagne
				idResDrapeauPays = R.drawable.flag_germany;
				break;
						
			case 16: //autriche
				idResDrapeauPays = R.drawable.flag_austria;
				break;
						
			case 17: //grèce
				idResDrapeauPays = R.drawable.flag_greece;
				break;
						
			case 18: //israel
				idResDrapeauPays = R.drawable.flag_israel;
				break;
						
			case 19: //bresil
				idResDrapeauPays = R.drawable.flag_brazil;
				break;
						
			case 20: //uruquay
				idResDrapeauPays = R.drawable.flag_uruquay;
				break;
						
			case 21: //mexique
				idResDrapeauPays = R.drawable.flag_mexico;
				break;
						
			case 22: //canada
				idResDrapeauPays = R.drawable.flag_canada;
				break;
				
			// Any id without its own flag, including 0 ("all countries") and -1, gets the French
			// flag.
			default: // France
				idResDrapeauPays = R.drawable.flag_france;
				break;

		}
		return idResDrapeauPays;

	}
	
}
