/*
 * Installs a process-wide uncaught exception handler that turns any crash into a launch of
 * CrashReportActivity, carrying the printed stack trace and the report URL, and then kills the
 * process. attach is the only way to create one, because the constructor is private.
 */
package android.crashreport;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	public static boolean DISPLAY_LOG = true;
    private static final String TAG = "[Util]";
    private Context mContext;
    private String mUrl = "";

    private CrashReportHandler(Context c, String url) {
        mContext = c;
        mUrl = url;
    }

    /**
     * Replaces any default handler installed before, for every thread.
     */
    public static void attach(Context c, String url) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(c, url));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);

        Intent intent = new Intent(mContext, CrashReportActivity.class);
        intent.putExtra(CrashReportActivity.EXTRA_STACKTRACE, result.toString());
        intent.putExtra(CrashReportActivity.EXTRA_URL, mUrl);
        // Required because mContext need not be an Activity, and starting an activity from a
        // non-Activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (DISPLAY_LOG) {
        	Log.e(TAG, result.toString());
        }

        if (mContext != null) mContext.startActivity(intent);

        // Ends the crashed process right after the start request; the exception is not passed on
        // to any earlier handler.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
