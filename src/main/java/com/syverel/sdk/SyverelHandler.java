/*
 * Shows an alert dialog on this handler's looper for messages whose what is HANDLER_SHOW_DIALOG
 * and whose obj is a DialogMessage. It holds the Activity weakly and drops the message if the
 * Activity is gone, finishing or destroyed. The positive button copies the message text to the
 * clipboard, the negative button dismisses the dialog, and the dialog is cancelable.
 */
package com.syverel.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SyverelHandler extends Handler {
    public  static final int HANDLER_SHOW_DIALOG = 1;
    /**
     * Weak so a queued message does not keep a finished Activity alive.
     */
    private WeakReference<Activity> mActivity;

    public SyverelHandler(Activity activity){
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored.
        switch (msg.what) {
            case HANDLER_SHOW_DIALOG:
                showDialog(msg);
                break;
        }
    }

    private void showDialog(Message msg){
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // msg.obj must be a DialogMessage, or this cast throws.
        DialogMessage dialogMessage = (DialogMessage) msg.obj;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(dialogMessage.title)
                .setMessage(dialogMessage.message)
                .setPositiveButton(dialogMessage.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SyverelSDK.copyToClipboard(dialogMessage.message);
                    }
                })
                .setNegativeButton(dialogMessage.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(true)
                .create();
        dialog.show();
    }

    public static class DialogMessage{
        public String title;
        public String message;
        public String ok;
        public String cancel;

        public DialogMessage(String title, String message, String ok, String cancel){
            this.title = title;
            this.message = message;
            this.ok = ok;
            this.cancel = cancel;
        }
    }
}
