package com.elmerix;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.StrictPolicy;
import com.zalbevio.PnvTab;
import com.zalbevio.utils.ConfigAppliHelper;

public class WfmTabFull extends PnvTab {

	
	private LicenseChecker mChecker;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private ConfigAppliHelper configAppliHelper;
	private Boolean licenseChecked = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if(configAppliHelper == null){
			//ini de l'objet ConfigAppliHelper
			configAppliHelper = new ConfigAppliHelper(getBaseContext(),null);
		}
		
		SharedPreferences settings = getPreferences(0);
		licenseChecked = settings.getBoolean("licenseChecked", false);

		// Si le mode exec local (test) on ne teste pas la licence
		if(!licenseChecked && !configAppliHelper.isModeExecLocal()){

	        ConnectivityManager cmgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	        NetworkInfo ni = cmgr.getActiveNetworkInfo();

			// la vérification de licence nécessite une connexion réseau active
			if(!licenseChecked && ni != null && ni.isConnected() ){
					mLicenseCheckerCallback = new MyLicenseCheckerCallback();
					mChecker = new LicenseChecker(
							this, new StrictPolicy(),
							"YOUR_BASE64_PUBLIC_KEY");
					mChecker.checkAccess(mLicenseCheckerCallback);
			}
		}

    }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(mChecker != null){
			mChecker.onDestroy();
		}

	}


	
    
	private class MyLicenseCheckerCallback
						implements LicenseCheckerCallback {

		public void allow() {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				licenseChecked = true;
				return;
			}
			
			// Should allow user access.
			licenseChecked = true;
			SharedPreferences settings = getPreferences(0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("licenseChecked", licenseChecked);
			editor.commit();
		}


		public void dontAllow() {

			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				licenseChecked = false;
			}
			else{
				// sortie de l'appli
				finish();
			}
		}

		@Override
		public void applicationError(ApplicationErrorCode errorCode) {

			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				licenseChecked = false;
			}
			else{
				licenseChecked = false;
			}
		}
		
	}

}
