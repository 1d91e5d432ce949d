/*
 * Shows pages of a remote site inside a WebView and builds the starting address from Intent
 * extras. onCreate reads the base URL, home page and player, adds a locale folder, and lets a
 * records-level extra or a player-records extra replace the home address. It then hands the base
 * URL and session parameter to BaseWebViewClient, which routes every later link. The back key
 * walks WebView history before leaving, the options menu closes the screen or opens the player
 * page, and a missing connection shows a dialog whose button ends the activity.
 */
package android.website;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.connection.ConnectionManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.crashreport.CrashReportHandler;
import android.misc.MiscUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.resources2.Drawables;
import app.resources2.Ids;
import app.resources2.Layouts;
import app.resources2.Menus;
import app.resources2.Strings;

/**
 * \brief A class to represent the website of the app.
 * \details Useful when want to display a website on the app interface
 */
public class AppWebsite extends Activity
{
    private WebView				mWebView;
	
    // ==========================
    // Bundle Extras
    // ==========================
    public static final String	EXTRA_PLAYER		= "appwebsitePlayer";
    public static final String	EXTRA_URL			= "appwebsiteUrl";
    public static final String	EXTRA_HOME			= "appwebsiteHome";
    /**
     * Only the value pt_BR changes the address, by inserting the pt-br/ folder; any other or
     * absent locale keeps the default path.
     */
    public static final String	EXTRA_LOCALE		= "player_locale";
    public static final String	LEVEL_RECORDS		= "level_records";
    public static final String	EXTRA_PLAYER_RECORDS= "player_records";
    // ==========================
    // Internet Dialogs
    // ==========================
    private static final int	DIALOG_CONNECTION	= 1;
    // ==========================
    // Pages
    // ==========================
    private static final String	PAGE_RECORDS		= "records.php";
    private static final String	PAGE_PLAYER			= "player.php";
    // ==========================
    // URL Parameters
    // ==========================
    private static final String	PARAM_START			= "?";
    private static final String	PARAM_SEPARATOR		= "&";
    private static final String	PARAM_SESSION		= "session_id=";
    private static final String	PARAM_LEVEL			= "level_id=";
    private static final String	PARAM_USER			= "user_id=";
	
    /**
     * \brief Variable to store the default path to the website
     */
    private String mUrl = "";
	
    /**
     * \brief Variable to store the default path to the home on the website
     */
    private String mHome = "";

    /**
     * \brief Variable to store the default language to the website
     */
    private String mLocale = "";

    /**
     * \brief Variable to store the default player to see information from the website
     */
    private String mPlayer = "";

    // =========================================================
    // State Data
    // =========================================================
    private String currentURL		= "";
    /**
     * Either empty or session_id= followed by the player extra; BaseWebViewClient appends it to
     * in-site links.
     */
    private String currentSession	= "";
    private String currentLevel		= "";
    private String currentPlayer	= "";
	
    /**
     * \brief A method to show a toast with the given text
     * @param text A string with the text to display in the toast
     */
    private void showToast(String text)
    {
	Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
	
    // =========================================================
    // ***************** Activity Methods ***************** 
    // =========================================================
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		
        // The player extra must be present, even if empty, because its length is read below.
        mPlayer = getIntent().getStringExtra(EXTRA_PLAYER);
	
        mUrl    = getIntent().getStringExtra(EXTRA_URL);
		
	mHome   = getIntent().getStringExtra(EXTRA_HOME);
	
        CrashReportHandler.attach(this, mUrl);
	
	setContentView(Layouts.website);
		
	// An empty player leaves currentSession empty, so the home address ends in a bare question
	// mark.
	if (mPlayer.length() != 0)
	{
            currentSession = PARAM_SESSION + mPlayer;
	}
		
	mWebView = (WebView) findViewById(Ids.website);
		
	if (!ConnectionManager.isConnected(this))
	{
            showDialog(DIALOG_CONNECTION);
	}
	
	String androidIdSession = MiscUtils.getAndroidID(this);
	
	Intent intent	= getIntent();
	// hasExtra is checked first so that equals is never called on a missing extra.
	if (intent.hasExtra(EXTRA_LOCALE) && intent.getStringExtra(EXTRA_LOCALE).equals("pt_BR")) 
	{
	    mLocale = "pt-br/";
	}
	
	// The parts are joined with no separators added, so the base URL needs its own trailing slash.
	// For example, base U, home H, pt_BR and player P give U + pt-br/ + H + ?session_id=P.
	currentURL = mUrl+mLocale + mHome+PARAM_START+currentSession;
	
	if (intent.hasExtra(LEVEL_RECORDS))
	{
	    currentLevel = intent.getStringExtra(LEVEL_RECORDS);
			
	    // The records page takes the device's Android ID as its session, not the player-based
	    // currentSession.
	    currentURL = mUrl +mLocale+ PAGE_RECORDS +PARAM_START+PARAM_SESSION+androidIdSession+PARAM_SEPARATOR+PARAM_LEVEL+currentLevel;
	}
		
	// This check runs after the level check, so the player page wins when both extras are present.
	if (intent.hasExtra(EXTRA_PLAYER_RECORDS))
	{
	    currentPlayer = intent.getStringExtra(EXTRA_PLAYER_RECORDS);
			
	    currentURL = mUrl +mLocale+ PAGE_PLAYER +PARAM_START+PARAM_SESSION+androidIdSession+PARAM_SEPARATOR+PARAM_USER+currentPlayer;
	}
		
	WebSettings setting = mWebView.getSettings();
		
	// Passwords and form data are not stored, JavaScript is enabled for the site's pages, and zoom
	// is turned off.
	setting.setSavePassword(false);
	setting.setSaveFormData(false);
	setting.setJavaScriptEnabled(true);
	setting.setSupportZoom(false);
		
	// Every link the page follows now goes through BaseWebViewClient, which adds the session to
	// in-site links.
	mWebView.setWebViewClient(new BaseWebViewClient(this, mUrl, currentSession));
	mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	// The client is set before this load, so redirects and clicks from the first page already go
	// through it.
	mWebView.loadUrl(currentURL);
    }
	
    @Override
    protected Dialog onCreateDialog(int id)
    {
       	// Any id other than DIALOG_CONNECTION reaches default and returns null.
       	Dialog dialog = null;
		
	switch(id)
	{
            case DIALOG_CONNECTION:
            {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setIcon(Drawables.dialog_alert);
		builder.setMessage(Strings.connection_message);
		builder.setTitle(Strings.connection_title);
		
		builder.setNeutralButton(Strings.ok, new DialogInterface.OnClickListener()
		{
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
			// The button closes the whole activity, not just the dialog.
			finish();
                    }
		});
		
		dialog = builder.create();
            }
            return dialog;
		
           default:
           {
		return dialog;
           }
	}
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
	MenuInflater menuInflater = getMenuInflater();
		
	menuInflater.inflate(Menus.website, menu);
		
	return true;
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	// Back steps through page history; only when none is left does default handling close the
	// activity.
	if((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())
	{
            mWebView.goBack();
            
            return true;
	}
		
	return super.onKeyDown(keyCode, event);
    }
	
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
	// Both branches still fall through to the superclass call below.
	if (item.getItemId() == Ids.menu_back)
	{
            finish();         
	}
	else if (item.getItemId() == Ids.menu_player)
	{
            // With an empty player, currentSession is empty and the address becomes
            // player.php?&user_id= with no user value.
            mWebView.loadUrl(mUrl +mLocale + PAGE_PLAYER+PARAM_START+currentSession+PARAM_SEPARATOR+PARAM_USER+mPlayer);
	}
		
	return super.onMenuItemSelected(featureId, item);
    }
	
    /**
     * Handles every link the WebView follows. Market links go to an external app, off-site links
     * load unchanged, and in-site links get the session appended.
     */
    public static class BaseWebViewClient extends WebViewClient
    {
	private final Activity activity;
	private final String mUrl;
	private final String currentSession;

	/** Shared by every screen that shows the site (RankingSelect too): the site's URL and the session added to its links. */
	public BaseWebViewClient(Activity activity, String url, String session)
	{
	    this.activity = activity;
	    this.mUrl = url;
	    this.currentSession = session;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url)
	{
            // load stays true while the link is still unhandled; each branch that handles it
            // clears the flag so that later branches skip it.
            boolean load = true;
			
            if (url.contains("market://"))
            {
		try
		{
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
		}
                catch (ActivityNotFoundException e)
                {
                    // The link is not loaded in the WebView either way; the user only sees this
                    // toast.
                    Toast.makeText(activity, "The Android Market was not found, please update through the site!", Toast.LENGTH_LONG).show();
                }
				
                load = false;
            }
			
            if (load && !isSiteUrl(url))
            {
		webView.loadUrl(url);
		
		load = false;
            }
			
            if (load)
            {
		// For example, page.php?a=1 becomes page.php?a=1&session_id=P, and page.php becomes
		// page.php?session_id=P. An empty session leaves a trailing & or ?.
		if (url.contains(PARAM_START))
		{
                    webView.loadUrl(url + PARAM_SEPARATOR + currentSession);
		}
		else
		{
                    webView.loadUrl(url + PARAM_START + currentSession);
		}
            }
	    
            // Returning true tells the WebView the client handled the address, so the original
            // request is never loaded as-is.
            return true;
	}
	
	/**
	 * Compares only host names, ignoring case; scheme, port and path do not matter. A null base, a
	 * null link, or a base with no host gives false.
	 */
	private boolean isSiteUrl(String url)
	{
            if (mUrl == null || url == null)
            {
		return false;
            }
			
            String siteHost = Uri.parse(mUrl).getHost();
			
            return siteHost != null && siteHost.equalsIgnoreCase(Uri.parse(url).getHost());
	}
    }
}
