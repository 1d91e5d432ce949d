/*
 * Background update check that runs each time the service is started. onStart reads the package
 * and server URL from the intent and builds a market URI from the package. When connected, and
 * when the stored timestamp has expired or a force was set, it records the installed version and
 * starts a worker thread running mUpdateTask. That task fetches the update script, parses
 * "code##name##timestamp", opens AppUpdate for a higher code and saves the timestamp. Toasts go
 * through mHandler because the task is not on the UI thread.
 */
package android.update;

import android.app.Service;
import android.connection.ConnectionManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.crashreport.CrashReportHandler;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preferences.PreferencesManager;
import android.widget.Toast;

import app.resources2.Strings;

import expiry.ExpiryDate;

import net.HttpRequest;

public class UpdateService extends Service {

	/**
	 * Appended to mUrl with no separator, so mUrl must supply any trailing slash.
	 */
	private static final String URL_UPDATE = "modules/android/update.php";

	private static final int	UPDATE_INTERVAL_CHECK	= 1;
	/**
	 * Static, so the installed version persists across starts; it stays 1 if the package lookup
	 * never succeeds.
	 */
	private static int			local_versionCode		= 1;
	private static String		local_versionNumber		= "";
	/**
	 * Shared between callers and the worker thread: set through setForceUpdate and cleared only
	 * after a three-field reply.
	 */
	private static boolean		forceUpdate				= false;

	private final IBinder		mBinder					= new LocalBinder();
	private String				mPackage				= "";
	private String				mUrl					= "";
	private String				mUri					= "";

	private static final String	CSV_FIELD_SPLIT			= "##";
	public static final String	EXTRA_PACKAGE			= "updatePackage";
	public static final String	EXTRA_URL				= "updateUrl";
	/**
	 * Followed by the package name to form mUri, which AppUpdate opens.
	 */
	public static final String	MARKET_URI				= "market://details?id=";

	/**
	 * Created while the service is constructed, so posted runnables run on that thread rather than
	 * the worker.
	 */
	final Handler				mHandler				= new Handler();
	final Runnable				mErrorToast				= new Runnable() {

															public void run() {
																Toast
																		.makeText(
																				getBaseContext(),
																				Strings.update_error,
																				Toast.LENGTH_LONG)
																		.show();
															}
														};

	final Runnable				mNoneToast				= new Runnable() {

															public void run() {
																Toast
																		.makeText(
																				getBaseContext(),
																				Strings.update_none,
																				Toast.LENGTH_LONG)
																		.show();
															}
														};
	Runnable					mUpdateTask				= new Runnable() {

															public void run() {
																String responseTxt;
																responseTxt = HttpRequest
																		.fetch(
																				mUrl
																						+ URL_UPDATE,
																				"");

																// An empty or missing reply ends the check. It raises an
																// error toast only when forced and stores no timestamp.
																if (responseTxt == null || responseTxt
																		.compareTo("") == 0) {
																	if (forceUpdate) {
																		mHandler
																				.post(mErrorToast);
																	}
																	return;
																}
																// decomposing
																// the csv
																// response
																String[] values = responseTxt
																		.split(CSV_FIELD_SPLIT);
																if (values.length == 3) {
																	String version = values[0];
																	String versionName = values[1];
																	String timestamp = values[2];
																	int version_code;
																	try {
																		version_code = Integer.valueOf(version);
																	} catch (NumberFormatException exception) {
																		// A non-numeric code ends the task silently: no
																		// toast, no timestamp, and the force flag stays set.
																		return;
																	}
																	// With server code 5 and local code 4 the dialog
																	// opens; with 4 on both, the none toast shows only
																	// when forced.
																	if (version_code > local_versionCode) {
																		Intent dialogIntent = new Intent(
																				UpdateService.this,
																				AppUpdate.class);
																		// Starting an activity from a service context
																		// requires a new task.
																		dialogIntent
																				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																		dialogIntent
																				.putExtra(
																						AppUpdate.EXTRA_URL,
																						mUrl);
																		dialogIntent
																				.putExtra(
																						AppUpdate.EXTRA_URI,
																						mUri);
																		dialogIntent
																				.putExtra(
																						AppUpdate.EXTRA_NEWVERSION,
																						versionName);
																		dialogIntent
																				.putExtra(
																						AppUpdate.EXTRA_OLDVERSION,
																						local_versionNumber);
																		startActivity(dialogIntent);
																	} else {
																		if (forceUpdate) {
																			mHandler
																					.post(mNoneToast);
																		}
																	}
																	forceUpdate = false;
																	// Saving the server's timestamp restarts the
																	// interval that onStart checks.
																	PreferencesManager
																			.setUpdateCheck(
																					getBaseContext(),
																					mPackage,
																					timestamp);
																}
															}
														};

	/**
	 * Must be called before the service is started to affect the next onStart.
	 */
	public static void setForceUpdate(boolean theForce) {
		forceUpdate = theForce;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		mPackage = intent.getStringExtra(EXTRA_PACKAGE);
		mUrl = intent.getStringExtra(EXTRA_URL);
		mUri = MARKET_URI + mPackage;

		CrashReportHandler.attach(this, mUrl);

		if (ConnectionManager.isConnected(getBaseContext())) {
			String currentTimestamp = PreferencesManager.getUpdateCheck(this,
					mPackage);
			ExpiryDate lastCheck = new ExpiryDate(currentTimestamp);

			if (lastCheck.isExpiredAfterDays(UPDATE_INTERVAL_CHECK)
					|| forceUpdate) {
				PackageManager pm = getPackageManager();
				try {
					PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
					local_versionCode = info.versionCode;
					local_versionNumber = info.versionName;
				} catch (PackageManager.NameNotFoundException e) {

				}
				// The task runs on its own thread because HttpRequest.fetch runs inside it and
				// onStart must return promptly.
				Thread updateThread = new Thread(null, mUpdateTask,
						"UpdateServiceTask");
				updateThread.start();
			}
		}
		// Called straight after the thread starts, without waiting for it.
		stopSelf();
	}

	/**
	 * Lets bound clients in the same process reach this service instance through getService.
	 */
	public class LocalBinder extends Binder {
		UpdateService getService() {
			return UpdateService.this;
		}
	}
}
