/*
 * Shows a crash dialog for a stack trace and report URL handed over in the launching intent. When
 * the user taps OK and a network connection is up, a background task sends the report, and the
 * activity finishes either way. onCreate copies both extras into static fields, which the task
 * reads later. The task flattens the trace, gathers the app version, device id and build fields,
 * and sends them to that URL as one URL-encoded query string.
 */
package android.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.connection.ConnectionManager;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.misc.MiscUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import app.resources2.Drawables;
import app.resources2.Strings;
import net.HttpRequest;

public class CrashReportActivity extends Activity {
	/**
	 * Intent extra keys; CrashReportHandler fills both when it starts this activity.
	 */
	public final static String EXTRA_STACKTRACE = "crashreportStacktrace";
	public final static String EXTRA_URL = "crashreportUrl";
	private static final String
		HTTP_PARAM_STACK = "stack",
		HTTP_PARAM_VERSION = "version",
		HTTP_PARAM_BRAND = "brand",
		HTTP_PARAM_MODEL = "model",
		HTTP_PARAM_PRODUCT = "product",
		HTTP_PARAM_DEVICE = "device",
		HTTP_PARAM_USER = "user";

	/**
	 * Static so SendCrashReportTask can still read them after finish() has run; each onCreate
	 * overwrites them.
	 */
	private static String mStacktrace = "", mUrl = "";
	private final static int DIALOG_CRASH = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mStacktrace = getIntent().getStringExtra(EXTRA_STACKTRACE);
		mUrl = getIntent().getStringExtra(EXTRA_URL);
		// Display the dialog.
		showDialog(DIALOG_CRASH);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DIALOG_CRASH:
			AlertDialog.Builder builder = new AlertDialog.Builder(CrashReportActivity.this);

			builder.setIcon(Drawables.dialog_alert);
			builder.setTitle(Strings.crashreport_title);
			builder.setMessage(Strings.crashreport_message);
			builder.setNeutralButton(Strings.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							// The report is sent only if ConnectionManager sees a connected active
							// network, otherwise it is dropped; finish() follows at once, so the
							// task keeps running after the activity is gone.
							if (ConnectionManager.isConnected(getBaseContext())) new SendCrashReportTask().execute();
							// Close the activity.
							finish();
						}
					});
			dialog = builder.create();

			break;
		}

		return dialog;
	}

	private void sendCrash(String stackTrace, String url) {
	}

	/**
	 * This task sends the crash report to the configured URL.
	 */
	private class SendCrashReportTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Prepare the stacktrace.
			String stacktrace = mStacktrace.replace("\n", "_n_").replace(" ", "_s_").replace("\t", "_t_");
			// Whitespace is swapped for markers before encoding, so "at a\n" becomes "at_s_a_n_";
			// after that every '#' is removed.
			stacktrace = stacktrace.replace("#", "");
			// Obtain a user id.
			String userId = MiscUtils.getAndroidID(getApplicationContext());

			// Obtain the version.
			final PackageManager pm = getPackageManager();
			// Stays empty if the package lookup fails, and an empty version value is then sent.
			String version = "";
			try {
				PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
				version = pi.versionName;
			} catch (NameNotFoundException e) {}

			// Prepare the request.
			String query = HTTP_PARAM_VERSION + "=" + Uri.encode(version) + "&"	+
							HTTP_PARAM_USER + "=" + Uri.encode(userId) + "&"		+
							HTTP_PARAM_STACK + "=" + Uri.encode(stacktrace) + "&"	+
							HTTP_PARAM_BRAND + "=" + Uri.encode(Build.BRAND) + "&"	+
							HTTP_PARAM_DEVICE + "=" + Uri.encode(Build.DEVICE) + "&"+
							HTTP_PARAM_PRODUCT + "=" + Uri.encode(Build.PRODUCT) + "&"+
                            HTTP_PARAM_MODEL + "=" + Uri.encode(Build.MODEL);

			// Pairs are joined with '&' as key=value, each value URL-encoded, and sent to the
			// URL that the crash handler passed.
			HttpRequest.fetch(mUrl, query);

			return null;
		}
	}
}
