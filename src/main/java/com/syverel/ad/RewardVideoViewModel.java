/*
 * Same flow as RewardVideo but built on AndroidViewModel, so a subclass can reach the Application
 * through getApplication(). create stores its arguments, builds the listener and calls onCreate;
 * load and show gate the subclass hooks on mLoaded.
 */
package com.syverel.ad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

public abstract class RewardVideoViewModel extends AndroidViewModel implements IAdVideo {
    private String TAG = "RewardVideoViewModel";

    protected RewardVideoListener listener;
    protected String mId;
    protected String mCodeId;
    protected boolean mLoaded;
    protected Activity mActivity;
    protected int mWidth;
    protected int mHeight;
    protected int mOrientation;
    protected String mUserId;

    public RewardVideoViewModel(Application application) {
        super(application);
    }

    @Override
    public void create(Activity activity, String id, String codeId, int orientation, String userId) {
        mActivity = activity;
        mId = id;
        mCodeId = codeId;
        mOrientation = orientation;
        mUserId = userId;
        // load needs this listener, so create must come first.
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
        // There is no in-progress flag here, so repeated load calls made before a result each
        // reach onLoad.
        if (isLoaded()) {
            return;
        }

        mLoaded = false;
        listener.onLoad(mId);
        onLoad();
    }

    @Override
    public void show() {
        if (!isLoaded()){
            return;
        }

        // Cleared before onShow so each successful load backs at most one show.
        mLoaded = false;
        onShow();
    }

    public abstract void onLoad();
    public abstract void onShow();
}
