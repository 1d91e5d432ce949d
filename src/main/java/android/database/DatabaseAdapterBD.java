package android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

/**
 * Every public method opens the database first. On failure it returns -1, null, 0 or "" and skips
 * the base call.
 */
public class DatabaseAdapterBD extends DatabaseAdapter {
	
	/** Init the databse **/
	public static boolean initDatabase(Context context) {
		
		// open the db
		return openDatabase(context);
	}
	
	/** Creates a new record */
	public static long createNewRecord(Context context, String userId, long levelId, long recordValue, long seed, String upload) {
		
		// open the db
		if (!openDatabase(context))
			return -1;
		
		// A result of -1 may also mean the database could not be opened.
		return DatabaseAdapter.createNewRecord(context, userId, levelId, recordValue, seed, upload);
	}
	
	/** Fetch stat info */
	public static ContentValues fetchStatInfo(Context context, long statID) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchStatInfo(context, statID);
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
			return "";
		
		// An empty string on open failure, where the 3DM adapter returns "-".
		return DatabaseAdapter.fetchUserRank(context, statId);
	}
	
	/** Open the database */
	private static boolean openDatabase(Context context) {
		
		// if db already opened
		if (mDb != null && mDb.isOpen())
			return true;
		
		// create the new db
		mDbHelper = new DatabaseHelperBD(context);
		
		// retry three times
		numRetries = 0;
		while (numRetries < 3) {
			
			// try to open the db
			try {
				// mDb is the base class's field, so an open handle from another adapter is reused.
				// Retries stop once numRetries reaches 3; each call starts it again at 0.
				mDb = mDbHelper.getWritableDatabase();
			} catch (SQLiteException e) {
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
	
	/** Database helper for the BD adapter */
	private static class DatabaseHelperBD extends DatabaseAdapter.DatabaseHelper
	{	
		/** Constructor */
		DatabaseHelperBD(Context context) {
			// The BD helper passes 4.
			super(context, 4);
		}		
	}
}
