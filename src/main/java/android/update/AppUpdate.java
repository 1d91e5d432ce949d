/*
 * Activity that exists only to show an update dialog. onCreate reads the server URL, the market
 * URI and the old and new version labels from the launching intent, attaches crash reporting with
 * that URL and asks for the dialog straight away. The confirm button opens the URI with
 * ACTION_VIEW; the confirm button, the cancel button and the back key each finish the activity.
 * UpdateService starts it with these extras.
 */
package android.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.crashreport.CrashReportHandler;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.resources2.Drawables;
import app.resources2.Ids;
import app.resources2.Layouts;
import app.resources2.Strings;

public class AppUpdate extends Activity {

	private static final int	DIALOG_UPDATE	= 1;
	/**
	 * These defaults are replaced in onCreate, and getStringExtra yields null for any extra the
	 * intent lacks.
	 */
	private String				mUrl			= "";
	private String				mUri			= "";
	private String				mNewVersion		= "";
	private String				mOldVersion		= "";
	public static final String	EXTRA_URL		= "updateUrl";
	public static final String	EXTRA_URI		= "updateUri";
	public static final String	EXTRA_NEWVERSION	= "updateNewVersion";
	public static final String	EXTRA_OLDVERSION	= "updateOldVersion";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUrl = getIntent().getStringExtra(EXTRA_URL);
		mUri = getIntent().getStringExtra(EXTRA_URI);
		mNewVersion = getIntent().getStringExtra(EXTRA_NEWVERSION);
		mOldVersion = getIntent().getStringExtra(EXTRA_OLDVERSION);

		CrashReportHandler.attach(this, mUrl);

		// The managed-dialog call builds the dialog through onCreateDialog and shows it over this
		// activity.
		showDialog(DIALOG_UPDATE);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only DIALOG_UPDATE builds a dialog; any other id returns null.
		switch (id) {
			case DIALOG_UPDATE:
				LayoutInflater factory = LayoutInflater.from(this);
				View updateDialog = factory.inflate(Layouts.update, null);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(Strings.update_title);
				builder.setIcon(Drawables.dialog_alert);
				builder.setView(updateDialog);

				TextView oldVersion = (TextView) updateDialog
						.findViewById(Ids.old_version);
				// The null checks let a layout without these views still produce a dialog.
				if (oldVersion != null)
					oldVersion.setText(mOldVersion);

				TextView newVersion = (TextView) updateDialog
						.findViewById(Ids.new_version);
				if (newVersion != null)
					newVersion.setText(mNewVersion);

				builder.setPositiveButton(Strings.update,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									Intent marketIntent = new Intent(
											Intent.ACTION_VIEW, Uri.parse(mUri));
									startActivity(marketIntent);
								} catch (ActivityNotFoundException anfE) {
									Toast.makeText(
											getBaseContext(),
											Strings.update_market,
											Toast.LENGTH_LONG).show();
								}

								// Runs after both the success and the toast paths, so the activity
								// always closes.
								finish();
							}
						});

				builder.setNegativeButton(Strings.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});

				dialog = builder.create();
				break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		// After a back press finishes the activity, false still leaves every key marked as not
		// handled.
		return false;
	}

}
