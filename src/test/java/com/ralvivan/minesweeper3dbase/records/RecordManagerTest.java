package com.ralvivan.minesweeper3dbase.records;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.SharedDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordManagerTest {
  @Before public void freshDatabase() {
    SharedDatabase.close();
  }

  @Test public void bestIsTheLowestOfTheLevelAndFlaggedRowsLeaveThePendingList() {
    Context c = RuntimeEnvironment.getApplication();
    assertEquals(-1, RecordManager.queryBestRecord(c, 5));
    TimeRecords.save(c, 5, 42000);
    TimeRecords.save(c, 5, 31500);
    TimeRecords.save(c, 6, 9000);
    assertEquals(31500, RecordManager.queryBestRecord(c, 5));
    Cursor cur = RecordManager.queryAllRecords(c);
    assertEquals(3, cur.getCount());
    cur.moveToFirst();
    long first = cur.getLong(cur.getColumnIndex("_id"));
    cur.close();
    RecordManager.flagRecordUploaded(c, first);
    cur = RecordManager.queryAllRecords(c);
    assertEquals(2, cur.getCount());
    cur.close();
    assertEquals(31500, RecordManager.queryBestRecord(c, 5));
  }
}
