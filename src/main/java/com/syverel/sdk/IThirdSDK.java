/*
 * Calls cover lifecycle forwarding, account and payment requests, and ad control keyed by a string
 * id. Only checkIsEnvReady and isLoadedAd return a value; the rest return nothing.
 */
package com.syverel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Bridge the app calls for account, payment, lifecycle and ads. In BaseThirdSDK, results go back
 * through ThirdSDK or SyverelSDK.SendToUnity.
 */
public interface IThirdSDK {
    void onCreateApplication(Application app);

    void register(String type);

    void onCreateActivity(Activity activity);

    void signIn();

    void setUserInfo(String userId, String userName, JSONObject userCustom);

    boolean checkIsEnvReady();

    /**
     * Two pay overloads; in BaseThirdSDK both fail with code -1.
     */
    void pay(String orderId, String goodId, String userId);

    void consumeGood(String goodId);

    void pay(String orderId, String goodId);

    void restoreTransactions();

    void logout();

    void deleteAccount();

    void agreeAgreement();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onExit();

    void setPayDebug(boolean payDebug);

    void initAd();

    /**
     * id is the key later passed to configAd, loadAd, showAd and isLoadedAd.
     */
    void createAd(String id, String codeId, int orientation, String userId);

    void configAd(String id, int width, int height);

    void loadAd(String id);

    void showAd(String id);

    boolean isLoadedAd(String id);
}
