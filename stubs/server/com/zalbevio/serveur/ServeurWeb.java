/*
 * Stand-in for the app's web service (stubs/server): the real server can't be had, so this small
 * JDK HttpServer answers the five calls of ConnectionHttpHelper on localhost:8089 (host_distant),
 * from its own data file donnees.txt. Run it alone with main(); tests call demarrer().
 */
package com.zalbevio.serveur;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Predicate;

public class ServeurWeb {

	public static final int PORT = 8089;
	/** Nombre de résultats d'une recherche par nom au-delà duquel on demande d'affiner. */
	public static final int MAX_RESULTATS = 4;
	/** Nombre d'accords donnés à la version gratuite. */
	public static final int MAX_ACCORDS_GRATUIT = 4;

	private record Plat(int id, String nom, int type) {}

	private record Vin(int id, String appellation, int type, String region, int idPays, int idRegion,
			String cepages, String temperatures, String millesimes) {}

	private static final Map<Integer, String> pays = new HashMap<>();
	private static final List<Plat> plats = new ArrayList<>();
	private static final List<Vin> vins = new ArrayList<>();
	private static final Map<Integer, List<Integer>> accords = new HashMap<>();

	private static HttpServer serveur = null;

	public static void main(String[] args) throws IOException {
		demarrer();
		System.out.println("Serveur de remplacement à l'écoute sur http://localhost:" + PORT + "/");
	}

	/**
	 * Démarre le serveur une fois par JVM ; un port déjà pris par un autre serveur de remplacement
	 * convient aussi.
	 */
	public static synchronized void demarrer() throws IOException {
		if (serveur != null)
			return;
		chargerDonnees();
		try {
			serveur = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		} catch (BindException e) {
			return;
		}
		serveur.createContext("/", ServeurWeb::traiter);
		serveur.start();
	}

	private static void chargerDonnees() throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				ServeurWeb.class.getResourceAsStream("donnees.txt"), StandardCharsets.UTF_8))) {
			String ligne;
			while ((ligne = in.readLine()) != null) {
				String[] c = ligne.split("\\|", -1);
				switch (c[0]) {
					case "pays" -> pays.put(Integer.parseInt(c[1]), c[2]);
					case "plat" -> plats.add(new Plat(Integer.parseInt(c[1]), c[2], Integer.parseInt(c[3])));
					case "vin" -> vins.add(new Vin(Integer.parseInt(c[1]), c[2], Integer.parseInt(c[3]), c[4],
							Integer.parseInt(c[5]), Integer.parseInt(c[6]), c[7].replace(',', ';'),
							c[8] + ";" + c[9], c[10].replace(',', ';')));
					case "accord" -> {
						List<Integer> ids = new ArrayList<>();
						for (String id : c[2].split(","))
							ids.add(Integer.parseInt(id));
						accords.put(Integer.parseInt(c[1]), ids);
					}
					default -> { }
				}
			}
		}
	}

	private static void traiter(HttpExchange echange) throws IOException {
		Map<String, String> p = lireFormulaire(echange);
		boolean gratuit = "free".equals(p.get("typeappli"));
		String reponse = switch (echange.getRequestURI().getPath()) {
			case "/listeplats" -> lignesPlats(filtrer(plats, pl -> contient(pl.nom(), p.get("nomplat"))),
					MAX_RESULTATS, "Affinez votre recherche");
			case "/listevins" -> lignesVins(filtrer(vins, v -> contient(v.appellation(), p.get("nomvin"))),
					MAX_RESULTATS, "Affinez votre recherche");
			case "/listeaccordsplat" -> accordsPlat(p, gratuit);
			case "/listeaccordsvin" -> accordsVin(p, gratuit);
			case "/fichevin" -> ficheVin(Integer.parseInt(p.get("idvin")));
			default -> null;
		};
		byte[] corps = reponse == null ? new byte[0] : reponse.getBytes(StandardCharsets.UTF_8);
		echange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		echange.sendResponseHeaders(reponse == null ? 404 : 200, corps.length == 0 ? -1 : corps.length);
		try (OutputStream out = echange.getResponseBody()) {
			out.write(corps);
		}
	}

	/** Formulaire url-encoded en ISO-8859-1, le jeu par défaut de HttpClient. */
	private static Map<String, String> lireFormulaire(HttpExchange echange) throws IOException {
		String corps = new String(echange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> p = new HashMap<>();
		for (String paire : corps.split("&")) {
			String[] nv = paire.split("=", 2);
			if (nv.length == 2)
				p.put(URLDecoder.decode(nv[0], StandardCharsets.ISO_8859_1),
						URLDecoder.decode(nv[1], StandardCharsets.ISO_8859_1));
		}
		return p;
	}

	private static String accordsPlat(Map<String, String> p, boolean gratuit) {
		int typeVin = Integer.parseInt(p.get("ftypevin"));
		int provenance = Integer.parseInt(p.get("fprovenance"));
		List<Integer> ids = accords.getOrDefault(Integer.parseInt(p.get("idplat")), List.of());
		List<Vin> trouves = filtrer(vins, v -> ids.contains(v.id())
				&& (typeVin == 0 || v.type() == typeVin)
				&& (provenance == 0 || (provenance == -1 && v.idPays() != 1) || v.idPays() == provenance
						|| (provenance >= 1000 && v.idRegion() == provenance)));
		return lignesVins(trouves, gratuit ? MAX_ACCORDS_GRATUIT : Integer.MAX_VALUE,
				"Plus d'accords dans la version complète");
	}

	private static String accordsVin(Map<String, String> p, boolean gratuit) {
		int idVin = Integer.parseInt(p.get("idvin"));
		int typePlat = Integer.parseInt(p.get("ftypeplat"));
		List<Plat> trouves = filtrer(plats, pl -> accords.getOrDefault(pl.id(), List.of()).contains(idVin)
				&& (typePlat == 0 || pl.type() == typePlat));
		return lignesPlats(trouves, gratuit ? MAX_ACCORDS_GRATUIT : Integer.MAX_VALUE,
				"Plus d'accords dans la version complète");
	}

	private static String ficheVin(int idVin) {
		for (Vin v : vins) {
			if (v.id() == idVin)
				return v.appellation() + "\n" + v.type() + "\n" + blanc(v.region()) + "\n" + v.idPays() + "\n"
						+ v.cepages() + "\n" + v.temperatures() + "\n"
						+ (v.millesimes().isEmpty() ? "" : v.millesimes() + "\n");
		}
		return null;
	}

	/** Ligne 1 : noms ; ligne 2 : ids. Au-delà de max, une ligne id 0 ; aucun résultat, id -1. */
	private static String lignesPlats(List<Plat> trouves, int max, String texteSuite) {
		StringJoiner noms = new StringJoiner(";");
		StringJoiner ids = new StringJoiner(";");
		for (Plat pl : trouves.subList(0, Math.min(max, trouves.size()))) {
			noms.add(pl.nom());
			ids.add("" + pl.id());
		}
		if (trouves.size() > max) {
			noms.add(texteSuite);
			ids.add("0");
		} else if (trouves.isEmpty()) {
			noms.add("Aucun plat");
			ids.add("-1");
		}
		return noms + "\n" + ids + "\n";
	}

	/** Quatre lignes : "appellation/id", type, région, "pays/id pays" ; mêmes lignes spéciales. */
	private static String lignesVins(List<Vin> trouves, int max, String texteSuite) {
		StringJoiner[] l = { new StringJoiner(";"), new StringJoiner(";"), new StringJoiner(";"), new StringJoiner(";") };
		for (Vin v : trouves.subList(0, Math.min(max, trouves.size()))) {
			l[0].add(v.appellation() + "/" + v.id());
			l[1].add("" + v.type());
			l[2].add(blanc(v.region()));
			l[3].add(blanc(pays.getOrDefault(v.idPays(), "")) + "/" + v.idPays());
		}
		if (trouves.size() > max || trouves.isEmpty()) {
			l[0].add((trouves.isEmpty() ? "Aucun vin/-1" : texteSuite + "/0"));
			l[1].add("0");
			l[2].add(" ");
			l[3].add(" /0");
		}
		return l[0] + "\n" + l[1] + "\n" + l[2] + "\n" + l[3] + "\n";
	}

	private static <T> List<T> filtrer(List<T> liste, Predicate<T> garder) {
		return liste.stream().filter(garder).toList();
	}

	/** Le texte cherché est dans le nom, casse et accents ignorés. */
	private static boolean contient(String nom, String texte) {
		return texte != null && sansAccents(nom).contains(sansAccents(texte.trim()));
	}

	private static String sansAccents(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
	}

	/** split(";") perd les champs vides de fin : un champ vide part en espace. */
	private static String blanc(String s) {
		return s.isEmpty() ? " " : s;
	}
}
