/*
 * Tests the static database facades, one game type each, against a Robolectric file database. Each
 * test calls one facade's create or init, which opens the shared file as that type, and then
 * asserts values read back. The TestStatics rule resets the static handle between tests.
 */
package android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each face opens database.db with its own game type; the handle is shared, so each test starts closed. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseFacesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule public final TestStatics statics = new TestStatics();

    private static int count(Cursor c) {
        // The cursor is closed right after it is counted, so the shared database has no open
        // cursors left behind.
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test public void minesweeperFaceStoresTimesAndSeedsItsLevels() {
        // by position: user, level, value, seed, upload
        long row = DatabaseAdapter3DM.createNewRecord(context, "7", 12, 54321, 0, "hash");
        // This adds a second time for the same user and level, so a lowest and a highest value
        // both exist.
        DatabaseAdapter3DM.createNewRecord(context, "7", 12, 60000, 0, "hash");
        assertNotEquals(-1, row);
        // With false the result is the minimum, 54321. With true it is the maximum, 60000.
        assertEquals(54321, DatabaseAdapter3DM.fetchUserRecord(context, "12", "7", false));
        assertEquals(60000, DatabaseAdapter3DM.fetchUserRecord(context, "12", "7", true));
        // A level with no rows gives 0, not -1. RecordManager turns that 0 into -1.
        assertEquals(0, DatabaseAdapter3DM.fetchUserRecord(context, "13", "7", false));
        // Opening as the Minesweeper type seeds 24 rows into the levels table.
        assertEquals(24, count(DatabaseAdapter.mDb.query("levels", null, null, null, null, null, null)));
        // The rank for user "1" reads as "-" on this face.
        assertEquals("-", DatabaseAdapter3DM.fetchUserRank(context, "1"));
        // createBadge returns the id it was given, here 5.
        assertEquals(5, DatabaseAdapter3DM.createBadge(context, "7", 5, 1, "badge"));
        assertEquals("badge", DatabaseAdapter3DM.fetchBadgeInfo(context, 5).getAsString(DatabaseAdapter.BADGES_UPLOAD));
        // An id that was never stored gives null, not an empty ContentValues.
        assertNull(DatabaseAdapter3DM.fetchBadgeInfo(context, 6));
    }

    @Test public void bdFaceStoresARecordWithoutLevels() {
        // The BD face opens with no seeded levels, and its missing rank reads as "" instead of
        // "-".
        assertTrue(DatabaseAdapterBD.initDatabase(context));
        DatabaseAdapterBD.createNewRecord(context, "3", 2, 900, 0, "up");
        assertEquals(900, DatabaseAdapterBD.fetchUserRecord(context, "2", "3", true));
        assertEquals(0, count(DatabaseAdapter.mDb.query("levels", null, null, null, null, null, null)));
        assertEquals("", DatabaseAdapterBD.fetchUserRank(context, "2"));
    }

    @Test public void ttrFaceCountsCarAndLevelUsage() {
        assertTrue(DatabaseAdapterTTR.initDatabase(context));
        long row = DatabaseAdapterTTR.createNewRecord(context, "4", 203, 77000, 9, "lap");
        // The TTR face resolves type 2, position 1 to level 203, which is the level just recorded.
        assertEquals(203, DatabaseAdapterTTR.fetchLevelByPosition(context, 2, 1));
        assertEquals(1, DatabaseAdapterTTR.fetchLevelUsage(context, 2, 1));
        // Car usage is counted per type: car 9 has one use in type 2 and none in type 1.
        assertEquals(1, DatabaseAdapterTTR.fetchCarUsage(context, 2, 9));
        assertEquals(0, DatabaseAdapterTTR.fetchCarUsage(context, 1, 9));
        // 13 seeded levels belong to type 3.
        assertEquals(13, count(DatabaseAdapterTTR.fetchLevelsByType(context, 3)));
        ContentValues info = DatabaseAdapterTTR.fetchRecordInfo(context, row);
        // Record info gives numbers back as strings: 77000 reads as "77000".
        assertEquals("77000", info.getAsString(DatabaseAdapter.RECORD_VALUE));
        assertEquals("203", info.getAsString(DatabaseAdapter.RECORD_LEVEL));
    }

    @Test public void utilFaceKeepsUsersAndPendingRecords() {
        long sent = DatabaseAdapterUTIL.createSentRecord(context, "11", 5, 100, 0); // the first call opens the database
        // createUser returns the numeric form of the user id string, 11.
        assertEquals(11, DatabaseAdapterUTIL.createUser(context, "11", "bob", "BR", "tok"));
        assertEquals("bob", DatabaseAdapterUTIL.fetchUserInfo(context, 11).getAsString(DatabaseAdapter.USER_LOGIN));
        // A record under user "0" is not pending, as the zero count on the next line asserts.
        long pending = DatabaseAdapter.createNewRecord(context, "0", 5, 90, 0, "up");
        assertEquals(0, count(DatabaseAdapterUTIL.fetchRecordsPending(context)));
        // Moving records to user "11" makes the "0" row pending, so one row is returned.
        DatabaseAdapterUTIL.updateRecordUser(context, "11");
        Cursor c = DatabaseAdapterUTIL.fetchRecordsPending(context);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Column 0 of the pending cursor is the row id.
        assertEquals(pending, c.getLong(0));
        c.close();
        // Marking the row as sent removes it from the pending set.
        DatabaseAdapterUTIL.updateRecordStatus(context, pending, DatabaseAdapter.RECORD_STATUS_SENT);
        assertEquals(0, count(DatabaseAdapterUTIL.fetchRecordsPending(context)));
        // A record made by createSentRecord carries the upload value "downloaded".
        assertEquals("downloaded", DatabaseAdapterUTIL.fetchRecordInfo(context, sent).getAsString(DatabaseAdapter.RECORD_UPLOAD));
    }

    @Test public void increaseRecordRaisesOnlyThatUsersRecord() {
        DatabaseAdapter3DM.createNewRecord(context, "7", 12, 40, 0, "a");
        DatabaseAdapter3DM.createNewRecord(context, "8", 12, 40, 0, "b");
        // Adding 5 to 40 gives 45 for user 7 only. User 8's row at the same level keeps 40.
        assertEquals(45, DatabaseAdapter.increaseRecord(context, "7", 12, 5, true));
        assertEquals(45, DatabaseAdapter3DM.fetchUserRecord(context, "12", "7", true));
        assertEquals(40, DatabaseAdapter3DM.fetchUserRecord(context, "12", "8", true));
    }

    @Test public void failedOpensDoNotBlockLaterCalls() {
        File file = context.getDatabasePath("database.db");
        file.getParentFile().mkdirs();
        // A directory at the database path makes every open attempt fail.
        assertTrue(file.mkdir()); // a folder where the database goes: every open attempt fails
        // A failed open makes createNewRecord return -1 instead of throwing.
        assertEquals(-1, DatabaseAdapter3DM.createNewRecord(context, "7", 12, 500, 0, "h"));
        assertTrue(file.delete());
        // Once the directory is gone the next call opens the database, so a failed open is not
        // kept.
        assertNotEquals(-1, DatabaseAdapter3DM.createNewRecord(context, "7", 12, 500, 0, "h"));
    }
}
