/*
 * Maps a board type and difficulty to leaderboard and achievement ids, and turns record buttons
 * numbered 1..36 into those pairs. Buttons come in runs of three (easy, medium, hard), so a
 * button's difficulty is (button - 1) mod 3. The board for each run follows a fixed order in the
 * resolve methods: 0, 5, 1, 6, 2, 3, 4, then 7 to 11. A result of -1 means no match. Best times
 * are kept in the shared static bestTimes map as RecordEntry values, where a time of -1 marks a
 * board that has never been cleared.
 */
package com.ralvivan.minesweeper3dbase.board;

import android.app.Activity;
import android.misc.MiscUtils;

import com.ralvivan.minesweeper3dbase.AppResourceIds;
import com.ralvivan.minesweeper3dbase.AchievementIds;

import java.util.HashMap;
import java.util.Locale;

public class ScoreLookup {
	/**
	 * Twelve resource ids. They are parallel to buttonNames, so the same index gives a button and
	 * its display name.
	 */
	public final static Integer[] buttonIds = {
		AppResourceIds.button_box,
		AppResourceIds.button_pyramid,
		AppResourceIds.button_almost2d,
		AppResourceIds.button_room,
		AppResourceIds.button_cross,
		AppResourceIds.button_peaks,
		AppResourceIds.button_drillbox,
		AppResourceIds.button_holes,
		AppResourceIds.button_stairs,
		AppResourceIds.button_diamond,
		AppResourceIds.button_pluses,
		AppResourceIds.button_honeyhive,
	};
	
	/**
	 * Same length and order as buttonIds. An entry and the id at the same index describe one
	 * button.
	 */
	public final static String[] buttonNames = {
		"Box",
		"Pyramid",
		"Almost2D",
		"Room",
		"Cross",
		"Peaks",
		"DrillBox",
		"Holes",
		"Stairs",
		"Diamond",
		"Pluses",
		"HoneyHive"
	};
	
	/**
	 * Indexed by the difficulty code 0, 1 or 2, which is the code that difficultyOf returns and
	 * that the id methods take.
	 */
	public final static String[] difficultyNames = {
		"Easy",
		"Medium",
		"Hard"
	};
	
	/**
	 * Static, so every caller and every screen reads and writes the same map. The keys are plain
	 * strings, and this class never builds them.
	 */
	public static HashMap<String, RecordEntry> bestTimes = new HashMap<String, RecordEntry>();
	public static long lastTimestamp = 0;
	
	/**
	 * Takes a board type 0..11 and a difficulty 0..2. None of the nested switches ends with a
	 * break. So a difficulty outside 0..2 falls into each later board's switch, matches nothing
	 * there, and reaches the final return -1. For example, (4, 7) runs through cases 4 to 11
	 * without a return and yields -1.
	 */
	public static int leaderboardIdFor(int boardType, int difficulty) {
		switch (boardType) {
			default:
			// Listing -1 next to default changes nothing. Both return -1, just as any board type
			// outside 0..11 does.
			case -1:
				return -1;
			case 0: //Box
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_box_easy;
					case 1:
						return AchievementIds.leaderboard_box_medium;
					case 2:
						return AchievementIds.leaderboard_box_hard;
				}
			case 1: //Pyramid
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_pyramid_easy;
					case 1:
						return AchievementIds.leaderboard_pyramid_medium;
					case 2:
						return AchievementIds.leaderboard_pyramid_hard;
				}
			case 2: //Almost2d
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_almost2d_easy;
					case 1:
						return AchievementIds.leaderboard_almost2d_medium;
					case 2:
						return AchievementIds.leaderboard_almost2d_hard;
				}
			case 3: //Halfbox
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_halfbox_easy;
					case 1:
						return AchievementIds.leaderboard_halfbox_medium;
					case 2:
						return AchievementIds.leaderboard_halfbox_hard;
				}
			case 4: //Cross
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_cross_easy;
					case 1:
						return AchievementIds.leaderboard_cross_medium;
					case 2:
						return AchievementIds.leaderboard_cross_hard;
				}
			case 5: //Peaks
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_peaks_easy;
					case 1:
						return AchievementIds.leaderboard_peaks_medium;
					case 2:
						return AchievementIds.leaderboard_peaks_hard;
				}
			case 6: //Drillbox
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_drillbox_easy;
					case 1:
						return AchievementIds.leaderboard_drillbox_medium;
					case 2:
						return AchievementIds.leaderboard_drillbox_hard;
				}
			case 7: //Holes
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_holes_easy;
					case 1:
						return AchievementIds.leaderboard_holes_medium;
					case 2:
						return AchievementIds.leaderboard_holes_hard;
				}
			case 8: //Stairs
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_stairs_easy;
					case 1:
						return AchievementIds.leaderboard_stairs_medium;
					case 2:
						return AchievementIds.leaderboard_stairs_hard;
				}
			case 9: //Diamond
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_diamond_easy;
					case 1:
						return AchievementIds.leaderboard_diamond_medium;
					case 2:
						return AchievementIds.leaderboard_diamond_hard;
				}
			case 10: //Pluses
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_pluses_easy;
					case 1:
						return AchievementIds.leaderboard_pluses_medium;
					case 2:
						return AchievementIds.leaderboard_pluses_hard;
				}
			case 11: //HoneyHive
				switch (difficulty) {
					case 0:
						return AchievementIds.leaderboard_honeyhive_easy;
					case 1:
						return AchievementIds.leaderboard_honeyhive_medium;
					case 2:
						return AchievementIds.leaderboard_honeyhive_hard;
				}
		}
		// Reached only when the board type is known but the difficulty matched none of 0, 1 or 2.
		return -1;
	}

	/**
	 * For button n, the difficulty is (n - 1) % 3, and the run (n - 1) / 3 picks the board from
	 * the order 0, 5, 1, 6, 2, 3, 4, 7, 8, 9, 10, 11. For example, button 11 gives run 3, which is
	 * board 6, and difficulty 1, so the call is leaderboardIdFor(6, 1).
	 */
	public static int resolveLeaderboard(int targetButton) {
		switch (targetButton) {
			// Being placed first does not change matching. Only numbers outside 1..36, including 0
			// and negatives, land here.
			default:
				return -1;
			case 1:
				return leaderboardIdFor(0, 0);
			case 2:	
				return leaderboardIdFor(0, 1);
			case 3:
				return leaderboardIdFor(0, 2);
			case 4:
				return leaderboardIdFor(5, 0);
			case 5:
				return leaderboardIdFor(5, 1);
			case 6:
				return leaderboardIdFor(5, 2);
			case 7:
				return leaderboardIdFor(1, 0);
			case 8:
				return leaderboardIdFor(1, 1);
			case 9:
				return leaderboardIdFor(1, 2);
			case 10:
				return leaderboardIdFor(6, 0);
			case 11:
				return leaderboardIdFor(6, 1);
			case 12:
				return leaderboardIdFor(6, 2);
			case 13:
				return leaderboardIdFor(2, 0);
			case 14:
				return leaderboardIdFor(2, 1);
			case 15:
				return leaderboardIdFor(2, 2);
			case 16:
				return leaderboardIdFor(3, 0);
			case 17:
				return leaderboardIdFor(3, 1);
			case 18:
				return leaderboardIdFor(3, 2);
			case 19:
				return leaderboardIdFor(4, 0);
			case 20:
				return leaderboardIdFor(4, 1);
			case 21:
				return leaderboardIdFor(4, 2);
			case 22:
				return leaderboardIdFor(7, 0);
			case 23:
				return leaderboardIdFor(7, 1);
			case 24:
				return leaderboardIdFor(7, 2);
			case 25:
				return leaderboardIdFor(8, 0);
			case 26:
				return leaderboardIdFor(8, 1);
			case 27:
				return leaderboardIdFor(8, 2);
			case 28:
				return leaderboardIdFor(9, 0);
			case 29:
				return leaderboardIdFor(9, 1);
			case 30:
				return leaderboardIdFor(9, 2);
			case 31:
				return leaderboardIdFor(10, 0);
			case 32:
				return leaderboardIdFor(10, 1);
			case 33:
				return leaderboardIdFor(10, 2);
			case 34:
				return leaderboardIdFor(11, 0);
			case 35:
				return leaderboardIdFor(11, 1);
			case 36:
				return leaderboardIdFor(11, 2);
		}
	}

	/**
	 * Covers the same board types 0..11 as leaderboardIdFor, plus three extra types: 1000, 1001
	 * and 1002. Only the resolveAchievement clear path can pass one of these extra types in. Any
	 * other board type returns -1 through default.
	 */
	public static int achievementIdFor(int boardType, int difficulty) {
		switch (boardType) {
			default:
				return -1;
			case 0: //Box
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_box_easy;
					case 1:
						return AchievementIds.achievement_box_medium;
					case 2:
						return AchievementIds.achievement_box_hard;
				}
			case 1: //Pyramid
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_pyramid_easy;
					case 1:
						return AchievementIds.achievement_pyramid_medium;
					case 2:
						return AchievementIds.achievement_pyramid_hard;
				}
			case 2: //Almost2d
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_almost2d_easy;
					case 1:
						return AchievementIds.achievement_almost2d_medium;
					case 2:
						return AchievementIds.achievement_almost2d_hard;
				}
			case 3: //Halfbox
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_halfbox_easy;
					case 1:
						return AchievementIds.achievement_halfbox_medium;
					case 2:
						return AchievementIds.achievement_halfbox_hard;
				}
			case 4: //Cross
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_cross_easy;
					case 1:
						return AchievementIds.achievement_cross_medium;
					case 2:
						return AchievementIds.achievement_cross_hard;
				}
			case 5: //Peaks
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_peaks_easy;
					case 1:
						return AchievementIds.achievement_peaks_medium;
					case 2:
						return AchievementIds.achievement_peaks_hard;
				}
			case 6: //Drillbox
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_drillbox_easy;
					case 1:
						return AchievementIds.achievement_drillbox_medium;
					case 2:
						return AchievementIds.achievement_drillbox_hard;
				}
			case 7: //Holes
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_holes_easy;
					case 1:
						return AchievementIds.achievement_holes_medium;
					case 2:
						return AchievementIds.achievement_holes_hard;
				}
			case 8: //Stairs
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_stairs_easy;
					case 1:
						return AchievementIds.achievement_stairs_medium;
					case 2:
						return AchievementIds.achievement_stairs_hard;
				}
			case 9: //Diamond
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_diamond_easy;
					case 1:
						return AchievementIds.achievement_diamond_medium;
					case 2:
						return AchievementIds.achievement_diamond_hard;
				}
			case 10: //Pluses
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_pluses_easy;
					case 1:
						return AchievementIds.achievement_pluses_medium;
					case 2:
						return AchievementIds.achievement_pluses_hard;
				}
			case 11: //HoneyHive
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_honeyhive_easy;
					case 1:
						return AchievementIds.achievement_honeyhive_medium;
					case 2:
						return AchievementIds.achievement_honeyhive_hard;
				}
			case 1000: //Count
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_count_easy;
					case 1:
						return AchievementIds.achievement_count_medium;
					case 2:
						return AchievementIds.achievement_count_hard;
				}
			case 1001: //Timer
				switch (difficulty) {
					case 0:
						return AchievementIds.achievement_timer_easy;
					case 1:
						return AchievementIds.achievement_timer_medium;
					case 2:
						return AchievementIds.achievement_timer_hard;
				}
			case 1002: //Explosion
				// The difficulty is never read here. Every call with board type 1002 gives the
				// same single id.
				return AchievementIds.achievement_explosion;
		}
	}
	
	/**
	 * With isClear, the button supplies only the difficulty, and boardType is used as the
	 * board type, so the extra types 1000..1002 can be reached here. Without isClear, the button
	 * fixes both, in the same run order as resolveLeaderboard. Buttons outside 1..36 give -1
	 * either way.
	 */
	public static int resolveAchievement(int targetButton, int boardType, boolean isClear) {
		// Uses the same three groups of buttons as difficultyOf, but hands the caller's boardType
		// through. For example, button 20 with boardType 1001 becomes achievementIdFor(1001, 1).
		if (isClear) {
			switch (targetButton) {
				default:
					return -1;
				case 1: //Easy buttons
				case 4:
				case 7:
				case 10:
				case 13:
				case 16:
				case 19:
				case 22:
				case 25:
				case 28:
				case 31:
				case 34:
					return achievementIdFor(boardType, 0);
				case 2: //Medium buttons
				case 5:
				case 8:
				case 11:
				case 14:
				case 17:
				case 20:
				case 23:
				case 26:
				case 29:
				case 32:
				case 35:
					return achievementIdFor(boardType, 1);
				case 3: //Hard buttons
				case 6:
				case 9:
				case 12:
				case 15:
				case 18:
				case 21:
				case 24:
				case 27:
				case 30:
				case 33:
				case 36:
					return achievementIdFor(boardType, 2);
			}
		} else {
			// Follows the same button-to-board table as resolveLeaderboard, and boardType is not
			// read on this path. For example, button 4 becomes board 5 with difficulty 0.
			switch (targetButton) {
				default:
					return -1;
				case 1:
					return achievementIdFor(0, 0);
				case 2:	
					return achievementIdFor(0, 1);
				case 3:
					return achievementIdFor(0, 2);
				case 4:
					return achievementIdFor(5, 0);
				case 5:
					return achievementIdFor(5, 1);
				case 6:
					return achievementIdFor(5, 2);
				case 7:
					return achievementIdFor(1, 0);
				case 8:
					return achievementIdFor(1, 1);
				case 9:
					return achievementIdFor(1, 2);
				case 10:
					return achievementIdFor(6, 0);
				case 11:
					return achievementIdFor(6, 1);
				case 12:
					return achievementIdFor(6, 2);
				case 13:
					return achievementIdFor(2, 0);
				case 14:
					return achievementIdFor(2, 1);
				case 15:
					return achievementIdFor(2, 2);
				case 16:
					return achievementIdFor(3, 0);
				case 17:
					return achievementIdFor(3, 1);
				case 18:
					return achievementIdFor(3, 2);
				case 19:
					return achievementIdFor(4, 0);
				case 20:
					return achievementIdFor(4, 1);
				case 21:
					return achievementIdFor(4, 2);
				case 22:
					return achievementIdFor(7, 0);
				case 23:
					return achievementIdFor(7, 1);
				case 24:
					return achievementIdFor(7, 2);
				case 25:
					return achievementIdFor(8, 0);
				case 26:
					return achievementIdFor(8, 1);
				case 27:
					return achievementIdFor(8, 2);
				case 28:
					return achievementIdFor(9, 0);
				case 29:
					return achievementIdFor(9, 1);
				case 30:
					return achievementIdFor(9, 2);
				case 31:
					return achievementIdFor(10, 0);
				case 32:
					return achievementIdFor(10, 1);
				case 33:
					return achievementIdFor(10, 2);
				case 34:
					return achievementIdFor(11, 0);
				case 35:
					return achievementIdFor(11, 1);
				case 36:
					return achievementIdFor(11, 2);
			}
		}
	}
	
	
	/**
	 * Returns (whichButton - 1) % 3 for buttons 1..36 and -1 for anything else. For example,
	 * button 17 gives 16 % 3 = 1, which is medium. The grouping matches the isClear branch of
	 * resolveAchievement.
	 */
	public static int difficultyOf(int whichButton) {
		switch (whichButton) {
			default:
				return -1;
			case 1: //Easy buttons
			case 4:
			case 7:
			case 10:
			case 13:
			case 16:
			case 19:
			case 22:
			case 25:
			case 28:
			case 31:
			case 34:
				return 0;
			case 2: //Medium buttons
			case 5:
			case 8:
			case 11:
			case 14:
			case 17:
			case 20:
			case 23:
			case 26:
			case 29:
			case 32:
			case 35:
				return 1;
			case 3: //Hard buttons
			case 6:
			case 9:
			case 12:
			case 15:
			case 18:
			case 21:
			case 24:
			case 27:
			case 30:
			case 33:
			case 36:
				return 2;
		}
	}
	
	/**
	 * One best-time record, stored as the values of bestTimes. It holds the time, plus an optional
	 * place string that describe shows after the time.
	 */
	public static class RecordEntry {
		/**
		 * A value of -1 is the marker for a board that has not been cleared. Both describe and
		 * updateBest check for it.
		 */
		public long time = -1;
		/**
		 * A null place means no rank is known. In that case describe prints the time alone.
		 */
		public String place = null;
		public RecordEntry(long fromFinishedGame, String usingPlace) {
			time = fromFinishedGame;
			place = usingPlace;
			// Only the Portuguese language rewrites the place, and only once, at construction. The
			// code removes every "st", "nd", "rd" and "th" and then appends "o.", so "3rd" becomes
			// "3o.". Because each removal applies anywhere in the string, a letter pair in the
			// middle is removed as well. The null check keeps a missing place as null instead of
			// calling replace on it.
			if (usingPlace != null && Locale.getDefault().getLanguage().equals("pt")) {
				place = usingPlace.replace("st", "").replace("nd", "").replace("rd", "").replace("th", "") + "o.";
			}
		}
		
		/**
		 * Builds one of three texts: not cleared, the time alone, or the time followed by the
		 * place. The time passes through MiscUtils.convertToDecimal before the localized word for
		 * seconds is added.
		 */
		public String describe(Activity usingActivity) {
			if (usingActivity != null) {
				if (time == -1) {
					// Concatenating with "" turns the CharSequence returned by getText into a
					// String.
					return "" + usingActivity.getText(AchievementIds.not_cleared_yet);
				} else if (place == null) {
					return MiscUtils.convertToDecimal(time) + " " + usingActivity.getText(AchievementIds.seconds);
				} else {
					return MiscUtils.convertToDecimal(time) + " " + usingActivity.getText(AchievementIds.seconds) + " - " + place + " " + usingActivity.getText(AchievementIds.place);
				}
			}
			// A null activity has no resources to read text from, so the result is an empty string
			// whatever the state of the record.
			return "";
		}
		
		/**
		 * Replaces the stored time only when there is none yet or the new time is strictly lower.
		 * For example, with 4200 stored, 4100 replaces it but another 4200 does not, so a tie
		 * keeps both the old time and its place.
		 */
		public void updateBest(long timeFromFinishedGame) {
			if (time == -1 || timeFromFinishedGame < time) {
				time = timeFromFinishedGame;
				// The old place belonged to the old time. Clearing it makes describe show only the
				// new time until a place is known again.
				place = null;
			}
		}
	}
}
