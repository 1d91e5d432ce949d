package analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the analytics service behind android.tracking.Tracker (the real service is a
 * remote server). It keeps the hits in memory, queued until a dispatch within a session sends them
 * off; nothing reads them back.
 */
public class AnalyticsService {
    private final List<String> pending = new ArrayList<>();
    private String accountId = null;

    public synchronized void startSession(Context context, String accountId, int dispatchPeriod) {
        this.accountId = accountId;
    }

    public synchronized void queue(String type, String hit) {
        pending.add(type + ":" + hit);
    }

    /** Sends the queued hits of the open session; without a session they stay queued. */
    public synchronized void dispatch() {
        if (accountId == null)
            return;
        pending.clear();
    }

    public synchronized void stopSession() {
        accountId = null;
    }
}
