/*
 * Shows a profile editing screen with username, password and country widgets, filled from
 * ProfileStore when the activity is created. bindViews must run before populateFields, because
 * populateFields writes into the widgets it finds. Choosing a country in the spinner writes the
 * position and label back into countryIndex and countryName. The update button's listener is
 * handed the activity itself. On resume, a SaveProfileTask is started while the loaded profile
 * status is 0.
 */
package com.ralvivan.minesweeper3dbase;

import android.misc.MiscUtils;
import android.os.Bundle;
import android.tracking.Tracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralvivan.minesweeper3dbase.common.BaseActivity;
import com.ralvivan.minesweeper3dbase.profile.ProfileStore;

public class ProfileSelect extends BaseActivity {
	
	/**
	 * Loaded only in populateFields, which runs once from onCreate, so later resumes see the value
	 * from creation time.
	 */
	int profileStatus = 0;
	String username = "";
	String passwordHash = "";
	String tileSkinUrl = "";
	String countryName = "";
	/**
	 * Position in R.array.countries, kept in step with countryName both here and in the spinner
	 * listener.
	 */
	int countryIndex = 0;
	

	private Button updateButton = null;
	EditText usernameField  = null;
	EditText passwordField = null;
	
	private Spinner countrySpinner = null;
	private ArrayAdapter countryAdapter = null;
	
	
	
	final void populateFields() {
		ProfileStore.init();
		profileStatus = ProfileStore.getProfileStatus(this);
		username = ProfileStore.getUsername(this);
		passwordHash = ProfileStore.getPasswordHash(this);
		countryIndex = ProfileStore.getCountryIndex(this);
		// The stored index must fall inside the countries array, or this lookup throws.
		countryName = getResources().getStringArray(R.array.countries)[countryIndex];
		
		
		usernameField.setText(username);
		// The field is always cleared, and only its hint tells the user whether a password exists,
		// so the stored hash is never shown as text.
		passwordField.setText("");
		// The stored hash still equals the default derived from the device when no password was set
		if ( MiscUtils.calcMD5(MiscUtils.calcMD5(MiscUtils.getAndroidID(this)) + "SALT_PLACEHOLDER").equals(this.passwordHash) ) {
			passwordField.setHint(StringResources.password_not_set);
		}
		else {
			passwordField.setHint(StringResources.password_already_set);
		}
		countrySpinner.setSelection(countryIndex);
	}
	
	private void bindViews() {
		usernameField = (EditText) findViewById(R.id.edit_username);
		passwordField = (EditText) findViewById(R.id.edit_password);

		// The adapter reads the same countries array as populateFields, so spinner positions line
		// up with countryIndex.
		countryAdapter = ArrayAdapter.createFromResource(this, R.array.countries, LayoutIds.spinner);
		countryAdapter	.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner = (Spinner) findViewById(R.id.edit_country);
		countrySpinner.setAdapter(countryAdapter);
		countrySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				countryIndex = position;
				countryName = (String) parent.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		
		 updateButton = (Button) findViewById(R.id.button_update);
		 updateButton.setOnClickListener(new UpdateClickListener(this));
	}

	private void releaseViews() {
		updateButton = null;
		usernameField = null;
		passwordField = null;
		countrySpinner = null;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed on entry even though the screen holds text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(LayoutIds.profile);
		Tracker.trackPageView("/SelectProfile");
		setupScreen(false);

		bindViews();
		// Must follow bindViews, since it calls setText, setHint and setSelection on the bound
		// widgets.
		populateFields();
	}
	
	@Override
	protected void onDestroy() {
		releaseViews();
		releaseResources();
		super.onDestroy();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A status of 0 triggers a save task on every resume until the activity is recreated with
		// a different stored status.
		if ( profileStatus == 0 ) {
		    new SaveProfileTask(this).execute((Void) null);
		}
	}

}
