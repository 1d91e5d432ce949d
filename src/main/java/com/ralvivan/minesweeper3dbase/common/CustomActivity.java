/*
 * Options menu shared by the app's activities: it inflates the main menu, hides the buy item when
 * no purchase is possible, and dispatches each selected item. Settings opens SettingsSelect with
 * its endpoints and tokens as extras. Leaderboards, achievements and update first check
 * connectivity and show dialog 3 when offline. Buy tries the market listing, help and about show
 * dialogs 1 and 2 from CustomActivityBase.onCreateDialog, and any other id goes to the framework.
 */
package com.ralvivan.minesweeper3dbase.common;

import android.connection.ConnectionManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.tracking.Tracker;
import android.update.UpdateCheck;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.ralvivan.minesweeper3dbase.R;
import com.ralvivan.minesweeper3dbase.SettingsSelect;

public class CustomActivity extends CustomActivityBase {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main, menu);
	    
	    return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		final int id = item.getItemId();
		
		if (id == R.id.menu_settings) {
			final String GAT = "UA-XXXXXXX-X";
			final String NAME_2 = "http://game.example/modules/android/name2.php";
			final String PASSWORD = "http://game.example/modules/android/password.php";
			final String COUNTRY = "http://game.example/modules/android/country.php";
			final String PLAYER = "http://game.example/modules/android/player3.php";
			final String RECORDS = "http://game.example/modules/android/records.php";
			final String TOKEN = "3dm3D Mines";
			final String LOGIN_TOKEN = "3dm";
			
			// SettingsSelect gets these values only as extras under the keys below, so any reader
			// has to use the same key names.
			Intent settings = new Intent(this, SettingsSelect.class);
			settings.putExtra("settingsGAT", GAT);
			settings.putExtra("settingsUrlName", NAME_2);
			settings.putExtra("settingsUrlPassword", PASSWORD);
			settings.putExtra("settingsUrlCountry", COUNTRY);
			settings.putExtra("settingsUrlPlayer", PLAYER);
			settings.putExtra("settingsUrlRecords", RECORDS);
			settings.putExtra("settingsBadgeToken", TOKEN);
			settings.putExtra("settingsLoginToken", LOGIN_TOKEN);
			startActivity(settings);
			
			Tracker.trackPageView("/Menu/Settings");
		} else if (id == R.id.menu_records) {
			// When offline, dialog 3 (ConnectionDialog) is shown and the leaderboards screen is
			// not opened.
			if (!ConnectionManager.isConnected(this)) {
				showDialog(3);
				Tracker.trackPageView("/Minesweeper3D/Scoreloop/ErrorConnection");
			} else {
				Tracker.trackPageView("/Minesweeper3D/Scoreloop/LeaderboardsScreen");
				startActivity(new Intent(this, LeaderboardsScreenActivity.class));
			}
		} else if (id == R.id.menu_awards) {
			if (!ConnectionManager.isConnected(this)) {
				showDialog(3);
				Tracker.trackPageView("/Minesweeper3D/Scoreloop/ErrorConnection");
			} else {
				Tracker.trackPageView("/Minesweeper3D/Scoreloop/AchievementsScreen");
				startActivity(new Intent(this, AchievementsScreenActivity.class));
			}
		} else if (id == R.id.menu_update) {
			if (!ConnectionManager.isConnected(this)) {
				showDialog(3);
				Tracker.trackPageView("/Menu/Update/ErrorConnection");
			} else {
				final String URL = "http://game.example/modules/android/update.php";
				UpdateCheck.checkUpdates(this, PurchaseState.getUpdateId(), URL, true);
				Tracker.trackPageView("/Menu/Update");
			}
		} else if (id == R.id.menu_buy) {
			// Any store type other than 4 tries the market listing. With 4, only the page view is
			// tracked and nothing is opened.
			if (PurchaseState.storeType != 4) {
				try {
					this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mines3d")));
					Tracker.trackPageView("/Menu/Buy/AndroidMarket");
				} catch (ActivityNotFoundException e) {
					Tracker.trackPageView("/Menu/Buy/Error");
					Tracker.trackPageView("/Menu/Buy/Paypal");
				}
			} else
				Tracker.trackPageView("/Menu/Buy/Paypal");
		} else if (id == R.id.menu_help) {
			this.showDialog(1);
			Tracker.trackPageView("/Menu/Help");
		} else if (id == R.id.menu_about) {
			this.showDialog(2);
			Tracker.trackPageView("/Menu/About");
		} else {
			// Each handled branch above falls through to return true to mark the item consumed.
			// Only ids not handled here reach super.
			return super.onMenuItemSelected(featureId, item);
		}
		
	    return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs before each time the menu is shown, so the buy item follows the current
		// purchase state. The item comes from the menu inflated in onCreateOptionsMenu.
		if (!PurchaseState.canPurchase()) {
			MenuItem buy = menu.findItem(R.id.menu_buy);
			buy.setVisible(false);
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
}
