/*
 * Default IThirdSDK behaviour: it stores the Application and Activity, reports sign-in as
 * successful and payment as failed, and sends restore, logout and deleteAccount results to Unity
 * as successes. Ads are kept in a map under caller-chosen ids. createAd gets an instance from
 * onCreateAD, which returns null here, so no ad is stored. The config, load, show and isLoaded
 * calls look the id up and do nothing, or return false, when it is missing.
 */
package com.syverel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import com.syverel.ad.IAdVideo;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseThirdSDK implements IThirdSDK {
    protected Application mApplication;
    protected Activity mActivity;
    protected JSONObject mUserCustom;
    protected boolean payDebug;
    /**
     * Keyed by the id passed to createAd; a repeated id replaces the earlier ad.
     */
    protected HashMap<String, IAdVideo> ads = new HashMap<>();

    @Override
    public void onCreateApplication(Application app) {
        mApplication = app;
    }

    @Override
    public boolean checkIsEnvReady(){
        return true;
    }

    @Override
    public void register(String type) {

    }

    @Override
    public void onCreateActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void signIn() {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reports {success: true} at once, without any account step.
        ThirdSDK.signInComplete(data);
    }

    @Override
    public void setUserInfo(String userId, String userName, JSONObject userCustom) {
        this.mUserCustom = userCustom;
    }

    @Override
    public void agreeAgreement(){

    }

    @Override
    public void pay(String orderId, String goodId, String userId) {
        JSONObject data = new JSONObject();
        try {
            // Always fails with code -1 and a "not implemented" message.
            data.putOpt("success", false);
            data.putOpt("code", -1);
            data.putOpt("message", "未实现");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThirdSDK.payComplete(data);
    }

    @Override
    public void consumeGood(String goodId) {

    }

    @Override
    public void pay(String orderId, String goodId) {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("success", false);
            data.putOpt("code", -1);
            data.putOpt("message", "客户端未实现此方法");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThirdSDK.payComplete(data);
    }

    @Override
    public void restoreTransactions() {
        JSONObject data = new JSONObject();
        try {
            // Sent straight to Unity with a "type" field, unlike sign-in and pay, which go through
            // ThirdSDK.
            data.putOpt("type", "restore");
            data.putOpt("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SyverelSDK.SendToUnity(data);
    }

    @Override
    public void logout() {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("type", "logout");
            data.putOpt("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SyverelSDK.SendToUnity(data);
    }

    @Override
    public void deleteAccount() {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("type", "deleteAccount");
            data.putOpt("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SyverelSDK.SendToUnity(data);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Time of the last back press in epoch milliseconds; 0 means none yet, so the first press only
     * shows the toast.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        long time = new Date().getTime();
        // Example: presses at 10000 and 11500 ms are 1500 apart, within 2000, so the second exits;
        // presses 2500 apart only show the toast again.
        if (time - exitTime <= 2000) {
            this.onExit();
        } else {
            // Prompts the player to press back again to exit.
            Toast.makeText(mActivity, "再按一次将退出游戏", Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, including the one that exits.
        exitTime = time;
    }

    @Override
    public void onExit() {
        ThirdSDK.exit();
    }

    @Override
    public void setPayDebug(boolean payDebug) {
        this.payDebug = payDebug;
    }

    @Override
    public void initAd() {

    }

    /**
     * Factory used by createAd; a null return, as here, makes createAd do nothing.
     */
    public IAdVideo onCreateAD() {
        return null;
    }

    @Override
    public void createAd(String id, String codeId, int orientation, String userId){
        IAdVideo ad = onCreateAD();
        if(ad != null){
            // The id is registered before create runs.
            ads.put(id, ad);
            // Passes mActivity, which is null until onCreateActivity has run.
            ad.create(mActivity, id, codeId, orientation, userId);
        }
    }

    @Override
    public void configAd(String id, int width, int height){
        if (ads.get(id) != null){
            ads.get(id).config(width, height);
        }
    }

    @Override
    public void loadAd(String id){
        if (ads.get(id) != null){
            ads.get(id).load();
        }
    }

    @Override
    public void showAd(String id){
        if (ads.get(id) != null){
            ads.get(id).show();
        }
    }

    @Override
    public boolean isLoadedAd(String id) {
        // Unknown ids read as not loaded.
        if (ads.get(id) != null){
            return ads.get(id).isLoaded();
        }

        return false;
    }
}
