/*
 * Application entry that starts crash reporting before passing the Application to ThirdSDK.
 */
package com.syverel.sdk;

import android.app.Application;

public class SyverelApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Bugly.init(this, false);

        ThirdSDK.onCreateApplication(this);
    }
}
