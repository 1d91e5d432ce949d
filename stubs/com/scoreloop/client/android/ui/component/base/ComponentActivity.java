// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui.component.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.R;

import java.util.HashMap;

/**
 * A Scoreloop screen. Its values and arguments are the extras it was started with; the game modes are the
 * string array sl_modes; a score screen is the leaderboards screen started with the mode and leaderboard.
 */
public abstract class ComponentActivity extends Activity {
	/** Dialog that lets the player pick a game mode; its choice goes to the activity's DialogInterface.OnClickListener. */
	private static final int DIALOG_GAME_MODE = 18;
	private ValueStore values;

	/** Named values of a screen. */
	public static class ValueStore {
		private final HashMap<String, Object> values = new HashMap<String, Object>();

		public Object getValue(String key, Object defaultValue) {
			return values.containsKey(key) ? values.get(key) : defaultValue;
		}

		public void putValue(String key, Object value) {
			values.put(key, value);
		}
	}

	/** The game's Scoreloop settings. */
	public class Configuration {
		public String[] getModesNames() {
			return getResources().getStringArray(R.array.sl_modes);
		}
	}

	/** The game that Scoreloop knows: this application. */
	public class Game {
		public String getName() {
			return getApplicationInfo().loadLabel(getPackageManager()).toString();
		}
	}

	/** Makes the descriptions of the screens to show. */
	public class Factory {
		public Intent createScoreScreenDescription(Game game, int mode, int leaderboard) {
			return new Intent(ComponentActivity.this, LeaderboardsScreenActivity.class)
					.putExtra("mode", mode).putExtra("leaderboard", leaderboard);
		}
	}

	public ValueStore getScreenValues() {
		if (values == null) {
			values = new ValueStore();
			Bundle extras = getIntent().getExtras();
			if (extras != null)
				for (String key : extras.keySet())
					values.putValue(key, extras.get(key));
		}
		return values;
	}

	public ValueStore getActivityArguments() {
		return getScreenValues();
	}

	public Configuration getConfiguration() {
		return new Configuration();
	}

	public Game getGame() {
		return new Game();
	}

	public Factory getFactory() {
		return new Factory();
	}

	public void display(Intent screenDescription) {
		startActivity(screenDescription);
	}

	/** The mode dialog lists every mode, so a row's position is its mode. */
	protected int getModeForPosition(int position) {
		return position;
	}

	protected void showDialogSafe(int id, boolean always) {
		if (!isFinishing())
			showDialog(id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != DIALOG_GAME_MODE)
			return super.onCreateDialog(id);
		DialogInterface.OnClickListener listener = this instanceof DialogInterface.OnClickListener
				? (DialogInterface.OnClickListener) this : null;
		return new AlertDialog.Builder(this).setItems(getConfiguration().getModesNames(), listener).create();
	}
}
