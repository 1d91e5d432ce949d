/*
 * A test helper that launches Minesweeper3D to the resumed state and idles the main looper after
 * every step, so callers see the screen once posted work has run. click, signIn and openBoard
 * build on each other the way the menus do, while clickPreference works on any settings
 * PreferenceActivity.
 */
package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralvivan.minesweeper3d.Minesweeper3D;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Starts Minesweeper3D and works its menus as a player does: clicks, the host's sign-in screen, a board; settings rows. */
public class AppDriver {
	/** The board list's buttons, in ScoreLookup's order. */
	public static final int[] BOARDS = { ResourceIds.button_box, ResourceIds.button_pyramid, ResourceIds.button_almost2d,
			ResourceIds.button_room, ResourceIds.button_cross, ResourceIds.button_peaks, ResourceIds.button_drillbox,
			ResourceIds.button_holes, ResourceIds.button_stairs, ResourceIds.button_diamond, ResourceIds.button_pluses,
			ResourceIds.button_honeyhive };

	/**
	 * setup takes the activity through create, start and resume; both fields are set before the
	 * constructor body idles.
	 */
	public final ActivityController<Minesweeper3D> controller = Robolectric.buildActivity(Minesweeper3D.class).setup();
	public final Minesweeper3D activity = controller.get();

	public AppDriver() {
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void click(int id) {
		// performClick returns false when no listener is attached, so a click on a view that does
		// nothing fails the test.
		assertTrue(activity.findViewById(id).performClick());
		idle();
	}

	/**
	 * Clicks sign in and answers the host's sign-in screen: its intent handed back, or a cancel. Then
	 * the activity resumes, which signs in again silently.
	 */
	public void signIn(boolean handBack) {
		click(ResourceIds.sign_in_button);
		// The sign-in button is expected to start an activity for a result; this takes that
		// request off the shadow's queue.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(request);
		// On hand-back, the request's own intent returns as the data; on cancel, the data is null.
		shadowOf(activity).receiveResult(request.intent, handBack ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
				handBack ? request.intent : null);
		idle();
		// The pause and resume are part of the sign-in flow the app sees, and the resume triggers
		// its silent sign-in.
		controller.pause().resume();
		idle();
	}

	/** The menu's play, then board b of the list: the difficulty screen's view. */
	public View openBoard(int b) {
		click(ResourceIds.button_play);
		click(BOARDS[b]);
		// The fragment now in the main container must be the difficulty screen.
		Fragment screen = activity.getSupportFragmentManager().findFragmentById(ResourceIds.fragment);
		assertTrue(screen instanceof DifficultyFragment);
		return screen.getView();
	}

	/** Clicks the preference's row in a settings screen's list, as a finger does. */
	public static void clickPreference(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		// The shadow builds the list's rows so the adapter's items can be found and clicked.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				assertTrue(shadowOf(list).performItemClick(i));
				return;
			}
		}
		// No row has the key, so the error carries the key as its message.
		throw new AssertionError(key);
	}
}
