/*
 * Saves one finished game as a pending record for the single local user. The record carries an MD5
 * built from the level, the time and a fixed token.
 */
package com.ralvivan.minesweeper3dbase.records;

import android.content.Context;
import android.database.DatabaseAdapter3DM;
import android.misc.MiscUtils;

/**
 * Stores a cleared game's time as a pending record, signed with the hash that GamesActivity checks
 * before it submits the record.
 */
public class TimeRecords {
	/** The one local player; above 0, as pending records must be. */
	public static final String USER_ID = "1";

	public static long save(Context context, int levelId, long millis) {
		// The parts are joined as text with no separator. For example, level 12 and 54321 ms give
		// "1254321" before the token is added.
		String hash = MiscUtils.calcMD5("" + levelId + millis + "RECORD_TOKEN_PLACEHOLDER");
		// by position: user id, level id, value, seed, upload hash
		return DatabaseAdapter3DM.createNewRecord(context, USER_ID, levelId, millis, 0, hash);
	}
}
