/*
 * Local records for the single player go through the static database adapter facades. open forces
 * the shared handle to the Minesweeper type. The pending query and the status update then use the
 * UTIL facade on that handle. The best-time lookup reads through the 3DM facade.
 */
package com.ralvivan.minesweeper3dbase.records;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseAdapter;
import android.database.DatabaseAdapter3DM;
import android.database.DatabaseAdapterUTIL;

/**
 * Local best times, kept in the records table of the owner's DatabaseAdapter (Minesweeper type).
 * Every row belongs to TimeRecords.USER_ID; a row is pending until it has been uploaded.
 */
public class RecordManager {

	/** Opens the shared handle as the Minesweeper type first; the UTIL wrappers below reuse it. */
	private static void open(Context context) {
		// The returned rank is thrown away. The call exists only for its side effect of opening
		// the database.
		DatabaseAdapter3DM.fetchUserRank(context, "0");
	}

	/** The rows not uploaded yet (_id, level_id, record_value, record_upload, ...); the caller closes it. */
	public static Cursor queryAllRecords(Context context) {
		open(context);
		// The cursor stays open. The caller must close it.
		return DatabaseAdapterUTIL.fetchRecordsPending(context);
	}

	/** Marks one row as sent; the row stays as a local record. */
	public static void flagRecordUploaded(Context context, long rowId) {
		open(context);
		// After this, the row no longer shows up in queryAllRecords.
		DatabaseAdapterUTIL.updateRecordStatus(context, rowId, DatabaseAdapter.RECORD_STATUS_SENT);
	}

	/** The smallest time stored for the level, or -1 when there is none. */
	public static int queryBestRecord(Context context, int levelId) {
		// by position: level id, user id, highest first (false: the smallest)
		int best = DatabaseAdapter3DM.fetchUserRecord(context, "" + levelId, TimeRecords.USER_ID, false);
		// The adapter returns 0 when the level has no rows, as the tests assert. That 0 becomes -1
		// here, so 54321 passes through and no record gives -1.
		return best > 0 ? best : -1;
	}
}
