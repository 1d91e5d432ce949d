/*
 * Starts the remaining older screens directly by intent: the mode list, the mode header, the
 * profile editor, the ranking web view and the settings preferences. Each test reads the built
 * views, or the preferences and ProfileStore values they write, to check what the screen shows and
 * what a tap starts or stores. Mode indexes run 0 to 35 with three difficulties per board, as the
 * titles show: mode 10 is a Medium and mode 35 a Hard.
 */
package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.TestStatics;
import android.misc.MiscUtils;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.vibrators.VibratorManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvivan.minesweeper3dbase.profile.ProfileStore;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.component.mode.ModeHeaderActivity;
import com.scoreloop.client.android.ui.component.mode.ModeListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.resources2.Ids;
import app.resources2.Strings;

/** The other versions' screens, each started by its intent: Scoreloop modes, profile, ranking, settings. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
	private final Context app = RuntimeEnvironment.getApplication();
	@Rule public final TestStatics statics = new TestStatics();

	private static ListView listOf(android.app.Activity activity) {
		// The list is the only child of the content frame, so its first child is taken as the
		// ListView.
		return (ListView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String rowTitle(ListView list, int position) {
		// A row is built fresh from the adapter with no recycled view, then its score title is
		// read.
		android.view.View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.sl_list_item_score_title)).getText().toString();
	}

	@Test
	public void modeListListsTheModesAndOpensTheirScores() {
		ListView all = listOf(Robolectric.buildActivity(ModeListActivity.class).setup().get());
		// With no selection extra every mode is listed, 36 rows in mode order.
		assertEquals(36, all.getAdapter().getCount());
		assertEquals("Box Easy", rowTitle(all, 0));
		assertEquals("Room Medium", rowTitle(all, 10));

		// The "selection" extra narrows the list to modes 4 and 35 in that order, and
		// "leaderboard" is passed along unchanged.
		Intent intent = new Intent(app, ModeListActivity.class).putExtra("selection", new int[] { 4, 35 })
				.putExtra("leaderboard", 2);
		ModeListActivity activity = Robolectric.buildActivity(ModeListActivity.class, intent).setup().get();
		ListView some = listOf(activity);
		assertEquals(2, some.getAdapter().getCount());
		assertEquals("HoneyHive Hard", rowTitle(some, 1));
		// Clicking position 1 opens scores for mode 35, the second selected mode, not mode 1.
		some.performItemClick(null, 1, 1);
		Intent scores = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), scores.getComponent().getClassName());
		assertEquals(35, scores.getIntExtra("mode", -1));
		assertEquals(2, scores.getIntExtra("leaderboard", -1));
	}

	@Test
	public void modeHeaderShowsItsHeaderAndPicksAMode() {
		ModeHeaderActivity header = Robolectric.buildActivity(ModeHeaderActivity.class).setup().get();
		assertEquals("Minesweeper 3D", ((TextView) header.findViewById(R.id.sl_header_caption)).getText().toString());
		assertEquals("Leaderboards", ((TextView) header.findViewById(R.id.sl_header_title)).getText().toString());
		((android.view.ViewGroup) header.findViewById(android.R.id.content)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(36, dialog.getListView().getAdapter().getCount());
		// Picking item 7 stores 7 as "mode" in the screen values.
		shadowOf(dialog).clickOnItem(7);
		assertEquals(7, header.getScreenValues().getValue("mode", -1));

		// The "isLocalLeadearboard" extra switches the header title to the local leaderboard
		// caption.
		Intent local = new Intent(app, ModeHeaderActivity.class).putExtra("isLocalLeadearboard", true);
		header = Robolectric.buildActivity(ModeHeaderActivity.class, local).setup().get();
		assertEquals("Local leaderboard", ((TextView) header.findViewById(R.id.sl_header_title)).getText().toString());
	}

	@Test
	public void profileShowsTheStoredProfileAndStoresAnEdit() throws InterruptedException {
		ProfileSelect fresh = Robolectric.buildActivity(ProfileSelect.class).setup().get();
		assertEquals(app.getString(R.string.password_not_set), ((EditText) fresh.findViewById(R.id.edit_password)).getHint());
		// Draining the screen's async task lets it record status 1 for an empty profile.
		TestStatics.drainAsyncTasks();
		assertEquals(1, ProfileStore.getProfileStatus(app));

		// Only the hash is stored, so the reopened screen shows through its hint that a password
		// is set rather than filling the field.
		ProfileStore.save(app, "ann", ProfileStore.hashPassword("secret"), 3);
		ProfileSelect activity = Robolectric.buildActivity(ProfileSelect.class).setup().get();
		EditText name = (EditText) activity.findViewById(R.id.edit_username);
		EditText password = (EditText) activity.findViewById(R.id.edit_password);
		Spinner country = (Spinner) activity.findViewById(R.id.edit_country);
		assertEquals("ann", name.getText().toString());
		assertEquals(app.getString(R.string.password_already_set), password.getHint());
		// Country index 3 selects the spinner entry "Canada".
		assertEquals(3, country.getSelectedItemPosition());
		assertEquals("Canada", country.getSelectedItem());

		name.setText("bob");
		password.setText("pw");
		country.setSelection(5);
		// Idling lets the spinner's selection reach the screen before update is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		((Button) activity.findViewById(R.id.button_update)).performClick();
		assertEquals("bob", ProfileStore.getUsername(app));
		assertEquals(ProfileStore.hashPassword("pw"), ProfileStore.getPasswordHash(app));
		assertEquals(5, ProfileStore.getCountryIndex(app));
		// Update stores the hash of the typed password and then clears the field.
		assertEquals("", password.getText().toString());

		// With the password field now empty, a second update changes the name but keeps the
		// earlier hash.
		name.setText("carl");
		((Button) activity.findViewById(R.id.button_update)).performClick();
		assertEquals("carl", ProfileStore.getUsername(app));
		assertEquals(ProfileStore.hashPassword("pw"), ProfileStore.getPasswordHash(app));
	}

	private static WebView ranking(Intent intent) {
		return (WebView) Robolectric.buildActivity(RankingSelect.class, intent).setup().get().findViewById(Ids.website);
	}

	@Test
	public void rankingLoadsItsUrls() {
		String base = "http://game.example/";
		// The same base intent is copied for each case with a different locale and record extra.
		Intent home = new Intent().putExtra("appwebsitePlayer", "42").putExtra("appwebsiteUrl", base)
				.putExtra("appwebsiteHome", "index.php");
		WebView web = ranking(new Intent(home).putExtra("player_locale", "fi_FI"));
		// A Finnish locale adds an "fi/" path prefix, and the player extra "42" becomes
		// session_id.
		assertEquals(base + "fi/index.php?session_id=42", shadowOf(web).getLastLoadedUrl());
		// Links followed inside the view get the same session_id appended after their own query.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "records.php?level_id=3");
		assertEquals(base + "records.php?level_id=3&session_id=42", shadowOf(web).getLastLoadedUrl());

		String device = MiscUtils.getAndroidID(app);
		web = ranking(new Intent(home).putExtra("player_locale", "pl_PL").putExtra("level_records", "7"));
		// With "level_records" the session id is the device's Android ID, and the level goes in as
		// level_id on the records page.
		assertEquals(base + "pl/records.php?session_id=" + device + "&level_id=7", shadowOf(web).getLastLoadedUrl());
		web = ranking(new Intent(home).putExtra("player_locale", "pt_BR").putExtra("player_records", "9"));
		// Brazilian Portuguese maps to "pt-br/", and "player_records" opens the player page with
		// user_id.
		assertEquals(base + "pt-br/player.php?session_id=" + device + "&user_id=9", shadowOf(web).getLastLoadedUrl());
		web = ranking(new Intent(home).putExtra("player_locale", "de_DE"));
		// A German locale gets no path prefix, so the plain home page loads.
		assertEquals(base + "index.php?session_id=42", shadowOf(web).getLastLoadedUrl());
	}

	/** Clicks the preference's row, as a tap does; its stored value afterwards. */
	private static boolean toggle(SelectSettings settings, String key) {
		AppDriver.clickPreference(settings, key);
		// Reads the value back from the screen's own SharedPreferences, not from the checkbox.
		return settings.getPreferenceScreen().getSharedPreferences().getBoolean(key, false);
	}

	@Test
	public void selectSettingsStoresItsToggles() {
		SelectSettings settings = Robolectric.buildActivity(SelectSettings.class).setup().get();
		CheckBoxPreference vibrate = (CheckBoxPreference) settings.getPreferenceScreen().findPreference("game_vibrate");
		// Vibration starts on, so its summary shows the on string.
		assertEquals(app.getString(Strings.on), vibrate.getSummary());
		for (String key : new String[] { "game_flag", "game_vibrate" }) {
			boolean before = ((CheckBoxPreference) settings.getPreferenceScreen().findPreference(key)).isChecked();
			// Each toggle must flip the stored value from what the checkbox showed before the
			// click.
			assertEquals(key, !before, toggle(settings, key));
		}
		// After one toggle vibration is off in VibratorManager and in the summary; a second toggle
		// turns both back on.
		assertFalse(VibratorManager.isVibrateOn());
		assertEquals(app.getString(Strings.off), vibrate.getSummary());
		assertTrue(toggle(settings, "game_vibrate"));
		assertTrue(VibratorManager.isVibrateOn());
		assertEquals(app.getString(Strings.on), vibrate.getSummary());
	}
}
