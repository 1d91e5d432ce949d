/*
 * A JUnit rule run around each test: it saves the default uncaught-exception handler, clears the
 * statics through reset, and after the test puts the handler back before clearing them again.
 * drainAsyncTasks is a separate helper for tests that start background work.
 */
package android.database;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.connection.ConnectionManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preferences.PreferencesManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test rule: the library keeps its database handle, preferences and connectivity manager in statics
 * that outlive a test, and the crash handler replaces the thread default; each test starts and ends
 * without them, with the handler it found.
 */
public class TestStatics extends ExternalResource {
    private Thread.UncaughtExceptionHandler handler;

    @Override protected void before() {
        // Saved before anything in the test can replace it, so after() restores the handler the
        // test found.
        handler = Thread.getDefaultUncaughtExceptionHandler();
        reset();
    }

    @Override protected void after() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        reset();
    }

    /** Closes the database and lets the library open the current test's preferences and connectivity. */
    public static void reset() {
        // Closed before it is dropped, so the next test does not get a handle that is still open.
        if (DatabaseAdapter.mDb != null) DatabaseAdapter.mDb.close();
        DatabaseAdapter.mDb = null;
        DatabaseAdapter.numRetries = 0;
        ReflectionHelpers.setStaticField(PreferencesManager.class, "systemSharedPreferences", null);
        ReflectionHelpers.setStaticField(ConnectionManager.class, "mCM", null);
    }

    /** Waits for the AsyncTasks queued so far (serial executor), then runs what they posted. */
    public static void drainAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this countdown fires only after every task
        // queued before it. The assert fails if that takes more than 20 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
