package android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

/**
 * Each method opens the database on demand. If that fails it returns its own value instead of
 * calling the base: -1 for creates, null for ContentValues, 0 for the record count and "-" for the
 * rank.
 */
public class DatabaseAdapter3DM extends DatabaseAdapter {
	
	/** Creates new badge record */
	public static long createBadge(Context context, String userId, long badgeId, long value,  String upload) {
		
		// open the db
		if (!openDatabase(context))
			return -1;
		
		return DatabaseAdapter.createBadge(context, userId, badgeId, value, upload);
	}

	/** Creates a new record */
	public static long createNewRecord(Context context, String userId, long levelId, long recordValue, long seed, String upload) {
		
		// open the db
		if (!openDatabase(context))
			return -1;
		
		return DatabaseAdapter.createNewRecord(context, userId, levelId, recordValue, seed, upload);
	}
	
	/** Fetch badge info */
	public static ContentValues fetchBadgeInfo(Context context, long badgeId) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchBadgeInfo(context, badgeId);
	}
	
	/** Fetch stat info */
	public static ContentValues fetchStatInfo(Context context, long statId) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchStatInfo(context, statId);
	}
	
	/** Fetch the user's record for a level */
	public static int fetchUserRecord(Context context, String levelId, String userId, boolean highScore) {
		
		// open the db
		if (!openDatabase(context))
			return 0;
		
		return DatabaseAdapter.fetchUserRecord(context, levelId, userId, highScore);
	}

	/** Gets the rank per user */
	public static String fetchUserRank(Context context, String statId) {
		
		// open the db
		if (!openDatabase(context))
			return "-";
		
		// "-" is the rank shown when the database can't be opened. DatabaseAdapterBD returns "" in
		// the same case.
		return DatabaseAdapter.fetchUserRank(context, statId);
	}
	
	/** Open the database */
	private static boolean openDatabase(Context context) {
		
		// if db already opened
		if (mDb != null && mDb.isOpen())
			return true;
		
		// create the new db
		mDbHelper = new DatabaseHelper3DM(context);
		
		// retry three times
		numRetries = 0;
		while (numRetries < 3) {
			
			// try to open the db
			try {
				// mDb and numRetries belong to DatabaseAdapter and are not redeclared here, so an
				// open handle left by any adapter is reused as is. The loop stops once numRetries
				// reaches 3; each call starts it again at 0.
				mDb = mDbHelper.getWritableDatabase();
			} catch (SQLiteException e) {
				// Any failure, SQLite or not, counts as one failed attempt and leaves mDb null.
				mDb = null;
			} catch (Exception e) {
				mDb = null;
			}
			// check it
			if (mDb != null)
				return true;
			// increase retries
			numRetries++;
		}
		
		return false;
	}
	
	/** Database helper for the 3DM adapter */
	private static class DatabaseHelper3DM extends DatabaseAdapter.DatabaseHelper
	{	
		/** Constructor */
		DatabaseHelper3DM(Context context) {
			// Each adapter's helper passes a different value here: 2 here, 4 in BD, 3 in TTR and 0
			// in UTIL.
			super(context, 2);
		}		
	}
}
