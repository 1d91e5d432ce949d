package android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

/**
 * Most methods open the database on demand. Creates return -1 and fetches return null when the
 * open fails. The void updaters return silently, so the caller gets no sign the update was
 * skipped.
 */
public class DatabaseAdapterUTIL extends DatabaseAdapter {
	
	/** Creates a new badge */
	public static long createBadge(Context context, String userId, long badgeId, long value, String upload) {
		// open the db
		if (!openDatabase(context))
			return -1;
		
		return DatabaseAdapter.createBadge(context, userId, badgeId, value, upload);
	}

	/** Creates a new badge as sent */
	public static long createSentBadge(Context context, String userId, long badgeId, long value) {
		// open the db
		if (!openDatabase(context))
			return -1;
		
		return DatabaseAdapter.createSentBadge(context, userId, badgeId, value);
	}
	
	/** Creates a new record as sent */
	public static long createSentRecord(Context context, String userId, long levelId, long value, long seed) {
		// open the db
		if (!openDatabase(context))
			return -1;
		
		return DatabaseAdapter.createSentRecord(context, userId, levelId, value, seed);
	}
	
	/** Creates a new stat */
	public static long createStat(Context context, long levelId, String userRank, String recordId, 
			long winnerScore, long winnerId, String winnerLogin, long winnerCountry) {
		
		// open the db
		if (!openDatabase(context))
			return -1;
		
		// A result of -1 may also mean the database could not be opened.
		return DatabaseAdapter.createStat(context, levelId, userRank, recordId, winnerScore, winnerId, winnerLogin, winnerCountry);
	}

	/** Creates a new user */
	public static long createUser(Context context, String userId, String userName, String country, String token) {
		
		// open the db
		if (!openDatabase(context))
			return -1;
		
		return DatabaseAdapter.createUser(context, userId, userName, country, token);
	}
	
	/** Fetch all users */
	public static Cursor fetchAllUsers(Context context) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchAllUsers(context);
	}
	
	/** Fetch badge info */
	public static ContentValues fetchBadgeInfo(Context context, long badgeID) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchBadgeInfo(context, badgeID);
	}
	
	/** Fetch badges pending */
	public static Cursor fetchBadgesPending(Context context) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchBadgesPending(context);
	}

	/** Fetch record info */
	public static ContentValues fetchRecordInfo(Context context, long recordID) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchRecordInfo(context, recordID);
	}
	
	/** Fetch records pending */
	public static Cursor fetchRecordsPending(Context context) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchRecordsPending(context);
	}
	
	/** Fetch stat info */
	public static ContentValues fetchStatInfo(Context context, long statID) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchStatInfo(context, statID);
	}
	
	/** Fetch user info */
	public static ContentValues fetchUserInfo(Context context, long userID) {
		
		// open the db
		if (!openDatabase(context))
			return null;
		
		return DatabaseAdapter.fetchUserInfo(context, userID);
	}
	
	/** Open the database */
	private static boolean openDatabase(Context context) {
		
		// if db already opened
		if (mDb != null && mDb.isOpen())
			return true;
		
		// create the new db
		mDbHelper = new DatabaseHelperUTIL(context);
		
		// retry three times
		numRetries = 0;
		while (numRetries < 3) {
			
			// try to open the db
			try {
				// mDb is the base class's field, so a handle opened by any adapter is reused.
				// Retries stop once numRetries reaches 3; each call starts it again at 0.
				mDb = mDbHelper.getWritableDatabase();
			} catch (SQLiteException e) {
				// A failed attempt, of any exception type, leaves mDb null so the check below
				// retries.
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
	
	/** Update badge info */
	public static void updateBadgeStatus(Context context, long badgeID, long badgeStatus) {
		
		// open the db
		if (!openDatabase(context))
			return;
		
		// If the open fails, the badge status stays as it was.
		DatabaseAdapter.updateBadgeStatus(context, badgeID, badgeStatus);
	}
	
	/** Update rank stat */
	public static long updateRankStat(Context context, long statID, String rank) {
		
		// open the db
		if (!openDatabase(context))
			return -1;
		
		// A result of -1 may also mean the database could not be opened.
		return DatabaseAdapter.updateRankStat(context, statID, rank);
	}
	
	/** Update record info */
	public static void updateRecordStatus(Context context, long recordID, long recordStatus) {
		
		// open the db
		if (!openDatabase(context))
			return;
		
		DatabaseAdapter.updateRecordStatus(context, recordID, recordStatus);
	}

	/** Update records user */
	public static void updateRecordUser(Context context, String newUserId) {

		// open the db
		if (!openDatabase(context))
			return;
		
		DatabaseAdapter.updateRecordUser(context, newUserId);
	}
	
	/** Update user country */
	public static void updateUserCountry(Context context, String userId, String country) {

		// open the db
		if (!openDatabase(context))
			return;
		
		DatabaseAdapter.updateUserCountry(context, userId, country);
	}
	
	/** Update user login */
	public static void updateUserLogin(Context context, String userId, String userName) {
		
		// open the db
		if (!openDatabase(context))
			return;
		
		DatabaseAdapter.updateUserLogin(context, userId, userName);
	}
	
	/** Update user token */
	public static void updateUserToken(Context context, String userId, String token) {
		
		// open the db
		if (!openDatabase(context))
			return;
		
		DatabaseAdapter.updateUserToken(context, userId, token);
	}
	
	/** Update user login */
	public static void updateUserLogin(Context context, String oldUserId, String newUserId, String userName, String country, String token) {
		
		// open the db
		if (!openDatabase(context))
			return;
		
		// This overload also takes the current token and a new email and token, unlike the
		// three-argument updateUserLogin above.
		DatabaseAdapter.updateUserLogin(context, oldUserId, newUserId, userName, country, token);
	}

	/** Database helper for the UTIL adapter */
	private static class DatabaseHelperUTIL extends DatabaseAdapter.DatabaseHelper
	{	
		/** Constructor */
		DatabaseHelperUTIL(Context context) {
			// The UTIL helper passes 0; the other adapters pass 2, 3 and 4.
			super(context, 0);
		}		
	}
}
