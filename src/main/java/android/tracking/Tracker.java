/*
 * Static wrapper around one shared AnalyticsService. start opens a session, trackPageView and
 * trackEvent queue hits with a "pageview" or "event" type, dispatch flushes the queue and stop
 * ends the session.
 */
package android.tracking;

import android.content.Context;

import analytics.AnalyticsService;

/**
 * Analytics facade: page views and events are queued in the analytics service and sent on
 * dispatch(). Hits made before start() are queued too and go out with the first session.
 */
public final class Tracker {
    private static AnalyticsService service = new AnalyticsService();

    private Tracker() {
    }

    /** Starts a session for the account; dispatchPeriod is in seconds. */
    public static void start(Context context, String accountId, int dispatchPeriod) {
        // The application context outlives any single Activity that calls this.
        service.startSession(context.getApplicationContext(), accountId, dispatchPeriod);
    }

    public static void trackPageView(String page) {
        service.queue("pageview", page);
    }

    public static void trackEvent(String category, String action) {
        // The short form sends a null label and value 0, e.g. ("Game", "Start") queues
        // "Game/Start/null/0".
        trackEvent(category, action, null, 0);
    }

    public static void trackEvent(String category, String action, String label, int value) {
        service.queue("event", category + "/" + action + "/" + label + "/" + value);
    }

    public static void dispatch() {
        service.dispatch();
    }

    public static void stop() {
        service.stopSession();
    }
}
