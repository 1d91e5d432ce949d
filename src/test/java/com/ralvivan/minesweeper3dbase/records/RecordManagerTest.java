package com.ralvivan.minesweeper3dbase.records;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.TestStatics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordManagerTest {
  @Rule public final TestStatics statics = new TestStatics();
  @Test public void anUploadedRecordLeavesThePendingListButStaysTheLocalBest() {
    Context c = RuntimeEnvironment.getApplication();
    TimeRecords.save(c, 5, 31500);
    TimeRecords.save(c, 6, 9000);
    Cursor cur = RecordManager.queryAllRecords(c);
    assertEquals(2, cur.getCount());
    cur.moveToFirst();
    RecordManager.flagRecordUploaded(c, cur.getLong(cur.getColumnIndex("_id")));
    cur.close();
    cur = RecordManager.queryAllRecords(c);
    assertEquals(1, cur.getCount());
    cur.moveToFirst();
    assertEquals(6, cur.getInt(cur.getColumnIndex("level_id")));
    cur.close();
    assertEquals(31500, RecordManager.queryBestRecord(c, 5));
  }
}
