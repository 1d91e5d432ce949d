package android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

/**
 * Each method opens the database on demand and returns -1, null or 0 when it can't. The where
 * clauses are built from int values, so concatenating them needs no quoting.
 */
public class DatabaseAdapterTTR extends DatabaseAdapter {
	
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
		
		return DatabaseAdapter.createNewRecord(context, userId, levelId, recordValue, seed, upload);
	}
	
	/** Gets the usage of a car on a level range */
	public static int fetchCarUsage(Context context, int levelType, int carID) {
		
		// open the db
		if (!openDatabase(context))
			return 0;
		
		String	recordTable = "records";			// table name
		String	selectString = "";
		String[] columns = new String[] {"_id", "record_status", "user_id",
				"level_id", "record_seed", "record_value", 
				"record_upload" };			
		// carID is matched against the record_seed column.
		int recordsCount = 0;
		
		// check on level type
		switch (levelType) {
		// Bounds are exclusive, so type 1 covers level_id 101 to 198, and 100 and 199 never match.
		// Any levelType other than 1, 2 or 3 adds no filter and counts the car over all levels.
		case 1:
			selectString = " AND level_id > 100 AND level_id < 199";
			break;
			
		case 2:
			selectString = " AND level_id > 200 AND level_id < 299";
			break;
		
		case 3:
			selectString = " AND level_id > 300 AND level_id < 399";
			break;		
		}
		
		// Select from database
		Cursor recordCursor = mDb.query(true, recordTable, columns, 
				"record_seed=" + carID + selectString, null,
				null, null, null, null);
		// The count ignores record_status and record_upload; every matching row counts.
		if (recordCursor != null)
		{
			recordsCount = recordCursor.getCount();
			recordCursor.close();
		}
		
		// return usage
		return recordsCount;
	}
	
	/** Gets the level per type and order */
	public static int fetchLevelByPosition(Context context, int levelType, int levelOrder) {
		
		// open the db
		if (!openDatabase(context))
			return 0;
		
		String			levelTable = "levels";		// table name
		String			selectString = "";
		String[]		columns = new String[] {"_id"};
		Cursor			levelCursor;
		int				levelID = 0;
		
		// check on level type
		switch (levelType) {
		// Same exclusive bounds on _id. For example, type 2 covers 201 to 298. Other types search
		// every level.
		case 1:
			selectString = " AND _id > 100 AND _id < 199";
			break;
			
		case 2:
			selectString = " AND _id > 200 AND _id < 299";
			break;
		
		case 3:
			selectString = " AND _id > 300 AND _id < 399";
			break;		
		}
		
		// Select from database
		levelCursor = mDb.query(true, levelTable, columns, 
				"level_order=" + levelOrder + selectString, null,
				null, null, null, null);
		// levelID stays 0 when no level has this order in the range. With several matches only the
		// first row is used.
		if (levelCursor != null && levelCursor.getCount() != 0)
		{
	    	levelCursor.moveToFirst();
	    	
	    	// Get level ID
	    	levelID = levelCursor.getInt(levelCursor.getColumnIndexOrThrow("_id"));
		}
		
		// close cursor
		levelCursor.close();
		
		// return level id
		return levelID;
	}
	
	/** Gets the usage of a level */
	public static int fetchLevelUsage(Context context, int levelType, int levelOrder) {
		
		// open the db
		if (!openDatabase(context))
			return 0;
		
		String				recordTable = "records";			// table name
		String[]			columns = new String[] {"_id", "record_status", "user_id",
				"level_id", "record_seed", "record_value", 
				"record_upload" };			
		int					recordsCount = 0;
		// levelOrder is a position within levelType, not a row id, so it is resolved to the real _id
		// first. If no level matches, this gives 0 and only records with level_id 0 are counted.
		int					levelRealID = fetchLevelByPosition(context, levelType, levelOrder);
		
		// Select from database
		Cursor recordCursor = mDb.query(true, recordTable, columns, 
				"level_id=" + levelRealID, null,
				null, null, null, null);
		if (recordCursor != null)
		{
			
			recordsCount = recordCursor.getCount();
			recordCursor.close();
		}
		
		// return usage
		return recordsCount;
	}
	
	/** Fetch levels by type */
	public static Cursor fetchLevelsByType(Context context, int levelType) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchLevelsByType(context, levelType);
	}
	
	/** Fetch record info */
	public static ContentValues fetchRecordInfo(Context context, long recordID) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchRecordInfo(context, recordID);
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
	
	/** Open the database */
	private static boolean openDatabase(Context context) {
		
		// if db already opened
		if (mDb != null && mDb.isOpen())
			return true;
		
		// create the new db
		mDbHelper = new DatabaseHelperTTR(context);
		
		// retry three times
		numRetries = 0;
		while (numRetries < 3) {
			
			// try to open the db
			try {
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
	
	/** Database helper for the TTR adapter */
	private static class DatabaseHelperTTR extends DatabaseAdapter.DatabaseHelper
	{	
		/** Constructor */
		DatabaseHelperTTR(Context context) {
			// The TTR helper passes 3.
			super(context, 3);
		}		
	}
}
