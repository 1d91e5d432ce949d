/*
 * Keeps a game's local SQLite store of users, levels, records, badges and per-level stats,
 * described by column-name constants and CREATE statements. DatabaseHelper builds the schema when
 * the database is first created, and seeds the levels and stats tables for the minesweeper and TTR
 * types, rebuilding them on TTR upgrades. Every static accessor works through the shared static
 * mDb handle: it inserts rows, rewrites them by id, and reads them back as Cursors or
 * ContentValues. Records and badges start with status pending (0). Pending rows with a positive
 * user id are listed for upload, and a caller can then set them to sent (1).
 */
package android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAdapter {    
	/**
	 * The users, levels, records, badges and stats tables all name their key column _id, so
	 * several constants below share this value.
	 */
	public static final String USER_ID = "_id";

	public static final String USER_LOGIN = "user_login";

	public static final String USER_COUNTRY = "user_country";
	
	public static final String USER_TOKEN = "user_token";	
	
	public static final String LEVEL_ID = "_id";
	
	public static final String LEVEL_VALUE = "level_value";
	
	public static final String LEVEL_ORDER = "level_order";
	
	public static final String LEVEL_NAME = "level_name";
	
	public static final String RECORD_ID = "_id";

	/**
	 * RECORD_USER and BADGES_USER both hold a user's _id. User id 0 stands for no user: the
	 * pending lists skip it, and updateRecordUser reassigns records that have it.
	 */
	public static final String RECORD_USER = "user_id";

	public static final String RECORD_LEVEL = "level_id";
	
	public static final String RECORD_VALUE = "record_value";
	
	public static final String RECORD_SEED = "record_seed";
	
	/**
	 * Holds a file name string. Sent copies store "downloaded", and records made by increaseRecord
	 * store an empty string.
	 */
	public static final String RECORD_UPLOAD = "record_upload";
	
	public static final String RECORD_STATUS = "record_status";
	
	public static final String BADGES_ID = "_id";

	public static final String BADGES_USER = "user_id";

	public static final String BADGES_VALUE = "badge_value";
	
	public static final String BADGES_UPLOAD = "badge_upload";
	
	public static final String BADGES_STATUS = "badge_status";
	
	public static final String STATS_ID = "_id";
	
	public static final String STATS_USER_RANK = "stats_user_rank";
	
	/**
	 * Declared as a long column, but the Context overload of createStat puts a String here, so
	 * SQLite column affinity decides how it is stored.
	 */
	public static final String STATS_RECORD_ID = "stats_record_id";
	
	public static final String STATS_WINNER_SCORE = "stats_winner_score";
	
	public static final String STATS_WINNER_ID = "stats_winner_id";
	
	public static final String STATS_WINNER_NAME = "stats_winner_login";
	
	/**
	 * Declared long in the stats table, and both createStat variants put a long, unlike the text
	 * country column in users.
	 */
	public static final String STATS_WINNER_COUNTRY = "stats_winner_country";

	/**
	 * Status values for both records and badges. fetchBadgesPending also compares badge status
	 * against RECORD_STATUS_PENDING.
	 */
	public static final int RECORD_STATUS_PENDING = 0;

	public static final int RECORD_STATUS_SENT = 1;
	
	protected static final String DATABASE_NAME = "database.db";

	public static final String DATABASE_TABLE_USERS = "users";

	public static final String DATABASE_TABLE_LEVELS = "levels";
	
	public static final String DATABASE_TABLE_RECORDS = "records";
	
	public static final String DATABASE_TABLE_BADGES = "badges";
	
	public static final String DATABASE_TABLE_STATS = "stats";
	
	/**
	 * Passed to SQLiteOpenHelper. When this is raised, onUpgrade runs with newVersion equal to it,
	 * and only versions 2, 3 and 4 are handled there, for TTR only.
	 */
	protected static final int DATABASE_VERSION = 4;

	/**
	 * _id is an integer primary key without autoincrement, and createUser always supplies it. A
	 * second insert with the same id therefore fails on the key.
	 */
	protected static final String DATABASE_USERS_CREATE =
		"CREATE TABLE " + DATABASE_TABLE_USERS +
		" (" + USER_ID + " integer primary key, " +
		USER_LOGIN + " varchar(32) not null, " +
		USER_COUNTRY + " varchar(64) not null, " +
		USER_TOKEN + " varchar(32))";
	
	protected static final String DATABASE_LEVELS_CREATE =
		"CREATE TABLE " + DATABASE_TABLE_LEVELS +
		" (" + LEVEL_ID + " integer primary key, " +
		LEVEL_NAME + " varchar(32) not null, " +
		LEVEL_ORDER + " int not null, " +
		LEVEL_VALUE + " int not null)";
	
	/**
	 * Records get autoincrement ids, so ordering by _id, as fetchRecordsPending does, follows
	 * insertion order.
	 */
	protected static final String DATABASE_RECORDS_CREATE =
		"CREATE TABLE " + DATABASE_TABLE_RECORDS +
		" (" + RECORD_ID + " integer primary key autoincrement, " +
		RECORD_USER + " long not null, " +
		RECORD_LEVEL + " long not null, " +
		RECORD_VALUE + " long not null, " +
		RECORD_SEED + " long not null, " +
		RECORD_UPLOAD + " varchar(32) not null, " +
		RECORD_STATUS + " long not null)";
	
	/**
	 * Although the key is autoincrement, createBadge sets _id to the badge id itself after
	 * deleting any row with it, so each badge id has at most one row.
	 */
	protected static final String DATABASE_BADGES_CREATE =
		"CREATE TABLE " + DATABASE_TABLE_BADGES +
		" (" + BADGES_ID + " integer primary key autoincrement, " +
		BADGES_USER + " long not null, " +
		BADGES_VALUE + " long not null, " +
		BADGES_UPLOAD + " varchar(32) not null, " +
		BADGES_STATUS + " long not null)";
	
	/**
	 * A stats row's _id is a level id. createLevel inserts one placeholder row per level with the
	 * same id, and fetchStatInfo and fetchUserRank look rows up by it.
	 */
	protected static final String DATABASE_STATS_CREATE =
		"CREATE TABLE " + DATABASE_TABLE_STATS +
		" (" + STATS_ID + " integer primary key autoincrement, " +
		STATS_USER_RANK + " varchar(16) not null, " +
		STATS_RECORD_ID + " long not null, " +
		STATS_WINNER_SCORE + " long not null, " +
		STATS_WINNER_ID + " long not null, " +
		STATS_WINNER_NAME + " varchar(32) not null, " +
		STATS_WINNER_COUNTRY + " long not null)";

	/**
	 * Chosen when the helper is constructed. Only MINESWEEPER, TTR and PJ get special handling in
	 * onCreate and onUpgrade; the other types build the full schema with empty levels.
	 */
	protected static final int DATABASE_TYPE_UTIL = 0,
			DATABASE_TYPE_PIXPONG = 1,
			DATABASE_TYPE_MINESWEEPER = 2,
			DATABASE_TYPE_TTR = 3,
			DATABASE_TYPE_BIOHAZARD = 4,
			DATABASE_TYPE_PJ = 5;
	
	/**
	 * Static and shared by every caller. mDb must hold an open database before any static accessor
	 * runs, because none of them checks it for null.
	 */
	protected static DatabaseHelper mDbHelper;
	
	protected static SQLiteDatabase mDb;

	protected static final int MAX_RETRIES = 3;
	
	protected static int numRetries = 0;

    /**
     * Opens the file DATABASE_NAME at DATABASE_VERSION. mType, fixed at construction, decides
     * which tables onCreate builds and which seed data onCreate and onUpgrade write.
     */
    protected static class DatabaseHelper extends SQLiteOpenHelper{

		private int mType = 0;

    	protected DatabaseHelper(Context context, int type) {
    		super(context, DATABASE_NAME, null, DATABASE_VERSION);
    		mType = type;
    	}

		/**
		 * The placeholder stats row (rank "-", zeros) is inserted before the level, with the
		 * level's id as its _id. Its insert result is discarded, so if a stats row with that id
		 * already exists, insert returns -1 and the old row stays. Only the level insert's row id,
		 * or -1, is returned.
		 */
		protected static long createLevel(
			SQLiteDatabase db,
			int levelId, int levelValue, int levelOrder, String levelName)
		{
			createStat(db, levelId, "-", 0, 0, 0, "-", 0);
			ContentValues initialValues = new ContentValues();
			initialValues.put(LEVEL_ID, levelId);
			initialValues.put(LEVEL_VALUE, levelValue);
			initialValues.put(LEVEL_ORDER, levelOrder);
			initialValues.put(LEVEL_NAME, levelName);

			return db.insert(DATABASE_TABLE_LEVELS, null, initialValues);
		}

		/**
		 * Rebuilds only the levels table. It seeds 13 tracks for each of the level values 1, 2 and
		 * 3, and each id is value*100 plus a track number. The order column sets the display
		 * position: 203 (value 2, order 1) lists first in its group. The stats table is not
		 * dropped here, so the placeholder inserts land only where no stats row with that id
		 * exists.
		 */
		protected static void createLevelsTTR(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_LEVELS);
			db.execSQL(DATABASE_LEVELS_CREATE);

			createLevel(db, 101, 1, 11, "Free Speed");
			createLevel(db, 102, 1, 3, "Night Walk");
			createLevel(db, 103, 1, 1, "Hornet");
			createLevel(db, 104, 1, 2, "Zero");
			createLevel(db, 105, 1, 4, "Bayside");
			createLevel(db, 106, 1, 10, "Black Eye");
			createLevel(db, 107, 1, 6, "Bullet");
			createLevel(db, 108, 1, 5, "Dash");
			createLevel(db, 109, 1, 8, "Freeway");
			createLevel(db, 110, 1, 13, "Outburn");
			createLevel(db, 111, 1, 9, "Yellow Post");
			createLevel(db, 112, 1, 12, "Running Free");
			createLevel(db, 113, 1, 7, "Stardust");

			createLevel(db, 201, 2, 11, "Free Speed");
			createLevel(db, 202, 2, 3, "Night Walk");
			createLevel(db, 203, 2, 1, "Hornet");
			createLevel(db, 204, 2, 2, "Zero");
			createLevel(db, 205, 2, 4, "Bayside");
			createLevel(db, 206, 2, 10, "Black Eye");
			createLevel(db, 207, 2, 6, "Bullet");
			createLevel(db, 208, 2, 5, "Dash");
			createLevel(db, 209, 2, 8, "Freeway");
			createLevel(db, 210, 2, 13, "Outburn");
			createLevel(db, 211, 2, 9, "Yellow Post");
			createLevel(db, 212, 2, 12, "Running Free");
			createLevel(db, 213, 2, 7, "Stardust");

			createLevel(db, 301, 3, 11, "Free Speed");
			createLevel(db, 302, 3, 3, "Night Walk");
			createLevel(db, 303, 3, 1, "Hornet");
			createLevel(db, 304, 3, 2, "Zero");
			createLevel(db, 305, 3, 4, "Bayside");
			createLevel(db, 306, 3, 10, "Black Eye");
			createLevel(db, 307, 3, 6, "Bullet");
			createLevel(db, 308, 3, 5, "Dash");
			createLevel(db, 309, 3, 8, "Freeway");
			createLevel(db, 310, 3, 13, "Outburn");
			createLevel(db, 311, 3, 9, "Yellow Post");
			createLevel(db, 312, 3, 12, "Running Free");
			createLevel(db, 313, 3, 7, "Stardust");
		}

    	/**
    	 * A plain insert with no prior delete, unlike the Context overload at the end. An existing
    	 * row with the same level id makes this insert fail and return -1.
    	 */
    	protected static long createStat(
			SQLiteDatabase db,
			long levelId, String user_rank, long record_id,
			long winner_score, long winner_id, String winner_login,
			long winner_country)
		{
			ContentValues	selectStats = new ContentValues();
			selectStats.put(STATS_ID, levelId);
			selectStats.put(STATS_USER_RANK, user_rank);
			selectStats.put(STATS_RECORD_ID, record_id);
			selectStats.put(STATS_WINNER_SCORE, winner_score);
			selectStats.put(STATS_WINNER_ID, winner_id);
			selectStats.put(STATS_WINNER_NAME, winner_login);
			selectStats.put(STATS_WINNER_COUNTRY, winner_country);

			return db.insert(DATABASE_TABLE_STATS, null, selectStats);
		}

		/**
		 * Drops and recreates both levels and stats, so every placeholder stats row is new. Each
		 * of the 24 levels has its own value, from 1 to 24, so fetchLevelsByType returns at most
		 * one row per value here. Order values repeat, for example 20 for four levels, and the
		 * level name breaks those ties.
		 */
		protected void createLevels3DM(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_LEVELS);
			db.execSQL(DATABASE_LEVELS_CREATE);

			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_STATS);
			db.execSQL(DATABASE_STATS_CREATE);

			createLevel(db, 1, 1, 12, "Box (Easy)");
			createLevel(db, 2, 2, 15, "Box (Medium)");
			createLevel(db, 3, 3, 20, "Box (Hard)");
			createLevel(db, 4, 10, 20, "Peaks (Easy)");
			createLevel(db, 5, 11, 25, "Peaks (Medium)");
			createLevel(db, 6, 12, 34, "Peaks (Hard)");
			createLevel(db, 7, 19, 20, "Pyramid (Easy)");
			createLevel(db, 8, 20, 25, "Pyramid (Medium)");
			createLevel(db, 9, 21, 34, "Pyramid (Hard)");
			createLevel(db, 10, 22, 15, "Drill Box (Easy)");
			createLevel(db, 11, 23, 19, "Drill Box (Medium)");
			createLevel(db, 12, 24, 25, "Drill Box (Hard)");
			createLevel(db, 13, 4, 16, "Almost 2D (Easy)");
			createLevel(db, 14, 5, 20, "Almost 2D (Medium)");
			createLevel(db, 15, 6, 26, "Almost 2D (Hard)");
			createLevel(db, 16, 7, 12, "Half Box (Easy)");
			createLevel(db, 17, 8, 15, "Half Box (Medium)");
			createLevel(db, 18, 9, 21, "Half Box (Hard)");
			createLevel(db, 19, 13, 15, "Cross (Easy)");
			createLevel(db, 20, 14, 19, "Cross (Medium)");
			createLevel(db, 21, 15, 25, "Cross (Hard)");
			createLevel(db, 22, 16, 18, "Holes (Easy)");
			createLevel(db, 23, 17, 23, "Holes (Medium)");
			createLevel(db, 24, 18, 30, "Holes (Hard)");
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// PJ gets only the records table; every other type gets all five. Stats is created
			// before any seeding because createLevel writes into it.
			if (mType != DATABASE_TYPE_PJ)
			{
				db.execSQL(DATABASE_USERS_CREATE);
				db.execSQL(DATABASE_LEVELS_CREATE);
				db.execSQL(DATABASE_RECORDS_CREATE);
				db.execSQL(DATABASE_STATS_CREATE);
				db.execSQL(DATABASE_BADGES_CREATE);
			}
			else
				db.execSQL(DATABASE_RECORDS_CREATE);

			// Types other than MINESWEEPER and TTR leave the levels and stats tables empty.
			switch (mType) {
				case DATABASE_TYPE_MINESWEEPER:
					createLevels3DM(db);
					break;
				case DATABASE_TYPE_TTR:
					createLevelsTTR(db);
					break;
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only TTR changes anything; other types keep their existing tables untouched.
			switch (mType) {
				case DATABASE_TYPE_MINESWEEPER:
					break;
				case DATABASE_TYPE_TTR:
					// The switch is on newVersion, not oldVersion, so any upgrade that ends at 3
					// or 4 runs the same full rebuild. That rebuild drops all local records and
					// stats.
					switch (newVersion) {
						case 2:
							createLevelsTTR(db);
							break;
						case 3:
						case 4:
							// Stats is recreated empty before createLevelsTTR runs, so every
							// placeholder insert succeeds. Upgrading to version 2 skips this step
							// and keeps the existing stats rows.
							db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_RECORDS);
							db.execSQL(DATABASE_RECORDS_CREATE);

							db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_STATS);
							db.execSQL(DATABASE_STATS_CREATE);

							createLevelsTTR(db);
							break;
					}
					break;
			}
		}
    }

    /**
     * Matches the level value as an int spliced into the WHERE clause, and sorts by order, then
     * name. The returned Cursor belongs to the caller, who must close it.
     */
    public static Cursor fetchLevelsByType(Context context, int levelValue)
    {
		return (mDb.query(DATABASE_TABLE_LEVELS, new String[]
			{LEVEL_ID, LEVEL_VALUE, LEVEL_ORDER, LEVEL_NAME},
			LEVEL_VALUE+"="+levelValue,
			null, null, null, LEVEL_ORDER+", "+LEVEL_NAME));
    }

    /**
     * Ends with the sort column and a trailing space, so fetchUserRecord can append DESC or ASC.
     * The first row is then the highest or the lowest stored value.
     */
    public static final String QUERY_RECORD_SCORE =
	"SELECT " + RECORD_VALUE + " FROM " + DATABASE_TABLE_RECORDS +
	" WHERE " + RECORD_LEVEL + " = ? AND " + RECORD_USER + " = ?" +
	" ORDER BY " + RECORD_VALUE + " ";
    
    /**
     * Stats ids equal level ids, so the bound argument is the level id as a string.
     */
    public static final String QUERY_STAT_RANK =
	"SELECT " + STATS_USER_RANK + " FROM " + DATABASE_TABLE_STATS +
	" WHERE " + STATS_ID + " = ?";

    /**
     * Counts the distinct levels, among the three given, in which the user has at least one
     * record. The result runs from 0 to 3, and a level with several records counts once.
     */
    public static final String QUERY_BADGE_FINISH =
	"SELECT DISTINCT " + RECORD_LEVEL + " FROM " + DATABASE_TABLE_RECORDS +
	" WHERE " + RECORD_USER + " = ? AND (" +
	RECORD_LEVEL + " = ? OR " + RECORD_LEVEL + " = ? OR "
	+ RECORD_LEVEL + " = ?)";
    
    /**
     * Status 0 is RECORD_STATUS_PENDING, so the new row shows up in fetchRecordsPending once its
     * user id is above 0.
     */
    protected static long createNewRecord(Context context, String user_id, long levelId, long value, long seed, String filename)
    {
    	return (createRecord(context, user_id, levelId, value, seed, filename, 0));
    }

	/**
	 * Long.parseLong throws NumberFormatException on a non-numeric user_id before the database is
	 * touched. insert returns the new row id, or -1 on failure.
	 */
	private static long createRecord(Context context, String user_id, long levelId, long value, long seed, String filename, int status)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(RECORD_USER, Long.parseLong(user_id));
		initialValues.put(RECORD_LEVEL, levelId);
		initialValues.put(RECORD_VALUE, value);
		initialValues.put(RECORD_SEED, seed);
		initialValues.put(RECORD_UPLOAD, filename);
		initialValues.put(RECORD_STATUS, status);

		return mDb.insert(DATABASE_TABLE_RECORDS, null, initialValues);
	}
    	

	/**
	 * Stores the badge as pending (status 0), which is what fetchBadgesPending selects.
	 */
	protected static long createBadge(Context context, String user_id, long badgeId, long value, String filename)
	{
    	return (createBadge(context, user_id, badgeId, value, filename, 0));
	}

	/**
	 * The delete-then-insert keeps one row per badge id and replaces the value, user, file and
	 * status. If the delete throws, -1 is returned and nothing is inserted.
	 */
	private static long createBadge(Context context, String user_id, long badgeId, long value, String filename, int status)
	{
		try
		{
			mDb.execSQL("DELETE FROM "
				+ DATABASE_TABLE_BADGES + " WHERE "
				+ BADGES_ID + " = " + badgeId);
		}
		catch (SQLException e)
		{
			return(-1);
		}
	
		ContentValues initialValues = new ContentValues();
		initialValues.put(BADGES_ID, badgeId);
		initialValues.put(BADGES_VALUE, value);
		initialValues.put(BADGES_USER, Long.parseLong(user_id));
		initialValues.put(BADGES_UPLOAD, filename);
		initialValues.put(BADGES_STATUS, status);

		return mDb.insert(DATABASE_TABLE_BADGES, null, initialValues);
	}

    /**
     * Returns an empty ContentValues, not null, when no user has this id, and every field is read
     * back as a string. The cursor is closed in both cases.
     */
    protected static ContentValues fetchUserInfo(Context context, long user_id)
    {
		String table = DATABASE_TABLE_USERS, whereClause = USER_ID + "=" + user_id;
		final String[] columns = new String[] {
			USER_ID, USER_LOGIN, USER_COUNTRY, USER_TOKEN
		  };

		Cursor mCursor = mDb.query(true, table, columns, whereClause, null,
		                    null, null, null, null);
		ContentValues userValues = new ContentValues();

		if (mCursor != null && mCursor.getCount() != 0)
		{
			mCursor.moveToFirst();
			userValues.put(USER_ID, mCursor.getString(mCursor.getColumnIndexOrThrow(USER_ID)));
			userValues.put(USER_LOGIN, mCursor.getString(mCursor.getColumnIndexOrThrow(USER_LOGIN)));
			userValues.put(USER_COUNTRY, mCursor.getString(mCursor.getColumnIndexOrThrow(USER_COUNTRY)));
			userValues.put(USER_TOKEN, mCursor.getString(mCursor.getColumnIndexOrThrow(USER_TOKEN)));
		}
		mCursor.close();

		return (userValues);
    }
	/**
	 * "_id > 0" leaves out the user with id 0. Rows are sorted by login, and the caller must close
	 * the Cursor.
	 */
	protected static Cursor fetchAllUsers(Context context)
	{
		final String[] columns = new String[] {
			USER_ID, USER_LOGIN, USER_COUNTRY, USER_TOKEN
		};
		final String whereClause = USER_ID + " > 0";
		
		return (mDb.query(
			DATABASE_TABLE_USERS, columns, whereClause, null, null, null, USER_LOGIN
		       ));
	}

    /**
     * Unlike fetchUserInfo and fetchStatInfo, this returns null when the badge id has no row, so
     * callers must check for null.
     */
    protected static ContentValues fetchBadgeInfo(Context context, long badge_id)
    {
		String table = DATABASE_TABLE_BADGES, whereClause = BADGES_ID + "=" + badge_id;
		final String[] columns = new String[] {
			BADGES_ID, BADGES_STATUS, BADGES_USER, BADGES_VALUE, BADGES_UPLOAD
		  };

		Cursor mCursor = mDb.query(true, table, columns, whereClause, null,
		                    null, null, null, null);
		ContentValues badgeValues = new ContentValues();

		if (mCursor != null && mCursor.getCount() != 0)
		{
			mCursor.moveToFirst();
			badgeValues.put(BADGES_ID, mCursor.getString(mCursor.getColumnIndexOrThrow(BADGES_ID)));
			badgeValues.put(BADGES_USER, mCursor.getString(mCursor.getColumnIndexOrThrow(BADGES_USER)));
			badgeValues.put(BADGES_VALUE, mCursor.getString(mCursor.getColumnIndexOrThrow(BADGES_VALUE)));
			badgeValues.put(BADGES_UPLOAD, mCursor.getString(mCursor.getColumnIndexOrThrow(BADGES_UPLOAD)));
			badgeValues.put(BADGES_STATUS, mCursor.getString(mCursor.getColumnIndexOrThrow(BADGES_STATUS)));
			mCursor.close();
		}
		else
		{
			if (mCursor != null)
				mCursor.close();
			badgeValues = null;
		}

		return (badgeValues);
    }

    /**
     * stat_id is a level id. An empty ContentValues comes back if createLevel or createStat never
     * wrote that id.
     */
    protected static ContentValues fetchStatInfo(Context context, long stat_id)
    {
		String table = DATABASE_TABLE_STATS, whereClause = STATS_ID + "=" + stat_id;
		final String[] columns = new String[] {
			STATS_ID, STATS_USER_RANK, STATS_WINNER_SCORE, STATS_WINNER_ID,
			STATS_WINNER_NAME, STATS_WINNER_COUNTRY, STATS_RECORD_ID
		  };

		Cursor mCursor = mDb.query(true, table, columns, whereClause, null,
		                    null, null, null, null);
		ContentValues statsValues = new ContentValues();

		if (mCursor != null && mCursor.getCount() != 0)
		{
			mCursor.moveToFirst();

			statsValues.put(STATS_ID, mCursor.getString(mCursor.getColumnIndexOrThrow(STATS_ID)));
			statsValues.put(STATS_USER_RANK, mCursor.getString(mCursor.getColumnIndexOrThrow(STATS_USER_RANK)));
			statsValues.put(STATS_WINNER_SCORE, mCursor.getString(mCursor.getColumnIndexOrThrow(STATS_WINNER_SCORE)));
			statsValues.put(STATS_WINNER_ID, mCursor.getString(mCursor.getColumnIndexOrThrow(STATS_WINNER_ID)));
			statsValues.put(STATS_WINNER_NAME, mCursor.getString(mCursor.getColumnIndexOrThrow(STATS_WINNER_NAME)));
			statsValues.put(STATS_WINNER_COUNTRY, mCursor.getString(mCursor.getColumnIndexOrThrow(STATS_WINNER_COUNTRY)));
			statsValues.put(STATS_RECORD_ID, mCursor.getString(mCursor.getColumnIndexOrThrow(STATS_RECORD_ID)));
		}
		mCursor.close();

		return (statsValues);
    }

	/**
	 * Returns an empty ContentValues when the id is missing. All columns, including the numeric
	 * ones, come back as strings.
	 */
	protected static ContentValues fetchRecordInfo(Context context, long record_id)
	{
		String table = DATABASE_TABLE_RECORDS, whereClause = RECORD_ID + "=" + record_id;
		final String[] columns = new String[] {
			RECORD_ID, RECORD_USER, RECORD_LEVEL, RECORD_VALUE,
			RECORD_SEED, RECORD_UPLOAD, RECORD_STATUS
		  };

		Cursor mCursor = mDb.query(true, table, columns, whereClause, null,
		                    null, null, null, null);
		ContentValues recordValues = new ContentValues();
		
		if (mCursor != null && mCursor.getCount() != 0)
		{
			mCursor.moveToFirst();
			recordValues.put(RECORD_ID, mCursor.getString(mCursor.getColumnIndexOrThrow(RECORD_ID)));
			recordValues.put(RECORD_USER, mCursor.getString(mCursor.getColumnIndexOrThrow(RECORD_USER)));
			recordValues.put(RECORD_LEVEL, mCursor.getString(mCursor.getColumnIndexOrThrow(RECORD_LEVEL)));
			recordValues.put(RECORD_VALUE, mCursor.getString(mCursor.getColumnIndexOrThrow(RECORD_VALUE)));
			recordValues.put(RECORD_SEED, mCursor.getString(mCursor.getColumnIndexOrThrow(RECORD_SEED)));
			recordValues.put(RECORD_UPLOAD, mCursor.getString(mCursor.getColumnIndexOrThrow(RECORD_UPLOAD)));
			recordValues.put(RECORD_STATUS, mCursor.getString(mCursor.getColumnIndexOrThrow(RECORD_STATUS)));
		}

		mCursor.close();
		return (recordValues);
	}

	/**
	 * Returns "" when no stats row matches. Otherwise it returns the stored rank text, which is
	 * "-" for a placeholder that has not been updated.
	 */
	protected static String fetchUserRank(Context context, String statId)
	{
		String		result = "";
		Cursor		mCursor = mDb.rawQuery(QUERY_STAT_RANK, new String[] {statId});

		if (mCursor != null && mCursor.getCount() != 0)
		{
		    mCursor.moveToFirst();
		    result = mCursor.getString(0);
		}
		mCursor.close();

		return (result);
	}

	/**
	 * high_score picks DESC or ASC, so the first row is the best value. For stored values 30 and
	 * 45, true gives 45 and false gives 30. With no rows it returns 0, and getInt narrows the long
	 * column to int.
	 */
	protected static int fetchUserRecord(Context context, String levelId, String userId, boolean high_score)
	{
		int res = 0;
		Cursor mCursor = mDb.rawQuery(QUERY_RECORD_SCORE+(high_score ? "DESC" : "ASC"), new String[]{levelId, userId});
		if (mCursor != null && mCursor.getCount() != 0)
		{
		    mCursor.moveToFirst();
		    res = mCursor.getInt(0);
		}

		mCursor.close();

		return (res);
	}

    /**
     * Writing _id back to its own value leaves the key unchanged. The result is the number of rows
     * changed, which is 0 when no stats row has this id.
     */
    protected static long updateRankStat(Context context, long stat_id, String rank)
    {
		ContentValues args = new ContentValues();
		args.put(STATS_ID, stat_id);
		args.put(STATS_USER_RANK, rank);

		return mDb.update(DATABASE_TABLE_STATS, args, STATS_ID + "=" + stat_id, null);
    }

    /**
     * Rewrites the primary key itself along with login, country and token. The new id must not
     * already belong to another user. SQL errors are caught, so the caller gets no sign of whether
     * a row matched or the update failed.
     */
    protected static void updateUserLogin(Context context, String oldUserId, String newUserId, String userName, String country, String token)
    {
		try
		{
			mDb.execSQL("UPDATE " + DATABASE_TABLE_USERS + " SET "
				+ USER_ID + " = ?"
				+ ", " + USER_LOGIN + " = ?"
				+ ", " + USER_COUNTRY + " = ?"
				+ ", " + USER_TOKEN + " = ?"
				+ " WHERE " + USER_ID + " = ?",
				new Object[] {newUserId, userName, country, token, oldUserId});
		}
		catch (SQLException e)
		{}
    }

    /**
     * The caller supplies the id, so inserting an id that already exists returns -1 instead of
     * adding a row. A non-numeric userId throws before the insert.
     */
    protected static long createUser(Context context, String userId, String userName, String country, String token)
    {
		ContentValues initialValues = new ContentValues();
		initialValues.put(USER_ID, Long.parseLong(userId));
		initialValues.put(USER_LOGIN, userName);
		initialValues.put(USER_COUNTRY, country);
		initialValues.put(USER_TOKEN, token);

		return mDb.insert(DATABASE_TABLE_USERS, null, initialValues);
    }

	/**
	 * Overload that changes only the login. As in the other user updates, a missing row or an SQL
	 * error ends silently.
	 */
	protected static void updateUserLogin(Context context, String userId, String userName)
	{
		try
		{
			mDb.execSQL("UPDATE " + DATABASE_TABLE_USERS + " SET "
				+ USER_LOGIN + " = ? WHERE "
				+ USER_ID + " = ?", new Object[] {userName, userId});
		}
		catch (SQLException e)
		{}
	}

	/**
	 * Changes only the token; the parameters are bound, not spliced into the SQL.
	 */
	protected static void updateUserToken(Context context, String userId, String token)
	{
		try
		{
			mDb.execSQL("UPDATE " + DATABASE_TABLE_USERS + " SET "
				+ USER_TOKEN + " = ? WHERE "
				+ USER_ID + " = ?", new Object[] {token, userId});
		}
		catch (SQLException e)
		{}
	}

	/**
	 * Changes only the country column for the given user id.
	 */
	protected static void updateUserCountry(Context context, String userId, String country)
	{
		try
		{
			mDb.execSQL("UPDATE " + DATABASE_TABLE_USERS + " SET "
				+ USER_COUNTRY + " = ? WHERE "
				+ USER_ID + " = ?", new Object[] {country, userId});
		}
		catch (SQLException e)
		{}
	}

	/**
	 * Adds addedRecord to the best stored value for the level, picked the same way as in
	 * fetchUserRecord. Example: a stored 40 plus 5 rewrites every row of that user and level holding
	 * 40 to 45 and returns 45. SQL errors are ignored, but the sum is still returned.
	 */
	protected static long increaseRecord(Context context, String userId, long levelId, long addedRecord, boolean desc)
	{
		long record = fetchUserRecord(context, "" + levelId, userId, desc);

		record += addedRecord;
		// A stored value of exactly 0 cannot be told apart from no record, so it also leads to a
		// new row with value addedRecord.
		try
		{
			// no stored record yet: insert one instead of updating
			if (record - addedRecord == 0)
				createNewRecord(context, userId, levelId, addedRecord, 0, "");
			else
				mDb.execSQL("UPDATE " + DATABASE_TABLE_RECORDS + " SET "
					+ RECORD_VALUE + " = "
					+ record + " WHERE " + RECORD_LEVEL + " = " + levelId
					+ " AND " + RECORD_VALUE + " = " + (record - addedRecord)
					+ " AND " + RECORD_USER + " = ?", new Object[] { userId });
		}
		catch (SQLException e)
		{}

		return (record);
	}

	/**
	 * Sets one record's status by id, for example RECORD_STATUS_SENT after an upload, which
	 * removes it from fetchRecordsPending.
	 */
	protected static void updateRecordStatus(Context context, long record_id, long newStatus)
	{
		try
		{
			mDb.execSQL("UPDATE " + DATABASE_TABLE_RECORDS + " SET "
				+ RECORD_STATUS + " = "
				+ newStatus + " WHERE " + RECORD_ID + " = " + record_id);
		}
		catch (SQLException e)
		{}
	}

	/**
	 * Same as updateRecordStatus, but for the badges table keyed by badge id.
	 */
	protected static void updateBadgeStatus(Context context, long badge_id, long newStatus)
	{
		try
		{
			mDb.execSQL("UPDATE " + DATABASE_TABLE_BADGES + " SET "
				+ BADGES_STATUS + " = "
				+ newStatus + " WHERE " + BADGES_ID + " = " + badge_id);
		}
		catch (SQLException e)
		{}
	}
	
	/**
	 * Moves every record held by user 0 to newUserId. Until this runs, those records are skipped
	 * by fetchRecordsPending because it needs a user id above 0. Badges are not reassigned here.
	 */
	protected static void updateRecordUser(Context context, String newUserId)
	{
		try
		{
			mDb.execSQL("UPDATE " + DATABASE_TABLE_RECORDS + " SET "
				+ RECORD_USER + " = ?"
				+ " WHERE " + RECORD_USER + " = 0", new Object[] {newUserId});
		}
		catch (SQLException e)
		{}
	}


	/**
	 * Returns pending records of real users, oldest first, since autoincrement ids grow with each
	 * insert. The caller must close the Cursor.
	 */
	protected static Cursor fetchRecordsPending(Context context)
	{
		final String table = DATABASE_TABLE_RECORDS;
		final String[] columns = new String[] {
			RECORD_ID, RECORD_USER, RECORD_LEVEL, RECORD_VALUE,
			RECORD_SEED, RECORD_UPLOAD, RECORD_STATUS
		  };
		final String whereClause = RECORD_USER + " > 0 AND " + RECORD_STATUS + "=" + RECORD_STATUS_PENDING;
	
		return (mDb.query(
			table, columns, whereClause, null, null, null, RECORD_ID
		       ));
	}
	
	/**
	 * The result is the cursor's row count, 0 to 3, or 0 if rawQuery gave no cursor. The cursor is
	 * closed here.
	 */
	protected static int fetchBadgeFinishCount(Context context, String user_id, String record1, String record2, String record3)
	{
		int counter = 0;

		final Cursor mCursor = mDb.rawQuery(QUERY_BADGE_FINISH,
				new String[]{user_id, record1, record2, record3});
		
		if (mCursor != null)
		{
			counter = mCursor.getCount();
			mCursor.close();
		}

		return (counter);
	}
	
	/**
	 * Badge status is compared with RECORD_STATUS_PENDING (0), the same status that createBadge's
	 * default writes.
	 */
	protected static Cursor fetchBadgesPending(Context context)
	{
		final String table = DATABASE_TABLE_BADGES;
		final String[] columns = new String[] {
			BADGES_ID, BADGES_USER, BADGES_VALUE,
			BADGES_UPLOAD, BADGES_STATUS
		  };
		final String whereClause = BADGES_USER + " > 0 AND " + BADGES_STATUS + "=" + RECORD_STATUS_PENDING;
	
		return (mDb.query(
			table, columns, whereClause, null, null, null, BADGES_ID
		       ));
	}
	
	
	/**
	 * Stored with status 1 (sent) and upload "downloaded", so fetchRecordsPending never lists it.
	 */
	protected static long createSentRecord(Context context, String user_id, long levelId, long value, long seed)
	{
		return (createRecord(context, user_id, levelId, value, seed, "downloaded", 1));
	}

	/**
	 * Replaces any badge row with the same id and marks it sent, so it never appears in
	 * fetchBadgesPending.
	 */
	protected static long createSentBadge(Context context, String user_id, long badgeId, long value)
	{
		return (createBadge(context, user_id, badgeId, value, "downloaded", 1));
	}
	
	/**
	 * Unlike the helper's insert-only version, this deletes the row for levelId first, so it
	 * replaces the placeholder createLevel wrote. It returns -1 when the delete throws, and
	 * otherwise the insert's row id or -1.
	 */
	protected static long createStat(Context context,
			long levelId, String user_rank, String record_id,
			long winner_score, long winner_id, String winner_login,
			long winner_country)
		{
			try
			{
				mDb.execSQL("DELETE FROM " + DATABASE_TABLE_STATS + " WHERE " + STATS_ID + " = " + levelId);
			}
			catch (SQLException e)
			{
				return (-1);
			}
			
			ContentValues selectStats = new ContentValues();
			selectStats.put(STATS_ID, levelId);
			selectStats.put(STATS_USER_RANK, user_rank);
			selectStats.put(STATS_RECORD_ID, record_id);
			selectStats.put(STATS_WINNER_SCORE, winner_score);
			selectStats.put(STATS_WINNER_ID, winner_id);
			selectStats.put(STATS_WINNER_NAME, winner_login);
			selectStats.put(STATS_WINNER_COUNTRY, winner_country);

			return mDb.insert(DATABASE_TABLE_STATS, null, selectStats);
		}
}
