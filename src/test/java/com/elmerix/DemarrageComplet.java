/*
 * Builds and starts the full edition's WfmTabFull activity through the full-edition runner. It
 * then prints the activity's class and title, the mode_exec string, whether the active network
 * reports connected, and whether the activity is finishing after its licence check.
 */
package com.elmerix;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Starts the full edition under Robolectric, its host here, and prints what comes of it (README).
 */
@RunWith(EditionCompleteRunner.class)
public class DemarrageComplet {

	@Test
	public void demarrer() {
		WfmTabFull accueil = Robolectric.buildActivity(WfmTabFull.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) accueil.getSystemService(Context.CONNECTIVITY_SERVICE);
		System.out.println("Édition complète : " + accueil.getClass().getName());
		System.out.println("  Titre : " + accueil.getTitle());
		System.out.println("  mode_exec : " + accueil.getString(R.string.mode_exec) + ", réseau actif : "
				+ cm.getActiveNetworkInfo().isConnected());
		// Of the licence outcome, only isFinishing() is read here: true means the check refused
		// the licence.
		System.out.println("  Licence : " + (accueil.isFinishing()
				? "refusée (stand-in de stubs/licensing), WfmTabFull se termine" : "acceptée, l'accueil reste ouvert"));
	}
}
