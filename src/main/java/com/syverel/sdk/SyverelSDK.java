package com.syverel.sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * The way back to Unity's scripts, and the small services they ask of the system.
 */
public class SyverelSDK {
    /**
     * The scripts' object and method that receive every message.
     */
    public static final String GAME_OBJECT = "SyverelSDK";
    public static final String METHOD = "OnMessage";

    public static void SendToUnity(JSONObject json) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD, json.toString());
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
    }

    /**
     * Shows a dialog whose first button copies the message. The handler is made on the main
     * thread, so scripts may call this from any thread.
     */
    public static void showDialog(String title, String message, String ok, String cancel) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(() -> {
            Message msg = new Message();
            msg.what = SyverelHandler.HANDLER_SHOW_DIALOG;
            msg.obj = new SyverelHandler.DialogMessage(title, message, ok, cancel);
            new SyverelHandler(activity).sendMessage(msg);
        });
    }
}
