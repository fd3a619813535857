/*
 * Static wrapper around Bugly crash reporting: init reads the app id and channel from string
 * resources, sets the channel and starts reporting. The other methods tag reports with a user id
 * or key-value data, or upload a handled error.
 */
package com.syverel.sdk;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.R;

public final class Bugly {
    private static Application sApplication;
    public static void init(Application app, boolean isDebug) {
        sApplication = app;
        String appId = app.getResources().getString(R.string.bugly_app_id);
        // 获取渠道信息
        CrashReport.setAppChannel(app, app.getResources().getString(R.string.bugly_channel));
        // 初始化Bugly
        CrashReport.initCrashReport(app, appId, isDebug);
    }

    public static void setUserId(String userId){
        CrashReport.setUserId(userId);
    }

    public static void putUserData(String key, String value){
        // Uses the Application saved by init, so init must run first.
        CrashReport.putUserData(sApplication, key, value);
    }

    public static void postError(String error, String stack){
        CrashReport.postCatchedException(new Throwable(error + "\n" + stack));
    }
}
