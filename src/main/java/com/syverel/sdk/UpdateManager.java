/*
 * Checks a remote JSON config for a newer app version and, if one exists, shows a dialog offering
 * to open a download URL. checkUpdate reads the installed versionCode, then fetches and parses the
 * config on a worker thread. Only when the server's "version" is greater does it post the JSON to
 * an UpdateHandler, which runs on the looper of the thread that called checkUpdate and builds the
 * AlertDialog there. The dialog's positive button passes the config's "url" to openURL, which
 * opens it through the current Unity activity.
 */
package com.syverel.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UpdateManager {
	private UpdateHandler updateHandler;
	private static UpdateManager _instance = null;
	public static UpdateManager getInstance() {
        if (_instance == null) {
            _instance = new UpdateManager();
        }
        return _instance;
    }

    public void checkUpdate(Activity activity, final String updateConfig) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so checkUpdate
        // must be called from a thread that has one, such as the UI thread; each call replaces the
        // shared handler.
        updateHandler = new UpdateHandler(activity);
        try {
            PackageManager pm = updateHandler.activity.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(updateHandler.activity.getApplicationContext().getPackageName(), 0);
            // Read before the worker starts so the thread compares against the installed build;
            // for example, installed 17 with server 18 posts a message, while a server value of 17
            // or lower does nothing.
            final long currentVersionCode = pi.versionCode;
            Thread checkUpdateThread = new Thread() {
                @Override
                public void run() {
                    try {
                        Log.i("UpdateManager", "update config = " + updateConfig);
                        // The request and parsing run off the calling thread; a network error, bad
                        // JSON or missing "version" all fall into the catch below, which only logs
                        // and sends no message.
                        String result = NetHelper.httpStringGet(updateConfig);
                        JSONObject json = new JSONObject(result);
                        long serverVersionCode = json.getLong("version");
                        if (currentVersionCode < serverVersionCode) {
                            Message msg = new Message();
                            msg.what = UpdateHandler.UPDATE_CHECKCOMPLETED;
                            // The whole JSON object travels in the message so the handler can read
                            // "url" and "content" from it.
                            msg.obj = json;
                            updateHandler.sendMessage(msg);
                        }
                    }
                    catch(Exception e) {
                        Log.e("", "自动更新失败，应该是无法连接到");
                    }

                }
            };
            checkUpdateThread.start();
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    class UpdateHandler extends Handler {
        public static final int UPDATE_CHECKCOMPLETED = 1;
        private Activity activity;
        public UpdateHandler(Activity _activity) {
            activity = _activity;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case UPDATE_CHECKCOMPLETED:
                // Skips the dialog when the activity is already closing, since it would have no
                // window to attach to.
                if (activity.isFinishing())
                    return;
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    final JSONObject json = (JSONObject)msg.obj;
                    // A missing "url" or "content" throws JSONException, caught below, so no
                    // dialog is shown.
                    final String updateUrl = json.getString("url");
                    builder.setTitle("更新提示").setMessage(json.getString("content"));
                    builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpdateManager.openURL(updateUrl);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    // Taps outside the dialog do not close it, so the user has to pick one of the
                    // two buttons.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    
                }
                break;
            }
        }
    }
    
	/**
	 * Returns true once startActivity returns and false if parsing or launching throws, for
	 * example when no app handles the intent; it uses UnityPlayer.currentActivity, not the
	 * handler's activity.
	 */
	public static boolean openURL(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            UnityPlayer.currentActivity.startActivity(intent);
            return true;
        }
        catch (Exception e) {}

        return false;
    }
	
}
