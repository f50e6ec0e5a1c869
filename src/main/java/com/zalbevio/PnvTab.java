package com.zalbevio;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.zalbevio.utils.ConfigAppliHelper;

/**
 *  Activite Tab principale
 *     - Recherche de plats
 *     - Recherche de vins
 */
public class PnvTab extends TabActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Resources res = getResources(); 
		
		// Si on n'est pas en version complête, on le précise dans le titre
		ConfigAppliHelper configAppliHelper = new ConfigAppliHelper(getBaseContext(), null);
		// No display is passed because only the version flag is read here, to pick the title.
		if (configAppliHelper.isEstVersionComplete())
			setTitle(res.getString(R.string.titre_accueil)); 
		else
			setTitle(res.getString(R.string.titre_accueil_FREE)); 
		
	    // Mise en place de la page principale
	    setContentView(R.layout.main);
	    
	    TabHost tabHost = getTabHost();  

	    // Tab pour la recherche de plats
		Intent intent1 = new Intent().setClass(this, PnvRechParPlat.class);

		// Tab pour la recherche de vins
		Intent intent2 = new Intent().setClass(this, PnvRechParVin.class);
		
		TabHost.TabSpec spec;                     // Reusable TabSpec for each tab  
		
		// Each tab runs its own search activity from its intent; the tags name the tabs.
		spec = tabHost.newTabSpec("rechparplat").setIndicator(res.getString(R.string.tab_rech_par_plat),  
			          res.getDrawable(R.drawable.ic_tab_plat)).setContent(intent1);  
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("rechparvin").setIndicator(res.getString(R.string.tab_rech_par_vin),  
		        res.getDrawable(R.drawable.ic_tab_vin)).setContent(intent2);  
		tabHost.addTab(spec);
		
		// Tab 0 is the first one added, the plats search.
		tabHost.setCurrentTab(0);
	}
	
}
