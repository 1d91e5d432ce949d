/*
 * Three states. Application holds the current one, starting at NONE.
 */
package com.ralvivan.minesweeper3dbase.common;

/** Where a Scoreloop challenge stands. */
public enum ChallengeState {
	NONE, CHALLENGE, CHALLENGE_CANCELLED
}
