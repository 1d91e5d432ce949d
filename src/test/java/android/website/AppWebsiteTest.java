/*
 * Robolectric tests for the AppWebsite activity, which loads pages of one site into a WebView
 * built from its intent extras: site, home page, player, locale, and level or player records. Each
 * test opens the activity through open, then reads the WebView shadow's last loaded URL. The
 * view's WebViewClient decides how links are loaded, the options menu and back key move between
 * pages, and a missing network shows a dialog that closes the screen.
 */
package android.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.TestStatics;
import android.content.Intent;
import android.misc.MiscUtils;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.resources2.Ids;

@RunWith(RobolectricTestRunner.class)
public class AppWebsiteTest {

    private static final String SITE = "http://game.example/";
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule public final TestStatics statics = new TestStatics();

    /**
     * Extras come as alternating key and value and are added after the three defaults, so a
     * repeated key overrides its default. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private ActivityController<AppWebsite> open(String... extras) {
        Intent intent = new Intent(context, AppWebsite.class)
            .putExtra(AppWebsite.EXTRA_URL, SITE).putExtra(AppWebsite.EXTRA_HOME, "index.php")
            .putExtra(AppWebsite.EXTRA_PLAYER, "alice");
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(AppWebsite.class, intent).setup();
    }

    private static WebView web(AppWebsite activity) {
        return (WebView) activity.findViewById(Ids.website);
    }

    private static String loaded(AppWebsite activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    @Test public void loadsHomeRecordsAndPlayerPagesFromItsExtras() {
        // Records and player pages use the device id as the session, while the home page uses the
        // player name.
        String session = "session_id=" + MiscUtils.getAndroidID(context);
        // With no locale, the home page loads with the player name as session_id.
        assertEquals(SITE + "index.php?session_id=alice", loaded(open().get()));
        // Locale pt_BR adds the path segment pt-br/, and a records level gives records.php with
        // level_id=7.
        assertEquals(SITE + "pt-br/records.php?" + session + "&level_id=7",
            loaded(open(AppWebsite.EXTRA_LOCALE, "pt_BR", AppWebsite.LEVEL_RECORDS, "7").get()));
        // With en_US no segment is added, and player records take precedence over the level,
        // giving player.php with user_id=42.
        assertEquals(SITE + "player.php?" + session + "&user_id=42",
            loaded(open(AppWebsite.EXTRA_LOCALE, "en_US", AppWebsite.LEVEL_RECORDS, "7",
                AppWebsite.EXTRA_PLAYER_RECORDS, "42").get()));
        assertNull(ShadowAlertDialog.getLatestDialog()); // connected: no connection dialog
    }

    @Test public void menuOpensThePlayerPageBackKeyStepsBackAndMenuBackCloses() {
        AppWebsite activity = open(AppWebsite.EXTRA_LOCALE, "pt_BR").get();
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        activity.onMenuItemSelected(0, menu.findItem(Ids.menu_player));
        // The menu's player page uses the player name for both session_id and user_id.
        assertEquals(SITE + "pt-br/player.php?session_id=alice&user_id=alice", loaded(activity));
        assertFalse(activity.isFinishing());
        // Lets the back key be answered by a step back in the WebView, which is counted below.
        shadowOf(web(activity)).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        activity.onMenuItemSelected(0, menu.findItem(Ids.menu_back));
        assertTrue(activity.isFinishing());
    }

    @Test public void siteLinksCarryTheSessionOthersLoadAsTheyAreAndStoreLinksOpenOutside() {
        AppWebsite activity = open().get();
        WebView view = web(activity);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // The host match ignores case. Because the URL already has a query, the session is
        // appended with &, and returning true means the client loaded the URL itself.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://GAME.example/records.php?level_id=3"));
        assertEquals("http://GAME.example/records.php?level_id=3&session_id=alice", loaded(activity));
        // Without a query, the session starts one with ?.
        client.shouldOverrideUrlLoading(view, SITE + "help.php");
        assertEquals(SITE + "help.php?session_id=alice", loaded(activity));
        // A link to another host loads unchanged.
        client.shouldOverrideUrlLoading(view, "http://other.example/page");
        assertEquals("http://other.example/page", loaded(activity));
        // A market link is not loaded into the view, so the last loaded URL stays the same;
        // instead it is started as a separate activity with FLAG_ACTIVITY_NEW_TASK.
        client.shouldOverrideUrlLoading(view, "market://details?id=com.mines3d");
        assertEquals("http://other.example/page", loaded(activity));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.mines3d", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test public void withoutConnectionItsDialogClosesTheScreen() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity shows its connection dialog when it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppWebsite activity = open().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(app.resources2.Strings.connection_message),
            shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs what the button click posted to the main looper before the test checks that the
        // activity finishes.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
