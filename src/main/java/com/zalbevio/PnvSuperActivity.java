/*
 * Base activity that the search tabs extend, holding the state and menus they share. onCreate
 * builds a configuration helper from the default display, then an HTTP helper that needs that
 * configuration, then a non-cancelable network-failure alert that closes the activity. Subclasses
 * must call super.onCreate before needConnexionHttp, which checks the connection and shows that
 * alert. The options menu is shared and hides items based on the full-version flag and the running
 * subclass; its handlers open the about and help dialogs, open the store page or close the screen.
 * Smaller helpers hide the soft keyboard, open a contact email and explain limited-version
 * features.
 */
package com.zalbevio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalbevio.utils.ConfigAppliHelper;
import com.zalbevio.utils.ConnectionHttpHelper;

/**
 * Activite parent des activites de l'appli
 */
public class PnvSuperActivity extends Activity {

	/**
	 * Objet de gestion de la configuration de l'appli
	 */
	protected ConfigAppliHelper configAppliHelper = null;
	
	/**
	 * Objet de gestion de la connexion HTTP
	 */
	protected ConnectionHttpHelper connectionHttpHelper = null;
	
	/**
	 * Both are created once in onCreate; alertConnexion stays null until then, so
	 * needConnexionHttp must not run before super.onCreate.
	 */
	private AlertDialog.Builder builder = null;
	private AlertDialog alertConnexion = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Récuperation des données d'écran
		if (configAppliHelper == null) {
	        // The display is handed to ConfigAppliHelper, and the null check means it is built
	        // only once per activity instance.
	        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
	        configAppliHelper = new ConfigAppliHelper(getBaseContext(), display);
		}
        
		// Must come after the configuration helper, since that helper is passed to the
		// constructor.
		if (connectionHttpHelper== null)
			connectionHttpHelper = new ConnectionHttpHelper(getBaseContext(), configAppliHelper);
        
        // On affiche une alert dialog si on n'arrive pas à se connecter 
        if (builder == null) {
	        builder = new AlertDialog.Builder(this);
			// With setCancelable(false), Back cannot dismiss the alert; the only button closes the
			// activity, so a failed connection check always ends the screen.
			builder.setMessage(getString(R.string.texte_alert_dialog_reseau_ko))
			       .setCancelable(false)
			       .setNeutralButton(getString(R.string.label_alert_dialog_bouton_fermer), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                finish();
			           }
			       });
			alertConnexion = builder.create();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.options_menu, menu);
	    
	    // on desactive certains items etant donne la classe appelee
	    if (configAppliHelper.isEstVersionComplete())
			menu.findItem(R.id.item_menu_version_complete).setVisible(false);
	    // Quit stays only on the two search tabs and the wine sheet item only in PnvAccordsVin;
	    // for example, in PnvRechParVin the quit item shows and the wine sheet item is hidden.
	    if (!(this instanceof PnvRechParPlat) && !(this instanceof PnvRechParVin))
			menu.findItem(R.id.item_menu_quitter).setVisible(false);
	    if (!(this instanceof PnvAccordsVin))
			menu.findItem(R.id.item_menu_fiche_vin).setVisible(false);
	    // Previous and next wine sheet items are always hidden by this base menu.
	    menu.findItem(R.id.item_menu_fiche_vin_precedent).setVisible(false);
	    menu.findItem(R.id.item_menu_fiche_vin_suivant).setVisible(false);
	    
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean estRetour = true;
		
		// Handled items return true; any other id returns false so the framework can keep
		// dispatching it.
		if (item.getItemId() == R.id.item_menu_a_propos) {
	    	new AlertDialog.Builder(this)
	        .setIcon(R.drawable.ic_launcher_zalbevio)
	        .setTitle(getString(R.string.titre_alert_dialog_a_propos))
	        .setMessage(getString(R.string.texte_a_propos))
	        .setPositiveButton(getString(R.string.label_alert_dialog_bt_contact), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	afficheMailContact();
	            }
	        })
	        .setNeutralButton(getString(R.string.label_alert_dialog_a_propos_bt_site), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_site)));
	            	startActivity(intent);
	            }
	        })
	        .setNegativeButton(getString(R.string.label_alert_dialog_bt_fermer), new DialogInterface.OnClickListener() {
	            // The empty handler just lets the dialog close when Fermer is pressed.
	            public void onClick(DialogInterface dialog, int whichButton) {
	            }
	        })
	        .create().show();
	    }
	    else if (item.getItemId() == R.id.item_menu_aide) {
	    	new AlertDialog.Builder(this)
	        .setIcon(R.drawable.ic_launcher_zalbevio)
	        .setTitle(getString(R.string.titre_alert_dialog_aide))
	        .setMessage(getString(R.string.texte_aide))
	        .setPositiveButton(getString(R.string.label_alert_dialog_bt_contact), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	afficheMailContact();
	            }
	        })
	        .setNegativeButton(getString(R.string.label_alert_dialog_bouton_fermer), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            }
	        })
	        .create().show();
	    }
		else if (item.getItemId() == R.id.item_menu_version_complete) {
			afficheMarket();
		}
		else if (item.getItemId() == R.id.item_menu_quitter) {
			finish();
		}
		else estRetour = false;

		return estRetour;
	}
	
	/**
	 * Affiche le marché Android
	 */
	protected void afficheMarket() {
    	// Opens the full-version store page taken from a string resource; it is also reached from
    	// afficheFonctionKo.
    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_market_appli_full)));
    	startActivity(intent);
	}
	
	/**
	 * Si on n'arrive pas à se connecter à internet
	 * on affiche une alert
	 */
	protected void needConnexionHttp() {
    	// Shows the blocking alert only when verifConnexion returns false; otherwise nothing is
    	// displayed.
    	if (!connectionHttpHelper.verifConnexion())
    		alertConnexion.show();
	}
	
	/**
	 * Permet de cacher le clavier virtuel
	 * @param editText
	 */
	protected void cacherClavierVirtuel(EditText editText) {
    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the field's window token with no flags, so the keyboard attached to that window is
		// hidden.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	/**
	 * Permet d'afficher une email pour le contact
	 */
	private void afficheMailContact() {
		// Le probleme est que ce mail sort en texte brut !
		Intent emailIntent = new Intent(Intent.ACTION_SEND);  
		// The chooser below lists the apps that accept this send intent, with the recipient and
		// subject filled in from resources.
		emailIntent.setType("plain/text");  
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {getString(R.string.to_email_contact)});  
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.subject_email_contact));  
		
		startActivity(Intent.createChooser(emailIntent, getString(R.string.titre_alert_dialog_contact)));
	}
	
	/**
	 * Affiche qu'une partie de la fonction n'est pas active en version limitee
	 */
	protected void afficheFonctionKo() {
    	// Offers two choices: open the store page through afficheMarket or just close the dialog.
    	new AlertDialog.Builder(this)
        .setIcon(R.drawable.ic_launcher_zalbevio)
        .setTitle(getString(R.string.titre_alert_dialog_fonction_ko))
        .setMessage(getString(R.string.texte_fonction_ko))
        .setPositiveButton(getString(R.string.label_alert_dialog_version_complete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	afficheMarket();
            }
        })
        .setNegativeButton(getString(R.string.label_alert_dialog_bt_fermer), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        })
        .create().show();
	}
	
	/**
	 * Gere le bouton Back
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the activity and reports the key as handled; other keys go to the
		// framework, and its result is returned.
		boolean estRetour = true;
		switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	    	finish();
	        break;
    	default:
    		estRetour = super.onKeyDown(keyCode, event);
		}
		return estRetour;
	}

}
