// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui;

/**
 * The one Scoreloop manager. Nothing is fetched: achievements count as loaded once asked for, there are
 * no local scores left to submit and no challenge under way to cancel.
 */
public class ScoreloopManagerSingleton {
	private static final ScoreloopManagerSingleton INSTANCE = new ScoreloopManagerSingleton();
	private boolean achievementsLoaded;

	public static ScoreloopManagerSingleton get() {
		return INSTANCE;
	}

	public boolean hasLoadedAchievements() {
		return achievementsLoaded;
	}

	public void loadAchievements(Runnable continuation) {
		achievementsLoaded = true;
		if (continuation != null)
			continuation.run();
	}

	public void cancelChallenge() {
	}

	/** No game play is started from here, so the observer is never called. */
	public void setOnStartGamePlayRequestObserver(OnStartGamePlayRequestObserver observer) {
	}

	public void submitLocalScores(Runnable continuation) {
		if (continuation != null)
			continuation.run();
	}
}
