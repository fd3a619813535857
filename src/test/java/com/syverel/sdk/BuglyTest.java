package com.syverel.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Bugly keeps the first Application of its process: this class is its test's only one, and
 * Surefire gives each class a process of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BuglyTest {
    @Test
    public void scriptsReachTheCrashReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bugly.setUserId("player-7");
        Bugly.putUserData("level", "12");
        Bugly.postError("NullReferenceException", "at Game.Update()");

        assertEquals("player-7", CrashReport.getUserId());
        assertEquals("12", CrashReport.getUserData(app, "level"));
        // Bugly stores each caught exception in its own database, on its own threads.
        int stored = 0;
        for (int i = 0; i < 100 && stored == 0; i++) {
            Thread.sleep(100);
            try (Cursor cursor = app.openOrCreateDatabase("bugly_db_", 0, null).rawQuery("select count(*) from t_cr", null)) {
                cursor.moveToFirst();
                stored = cursor.getInt(0);
            } catch (SQLiteException notMadeYet) {
                stored = 0;
            }
        }
        assertEquals(1, stored);
    }
}
