/*
 * Forwards this activity's creation, back key, activity results and its resume, pause, stop and
 * destroy callbacks to ThirdSDK, so the platform bridge follows the game's lifecycle. onCreate
 * also hands the bridge the activity itself.
 */
package com.syverel.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: hands itself and its callbacks to ThirdSDK.
 */
public class SyverelActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which makes this activity UnityPlayer.currentActivity before
        // the bridge sees it.
        ThirdSDK.onCreateActivity(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the key alone never closes the activity; closing
        // is left to ThirdSDK.
        ThirdSDK.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThirdSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        // The bridge is told before super.onDestroy runs, the reverse of the other callbacks.
        ThirdSDK.onDestroy();
        super.onDestroy();
    }
}
