/*
 * Routes every call from the scripts and from SyverelActivity through one static IThirdSDK, fixed
 * here to XiaoMiSDK, and carries the bridge's sign-in and pay results back to Unity as JSON tagged
 * with a type. That field is the only state, so every caller shares one bridge instance. exit
 * finishes whichever activity UnityPlayer holds as current.
 */
package com.syverel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What Unity's scripts and the game's activity call: each call goes as it is to this flavour's
 * platform bridge, and the bridge's results come back here on their way to Unity.
 */
public class ThirdSDK {
    /**
     * Built by the class initializer, so the first use of any ThirdSDK member creates the bridge;
     * this line alone picks the flavour.
     */
    private static IThirdSDK sdk = new XiaoMiSDK();

    public static void onCreateApplication(Application app) {
        sdk.onCreateApplication(app);
    }

    public static void register(String type) {
        sdk.register(type);
    }

    public static void onCreateActivity(Activity activity) {
        sdk.onCreateActivity(activity);
    }

    public static void signIn() {
        sdk.signIn();
    }

    public static void setUserInfo(String userId, String userName, JSONObject userCustom) {
        sdk.setUserInfo(userId, userName, userCustom);
    }

    public static boolean checkIsEnvReady() {
        return sdk.checkIsEnvReady();
    }

    /**
     * Under XiaoMiSDK this three-argument form answers Unity with a failed pay and code -1, as
     * ThirdSDKTest checks.
     */
    public static void pay(String orderId, String goodId, String userId) {
        sdk.pay(orderId, goodId, userId);
    }

    public static void consumeGood(String goodId) {
        sdk.consumeGood(goodId);
    }

    /**
     * Callers pass the product first: in the tests, pay("gem1", "order-1") logs product_gem1 with
     * order order-1, so the bridge treats the first argument as the product whatever the parameter
     * is called.
     */
    public static void pay(String orderId, String goodId) {
        sdk.pay(orderId, goodId);
    }

    public static void restoreTransactions() {
        sdk.restoreTransactions();
    }

    public static void logout() {
        sdk.logout();
    }

    public static void deleteAccount() {
        sdk.deleteAccount();
    }

    public static void agreeAgreement() {
        sdk.agreeAgreement();
    }

    public static void onResume() {
        sdk.onResume();
    }

    public static void onPause() {
        sdk.onPause();
    }

    public static void onStop() {
        sdk.onStop();
    }

    public static void onDestroy() {
        sdk.onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        sdk.onBackPressed();
    }

    public static void onExit() {
        sdk.onExit();
    }

    public static void setPayDebug(boolean payDebug) {
        sdk.setPayDebug(payDebug);
    }

    public static void initAd() {
        sdk.initAd();
    }

    public static void createAd(String id, String codeId, int orientation, String userId) {
        sdk.createAd(id, codeId, orientation, userId);
    }

    public static void configAd(String id, int width, int height) {
        sdk.configAd(id, width, height);
    }

    public static void loadAd(String id) {
        sdk.loadAd(id);
    }

    public static void showAd(String id) {
        sdk.showAd(id);
    }

    public static boolean isLoadedAd(String id) {
        return sdk.isLoadedAd(id);
    }

    /**
     * Results come back on whatever thread the bridge calls from; they are passed on unchanged
     * apart from the added type.
     */
    public static void signInComplete(JSONObject data) {
        sendWithType("signIn", data);
    }

    public static void payComplete(JSONObject data) {
        sendWithType("pay", data);
    }

    /**
     * Closes the game's activity.
     */
    public static void exit() {
        UnityPlayer.currentActivity.finish();
    }

    private static void sendWithType(String type, JSONObject data) {
        try {
            // Writes into the caller's object in place, after the bridge's own keys, so type ends
            // up last, as in {"success":true,...,"type":"pay"}.
            data.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent whether or not the type could be added.
        SyverelSDK.SendToUnity(data);
    }
}
