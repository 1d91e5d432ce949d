/*
 * Checks whether the server has a newer build than the one installed and reports the result with a
 * toast. On the caller's thread it saves the package, server URL and force flag. It runs only when
 * connected, and only when the stored timestamp has expired or the check is forced; it then reads
 * the installed versionCode. An AsyncTask fetches the reply off the UI thread, parses it and
 * stores the new timestamp, and onPostExecute shows the toast on the UI thread.
 */
package android.update;

import android.connection.ConnectionManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preferences.PreferencesManager;
import android.widget.Toast;

import app.resources2.Strings;

import expiry.ExpiryDate;

import net.HttpRequest;

/**
 * Specific purpose UpdateCheck Class
 * 
 * 
 */
public class UpdateCheck {

	/**
	 * Number of days passed to isExpiredAfterDays before a new check is due.
	 */
	private static final int		UPDATE_INTERVAL_CHECK	= 1;
	private static String			mPackage				= "";
	private static String			mNewTimestamp			= "";
	private static String			mUrl					= "";
	private static boolean			isForcedUpdate;
	private static int				mNewCode;
	private static int				mOldCode;

	/**
	 * Each check keeps the context it was given; the other state is static, so each call
	 * overwrites the fields used by any check still running.
	 */
	public static void checkUpdates(Context context, String cvsPackage,
			String serverUrl, boolean forceUpdate) {
		mPackage = cvsPackage;
		mUrl = serverUrl;
		isForcedUpdate = forceUpdate;

		if (ConnectionManager.isConnected(context)) {
			String currentTimestamp = PreferencesManager.getUpdateCheck(context,
					cvsPackage);
			ExpiryDate lastCheck = new ExpiryDate(currentTimestamp);

			if (lastCheck.isExpiredAfterDays(UPDATE_INTERVAL_CHECK)
					|| isForcedUpdate) {
				PackageManager pm = context.getPackageManager();
				try {
					PackageInfo info = pm.getPackageInfo(
							context.getPackageName(), 0);
					// If the lookup fails, mOldCode keeps its last value, which starts at 0.
					mOldCode = info.versionCode;
				} catch (PackageManager.NameNotFoundException e) {

				}

				AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

					@Override
					protected Boolean doInBackground(Void... params) {
						boolean isSuccessful = false;
						String responseTxt;
						responseTxt = HttpRequest.fetch(mUrl, "");

						if (responseTxt == null)
							return false;
						if (responseTxt.compareTo("") == 0)
							return false;

						// A reply such as "42##2.1##stamp" gives three parts and mNewCode 42; any
						// other count returns false and saves no timestamp.
						String[] values = responseTxt.split("##");
						if (values.length == 3) {
							try {
								mNewCode = Integer.valueOf(values[0]);
								isSuccessful = true;
							} catch (NumberFormatException exception) {
								return false;
							}
							// The middle field is not read; only the code and the timestamp are
							// used.
							mNewTimestamp = values[2];

							PreferencesManager.setUpdateCheck(context,
									mPackage, mNewTimestamp);
						}
						return isSuccessful;
					}

					@Override
					protected void onPostExecute(Boolean result) {
						if (result) {
							// With 41 installed and 42 on the server, the available toast shows;
							// with 42 on both, a toast shows only when forced.
							if (mOldCode < mNewCode) {

								Toast.makeText(context,
										Strings.update_available,
										Toast.LENGTH_LONG).show();
							}
							if (mOldCode >= mNewCode && isForcedUpdate) {
								Toast.makeText(context, Strings.update_none,
										Toast.LENGTH_LONG).show();
							}
						}

					}

				};
				task.execute((Void) null);

			}
		}
	}
}
