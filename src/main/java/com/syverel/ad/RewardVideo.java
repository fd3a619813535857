/*
 * Abstract base for a video ad that stores the create arguments, builds a RewardVideoListener and
 * hands off to the subclass hooks. load and show call onLoad and onShow only when the loaded flag
 * allows it, and show clears the flag, so each successful load backs at most one show.
 */
package com.syverel.ad;

import android.app.Activity;
import android.util.Log;

public abstract class RewardVideo implements IAdVideo {
    private String TAG = "RewardVideo";
    protected RewardVideoListener listener;
    protected String mId;
    protected String mCodeId;
    protected boolean mLoaded;
    protected Activity mActivity;
    protected int mWidth;
    protected int mHeight;
    protected int mOrientation;
    protected String mUserId;
    protected boolean mLoading;

    @Override
    public void create(Activity activity, String id, String codeId, int orientation, String userId) {
        mActivity = activity;
        mId = id;
        mCodeId = codeId;
        mOrientation = orientation;
        mUserId = userId;
        // create must run before load, since listener stays null until here.
        listener = new RewardVideoListener();
        Log.d(TAG, "codeId::" + mCodeId);
        onCreate();
    }

    protected abstract void onCreate();

    @Override
    public void config(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean isLoaded() {
        return mLoaded;
    }

    @Override
    public void load() {
        if (isLoaded()) {
            return;
        }

        // Skips while a load is in progress; mLoading is only read here, so a subclass has to set
        // it for this guard to act.
        if (mLoading) {
            return;
        }

        mLoaded = false;
        // Reports a "load" event to Unity before the subclass starts the real request.
        listener.onLoad(mId);
        onLoad();
    }

    @Override
    public void show() {
        if (!isLoaded()){
            return;
        }

        // Cleared before onShow so a second show does nothing until another load succeeds.
        mLoaded = false;
        onShow();
    }

    public abstract void onLoad();
    public abstract void onShow();
}
