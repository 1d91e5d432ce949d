/*
 * Opens a WebView on the ranking website, building the start URL from intent extras: base URL,
 * home page, player session, optional locale, and optional level or player record pages. When
 * there is no network connection it shows an alert dialog but still loads the URL. The back key
 * walks the WebView history before leaving the screen. Menu items either close the activity or
 * load the player's own page with the session cookie.
 */
package com.ralvivan.minesweeper3dbase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.connection.ConnectionManager;
import android.content.Intent;
import android.crashreport.CrashReportHandler;
import android.misc.MiscUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.website.AppWebsite;

import com.ralvivan.minesweeper3dbase.common.BaseActivity;

import app.resources2.Drawables;
import app.resources2.Ids;
import app.resources2.Layouts;
import app.resources2.Menus;
import app.resources2.Strings;

public class RankingSelect extends BaseActivity {
	private WebView webView;	
	/**
	 * Filled from intent extras in onCreate, and also passed to the crash report handler and the
	 * WebViewClient.
	 */
	private String baseUrl = "";
	private String homePage = "";
	/**
	 * Stays empty unless player_locale matches; otherwise it is a subfolder with a trailing slash
	 * placed between baseUrl and the page name.
	 */
	private String localePath = "";
	private String playerSession = "";
	private String currentUrl = "";
	/**
	 * Stays empty when the player session is empty, so the home URL then ends in a bare "?".
	 */
	String sessionCookie = "";
	private String levelId = "";
	private String playerId = "";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playerSession = getIntent().getStringExtra("appwebsitePlayer");
		baseUrl = getIntent().getStringExtra("appwebsiteUrl");
		homePage = getIntent().getStringExtra("appwebsiteHome");
		CrashReportHandler.attach(this, baseUrl);

        setContentView(Layouts.website);

        if (playerSession.length() != 0) {
        	// For example, a session "abc" gives "session_id=abc".
        	sessionCookie = "session_id=" + playerSession;
        }
        
		// Check network connection
		webView = (WebView) findViewById(Ids.website);
		if (ConnectionManager.isConnected(this) == false) {
			// Id 1 is built by onCreateDialog; loading continues regardless of the connection
			// state.
			showDialog(1);
		}
		String androidId = MiscUtils.getAndroidID(this);

		Intent intent = getIntent();
		if ( intent.hasExtra("player_locale") ) {
			// pt_BR needs an exact match, while fi and pl match by prefix, so "fi_FI" also maps to
			// "fi/". Any other locale leaves the path empty.
			if ( intent.getStringExtra("player_locale").equals("pt_BR") ) {
				localePath = "pt-br/";
			}
			else if ( intent.getStringExtra("player_locale").startsWith("fi")) {
				localePath = "fi/";
			}		
			else if ( intent.getStringExtra("player_locale").startsWith("pl")) {
				localePath = "pl/";
			}		
		}
		
		// For example, locale fi, home page index.php and session abc give baseUrl +
		// "fi/index.php?session_id=abc".
		currentUrl = baseUrl + localePath + homePage + "?" + sessionCookie;
		
		// Later assignments win: player_records overrides level_records, which overrides the home
		// page. These two pages send androidId instead of the player session.
		if ( intent.hasExtra("level_records")) {
			levelId = intent.getStringExtra("level_records");
			currentUrl = baseUrl + localePath + "records.php?session_id=" + androidId +
					"&level_id=" + levelId;
		}
		if ( intent.hasExtra("player_records")) {
			playerId = intent.getStringExtra("player_records");
			currentUrl = baseUrl + localePath + "player.php?session_id=" + androidId +
					"&user_id=" + playerId;
		}
		
		WebSettings webSettings = webView.getSettings();
		// Keeps the WebView from storing passwords or form entries typed on the site.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		// The client receives the base URL and the session cookie string built above.
		webView.setWebViewClient(new AppWebsite.BaseWebViewClient(this, baseUrl, sessionCookie));
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.loadUrl(currentUrl);

	}
	

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		// Only id 1 is handled; any other id returns null.
		switch(id) {
		case 1: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(Drawables.dialog_alert);
			builder.setMessage(Strings.connection_message);
			builder.setTitle(Strings.connection_title);
			builder.setNeutralButton(Strings.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dialog = builder.create();
		} break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(Menus.website, menu);
		return true;
	}
        
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back first steps through the page history and falls to the default handling only once
      // there is nothing to go back to.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        webView.goBack();
        return true;
      }
      return super.onKeyDown(keyCode, event);
    }	
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	if (item.getItemId() == Ids.menu_back) {
			finish();
    	}
    	else if (item.getItemId() == Ids.menu_player) {
    		// This page passes the session cookie and uses playerSession as user_id, unlike the
    		// player_records path, which sends androidId. With an empty cookie the query starts
    		// "?&user_id=".
    		webView.loadUrl(baseUrl + localePath + "player.php?" + 
    				sessionCookie + "&user_id=" + playerSession);    		
    	}
    	// Reached for every item, including after finish() has been called.
    	return super.onMenuItemSelected(featureId, item);
    }
}
