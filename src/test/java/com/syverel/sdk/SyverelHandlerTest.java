/*
 * Checks SyverelSDK.showDialog end to end: the call moves to the main thread, the dialog is built
 * there, and its positive button copies the message to the clipboard. A second test finishes the
 * activity before the main looper runs and expects no dialog at all.
 */
package com.syverel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SyverelHandlerTest {
    @Test
    public void dialogShowsTheMessageAndItsFirstButtonCopiesIt() {
        SyverelActivity activity = Robolectric.buildActivity(SyverelActivity.class).setup().get();
        SyverelSDK.showDialog("Error", "code 42", "Copy", "Close");
        // The dialog comes from work queued on the main looper, so nothing exists until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle());
        assertEquals("code 42", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The copy happens through the click's queued handling, so the looper is idled again
        // before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void noDialogOnceTheActivityIsFinished() {
        SyverelActivity activity = Robolectric.buildActivity(SyverelActivity.class).setup().get();
        SyverelSDK.showDialog("Error", "code 42", "Copy", "Close");
        // finish comes between the call and the idle, so the queued work finds the activity
        // finishing and shows nothing.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
