/*
 * Contract for one video ad unit: create, optionally size with config, load, check isLoaded, then
 * show.
 */
package com.syverel.ad;

import android.app.Activity;

public interface IAdVideo {
    void create(Activity activity, String id, String codeId, int orientation, String userId);

    void config(int width, int height);

    void load();

    boolean isLoaded();

    void show();

    void onLoad();

    void onShow();
}
