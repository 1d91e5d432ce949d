/*
 * Each test runs against a GameServer set up with useAsProxy, and reads back its request count and
 * stored reports; tearDown removes the exit-refusing SecurityManager and closes that server. The
 * helpers drive the library's asynchronous work to its end before anything is asserted: check
 * drains the update check's task, runService joins the worker thread and idles the main looper,
 * and click idles the looper after a press. The last test needs no server.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.crashreport.CrashReportActivity;
import android.crashreport.CrashReportHandler;
import android.database.TestStatics;
import android.os.Build;
import android.os.Looper;
import android.preferences.PreferencesManager;
import android.update.AppUpdate;
import android.update.UpdateCheck;
import android.update.UpdateService;
import android.widget.TextView;
import app.resources2.Ids;
import app.resources2.Strings;
import expiry.ExpiryDate;
import gameserver.GameServer;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The library's server jobs (crash report, update check, update service) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndCrashReportTest {
	private static final String PKG = "com.ralvivan.minesweeper3d", BASE = "http://game.example/";
	private Application app;
	private GameServer server;
	@Rule public final TestStatics statics = new TestStatics();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new GameServer().useAsProxy();
		// The crash handler ends the process with System.exit: here that exit is refused instead.
		System.setSecurityManager(new SecurityManager() {
			// Every permission other than exit is allowed, so only System.exit fails; without
			// these overrides the manager would also refuse ordinary checks the tests and
			// Robolectric rely on.
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkPermission(Permission perm, Object context) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
	}

	@After
	public void tearDown() throws Exception {
		System.setSecurityManager(null);
		server.close();
	}

	/** Runs the check, waits for its background task and its toast; the toast's text or null. */
	private String check(boolean force) throws InterruptedException {
		// Cleared first so a toast from an earlier check is never returned as this one's; null
		// then means this check showed none.
		ShadowToast.reset();
		UpdateCheck.checkUpdates(app, PKG, BASE + "modules/android/update.php", force);
		TestStatics.drainAsyncTasks();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts UpdateService as a caller does and waits for its worker; the activity it started, or null. */
	private Intent runService(String url) throws InterruptedException {
		Intent intent = new Intent(app, UpdateService.class).putExtra(UpdateService.EXTRA_PACKAGE, PKG);
		if (url != null) intent.putExtra(UpdateService.EXTRA_URL, url);
		Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
		// The worker is found by its thread name: if no thread has that name, nothing is awaited,
		// and each join gives up after 20 seconds.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("UpdateServiceTask")) t.join(20000);
		// Runs what the worker posted to the main looper before the next started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static void click(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void uncaughtExceptionSendsCrashReport() throws Exception {
		CrashReportHandler.attach(app, BASE);
		// Nothing catches this exception, so it reaches the handler attached above; join makes
		// sure the activity the handler starts exists before it is read.
		Thread crashing = new Thread(() -> { throw new IllegalStateException("boom here"); });
		crashing.start();
		crashing.join();

		Intent report = shadowOf(app).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(CrashReportActivity.class, report).setup().get();
		// The neutral button sends the report; draining async tasks lets the upload reach the
		// server before it is counted.
		click(AlertDialog.BUTTON_NEUTRAL);
		TestStatics.drainAsyncTasks();

		assertTrue(activity.isFinishing());
		assertEquals(1, server.reports().size());
		Map<String, String> fields = server.reports().get(0);
		assertEquals("1.0", fields.get("version"));
		// The stack arrives escaped: it must start with "java.lang.IllegalStateException: boom
		// here", a newline, a tab and "at ", each space written _s_, the newline _n_ and the tab
		// _t_.
		assertTrue(fields.get("stack"), fields.get("stack").startsWith("java.lang.IllegalStateException:_s_boom_s_here_n__t_at_s_"));
		assertFalse(fields.get("user").isEmpty());
		assertEquals(Build.BRAND, fields.get("brand"));
		assertEquals(Build.DEVICE, fields.get("device"));
		assertEquals(Build.PRODUCT, fields.get("product"));
		assertEquals(Build.MODEL, fields.get("model"));
	}

	@Test
	public void newerVersionIsAnnouncedAndOffered() throws Exception {
		server.setVersion("2", "2.0");
		assertEquals(app.getString(Strings.update_available), check(false));

		PreferencesManager.setUpdateCheck(app, PKG, "0");
		Intent offer = runService(BASE);
		assertEquals(AppUpdate.class.getName(), offer.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(AppUpdate.class, offer).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("1.0", ((TextView) dialog.findViewById(Ids.old_version)).getText().toString());
		assertEquals("2.0", ((TextView) dialog.findViewById(Ids.new_version)).getText().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + PKG, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(AppUpdate.class, offer).setup().get();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sameVersionIsReportedOnlyWhenForcedAndAskedOncePerDay() throws Exception {
		server.setVersion("1", "1.0");
		// Same version and not forced: no toast, and a second call on the same day sends no
		// request, so the count stays at 1.
		assertNull(check(false));
		assertEquals(1, server.updateRequests());
		assertNull(check(false));
		assertEquals(1, server.updateRequests());
		// Forcing asks again (count 2) and answers even when nothing is newer.
		assertEquals(app.getString(Strings.update_none), check(true));
		assertEquals(2, server.updateRequests());
		// Update picked twice before the first answer: both answer
		UpdateCheck.checkUpdates(app, PKG, BASE + "modules/android/update.php", true);
		assertEquals(app.getString(Strings.update_none), check(true));
		assertEquals(4, server.updateRequests());
	}

	@Test
	public void serviceIgnoresAMalformedOrMissingReply() throws Exception {
		// Both runs must start no activity: first with the server answering version "abc", then
		// with no EXTRA_URL given.
		server.setVersion("abc", "x");
		assertNull(runService(BASE));
		assertNull(runService(null));
	}

	@Test
	public void expiryCountsWholeDaysAcrossMonthEnds() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		Calendar date = Calendar.getInstance();
		// Calendar.add rolls back into the previous month when needed, so the date is always ten
		// days old: expired after 9 days, not after 30.
		date.add(Calendar.DAY_OF_MONTH, -10);
		assertFalse(new ExpiryDate(format.format(date.getTime())).isExpiredAfterDays(30));
		assertTrue(new ExpiryDate(format.format(date.getTime())).isExpiredAfterDays(9));
		assertTrue(new ExpiryDate("0").isExpiredAfterDays(1));
	}
}
