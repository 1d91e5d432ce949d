/*
 * Keeps the challenge state and level in static fields for the whole process. The state starts as
 * NONE and the level as null, and each changes only when it is set.
 */
package com.ralvivan.minesweeper3dbase.common;

/** State the older screens share: the Scoreloop challenge under way and its game mode. */
public final class Application {
	private static ChallengeState challengeState = ChallengeState.NONE;
	private static Integer challengeLevel = null;

	private Application() {
	}

	public static ChallengeState getChallengeState() {
		return challengeState;
	}

	public static void setChallengeState(ChallengeState state) {
		challengeState = state;
	}

	public static void setChallengeLevel(Integer level) {
		challengeLevel = level;
	}
}
