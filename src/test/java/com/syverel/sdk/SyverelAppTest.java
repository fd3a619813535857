/*
 * Starts SyverelActivity under Robolectric and checks that the manifest's Application is
 * SyverelApp, that the activity became UnityPlayer.currentActivity, and that crash reporting
 * started with the expected app id and channel.
 */
package com.syverel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyverelAppTest {
    @Test
    public void startUpStartsCrashReportsWithTheStringsAndHandsOnTheActivity() {
        SyverelActivity activity = Robolectric.buildActivity(SyverelActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof SyverelApp);
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals("0000000000", CrashReport.getAppID());
        assertEquals("xiaomi", CrashReport.getAppChannel());
    }
}
