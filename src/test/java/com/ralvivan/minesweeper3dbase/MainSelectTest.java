/*
 * Starts MainSelect with Robolectric and checks where each button and options menu item leads, by
 * reading the next started intent, the latest dialog or the latest toast after idling the main
 * looper. The click and menu helpers return null when an action shows a dialog instead of starting
 * an activity. PurchaseState.storeType and the ConnectivityManager kept by ConnectionManager are
 * statics, so tearDown and disconnect set them explicitly rather than relying on a fresh activity.
 */
package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.connection.ConnectionManager;
import android.database.TestStatics;
import android.dialogs.AboutDialog;
import android.dialogs.ConnectionDialog;
import android.dialogs.HelpDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.ralvivan.minesweeper3dbase.common.Application;
import com.ralvivan.minesweeper3dbase.common.ChallengeState;
import com.ralvivan.minesweeper3dbase.common.PurchaseState;
import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.ChallengesScreenActivity;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.resources2.Strings;
import gameserver.GameServer;

/** MainSelect, the older main menu: its buttons, ads, options menu and Scoreloop hooks. */
@RunWith(RobolectricTestRunner.class)
public class MainSelectTest {
	@Rule public final TestStatics statics = new TestStatics();
	private ActivityController<MainSelect> controller;
	private MainSelect activity;

	@After
	public void tearDown() {
		// premiumHiddenWhenItCannotPurchase sets storeType to 0; restoring 1 keeps later tests
		// able to purchase, since the static outlives the activity.
		PurchaseState.storeType = 1;
	}

	/** ConnectionManager keeps the first ConnectivityManager it is given: hand it one without a network. */
	private static void disconnect() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The field is overwritten by reflection because the class would otherwise keep the
		// manager it was first handed.
		ReflectionHelpers.setStaticField(ConnectionManager.class, "mCM", manager);
		// A null active network is how the shadow reports that there is no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	private MainSelect start() {
		// setup runs create, start and resume, so views and menus exist when start returns; each
		// call replaces controller and activity.
		controller = Robolectric.buildActivity(MainSelect.class).setup();
		activity = controller.get();
		return activity;
	}

	private Intent click(int id) {
		((Button) activity.findViewById(id)).performClick();
		// Idles the main looper so posted click work runs, then returns the intent the click
		// started, or null if none.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private Intent menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void showsButtonsAndFallsBackToTheHouseAd() {
		start();
		for (int id : new int[] { ResourceIds.button_play, ResourceIds.button_help, R.id.button_premium,
				R.id.button_sl_leaderboards, R.id.button_sl_achievements, R.id.button_sl_challenges, R.id.scoreloop_icon })
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		// After 200 ms on the main looper the ad view is gone and the house ad is shown in its
		// place inside the ads container.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.GONE, activity.findViewById(ResourceIds.ad).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.house_ad).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.container_ads).getVisibility());
		assertEquals(BoardSelect.class.getName(), target(click(ResourceIds.button_play)));
		assertEquals("market://details?id=com.mines3d", click(R.id.house_ad).getDataString());
	}

	@Test
	public void premiumHiddenWhenItCannotPurchase() {
		start();
		assertEquals("market://details?id=com.mines3d", click(R.id.button_premium).getDataString());
		// The second start reads the new storeType while creating the activity, so the premium
		// button is gone and the buy item hidden.
		PurchaseState.storeType = 0;
		start();
		assertEquals(View.GONE, activity.findViewById(R.id.button_premium).getVisibility());
		// The menu is built by hand and run through create then prepare, the order the framework
		// uses before showing it.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.menu_buy).isVisible());
	}

	@Test
	public void optionsMenuItems() {
		start();
		Intent settings = menu(R.id.menu_settings);
		assertEquals(SettingsSelect.class.getName(), target(settings));
		assertEquals("http://game.example/modules/android/records.php", settings.getStringExtra("settingsUrlRecords"));
		assertEquals(LeaderboardsScreenActivity.class.getName(), target(menu(R.id.menu_records)));
		assertEquals(AchievementsScreenActivity.class.getName(), target(menu(R.id.menu_awards)));
		assertEquals(ChallengesScreenActivity.class.getName(), target(click(R.id.button_sl_challenges)));
		assertEquals(EntryScreenActivity.class.getName(), target(click(R.id.scoreloop_icon)));
		Intent buy = menu(R.id.menu_buy);
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("market://details?id=com.mines3d", buy.getDataString());
		// Help and about show dialogs instead of starting an activity, so help's intent is null.
		assertNull(menu(R.id.menu_help));
		assertTrue(ShadowDialog.getLatestDialog() instanceof HelpDialog);
		menu(R.id.menu_about);
		assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
	}

	@Test
	public void updateItemAsksTheServer() throws Exception {
		// The local server answers as proxy for the update check; finally closes it even when an
		// assertion fails.
		GameServer server = new GameServer().useAsProxy();
		try {
			start();
			// Clearing toasts first makes the latest toast the one the update answer shows.
			ShadowToast.reset();
			assertNull(menu(R.id.menu_update));
			// The update runs as an async task; draining it lets the server count one request and
			// the toast appear.
			TestStatics.drainAsyncTasks();
			assertEquals(1, server.updateRequests());
			assertEquals(activity.getString(Strings.update_none), ShadowToast.getTextOfLatestToast());
		} finally {
			server.close();
		}
	}

	@Test
	public void onlineItemsWithoutConnectionShowTheConnectionDialog() {
		start();
		disconnect();
		// The dialog record is reset before each item so each check sees that item's own dialog;
		// challenges is then checked as a button, not a menu item.
		for (int item : new int[] { R.id.menu_records, R.id.menu_awards, R.id.menu_update }) {
			ShadowDialog.reset();
			assertNull(menu(item));
			assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectionDialog);
		}
		ShadowDialog.reset();
		assertNull(click(R.id.button_sl_challenges));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectionDialog);
	}

	@Test
	public void startGameRequestOpensTheLevelAsAChallenge() {
		start();
		// Mode 7 opens GameControl as a challenge with level type 2 and difficulty 1, matching 7 /
		// 3 = 2 and 7 % 3 = 1.
		activity.onStartGamePlayRequest(7);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameControl.class.getName(), target(game));
		assertEquals(2, game.getIntExtra("level_type", -1));
		assertEquals(1, game.getIntExtra("level_difficulty", -1));
		assertTrue(game.getBooleanExtra("level_challenge", false));
		assertEquals(ChallengeState.CHALLENGE, Application.getChallengeState());
		// Pausing and resuming the menu clears the challenge state back to NONE.
		controller.pause().resume();
		assertEquals(ChallengeState.NONE, Application.getChallengeState());
	}
}
