/*
 * Turns ad callbacks into JSON messages for Unity: each event builds an object with the ad id
 * under "type" and an "event" name, which callScriptAds wraps and passes to
 * SyverelSDK.SendToUnity. onComplete sends nothing; it only records whether the video finished,
 * and onClose reports that flag as a "complete" event followed by a "close" event. Failures while
 * building or sending are printed and swallowed.
 */
package com.syverel.ad;

import com.syverel.sdk.SyverelSDK;

import org.json.JSONObject;

public class RewardVideoListener {
    /**
     * Set by onComplete and reset by onClose, so it carries from the end of the video to the next
     * close.
     */
    private boolean complete;
    public void onLoad(String id){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "load");
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onLoaded(String id){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "loaded");
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onError(String id, int code, String error){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "error");
            // code and message pass through unchanged, for example -100 with LOAD_NO_AD from the
            // Xiaomi wrapper.
            json.put("code", code);
            json.put("message", error);
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onClick(String id){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "click");
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onShow(String id){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "show");
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onComplete(String id, boolean complete){
        this.complete = complete;
    }

    public void onClose(String id){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            // Sent before "close" so Unity knows whether the video finished first; it reads false
            // if onComplete has not run since the last close.
            json.put("event", "complete");
            json.put("complete", this.complete);
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reset so the next ad's close does not report a stale completion.
        complete = false;

        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "close");
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onSkip(String id){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "skip");
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onReward(String id){
        try {
            JSONObject json = new JSONObject();
            json.put("type", id);
            json.put("event", "reward");
            callScriptAds(json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Example: onShow("a") sends {action: "ads", data: {type: "a", event: "show"}}.
     */
    private static void callScriptAds(JSONObject json){
        try {
            JSONObject msg = new JSONObject();

            msg.put("action", "ads");
            msg.put("data", json);
            SyverelSDK.SendToUnity(msg);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
