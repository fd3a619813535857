/*
 * Static init and action-logging entry points; every body is empty, so calls do nothing.
 */
package com.syverel.sdk;

import android.app.Application;

public class GDTHelper {
    private static boolean isInit;
    public static void init(Application application){
    }

    public static void logAction(String key){
    }

    public static void logAction(String key, String json){
    }

}
