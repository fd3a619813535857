/*
 * Serves an update description from a local HttpServer and checks UpdateManager.checkUpdate.
 * Version 18 shows a dialog whose positive button opens the download URL, version 17 shows none,
 * and an unreachable server logs an error and shows none. The answer arrives asynchronously, so
 * tests poll, sleeping and idling the main looper, until a dialog appears or a time limit passes.
 */
package com.syverel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private SyverelActivity activity;
    private HttpServer server;
    private String base;
    private String updateFile;
    /**
     * Counted down once the file has been sent, so the version-17 test knows the answer went out
     * before it looks for a dialog.
     */
    private final CountDownLatch served = new CountDownLatch(1);

    @Before
    public void serveUpdateFile() throws Exception {
        activity = Robolectric.buildActivity(SyverelActivity.class).setup().get();
        // Port 0 lets the system pick a free loopback port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/update.json", exchange -> {
            // updateFile is read on each request, so each test sets it before calling checkUpdate.
            byte[] body = updateFile.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            served.countDown();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private AlertDialog dialogWithin(long millis) throws InterruptedException {
        // Polls in 50 ms steps, idling the main looper each time so queued dialog work runs; it
        // returns null if no dialog appears within millis.
        for (long waited = 0; waited < millis && ShadowAlertDialog.getLatestAlertDialog() == null; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void higherVersionShowsTheDialogWhoseFirstButtonOpensTheUrl() throws Exception {
        updateFile = "{\"version\":18,\"url\":\"" + base + "/game.apk\",\"content\":\"New levels\"}";
        UpdateManager.getInstance().checkUpdate(activity, base + "/update.json");

        // Waits up to 10 s for the network round trip and the dialog.
        AlertDialog dialog = dialogWithin(10000);
        assertEquals("New levels", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click should start an ACTION_VIEW intent carrying the file's url.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(base + "/game.apk", opened.getDataString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        updateFile = "{\"version\":17,\"url\":\"" + base + "/game.apk\",\"content\":\"New levels\"}";
        UpdateManager.getInstance().checkUpdate(activity, base + "/update.json");

        served.await(10, TimeUnit.SECONDS);
        // Once the answer has been served, a short wait is enough to show that no dialog follows.
        assertNull(dialogWithin(500));
    }

    @Test
    public void noAnswerShowsNoDialog() throws Exception {
        // Stopping the server first makes the connection fail.
        server.stop(0);
        UpdateManager.getInstance().checkUpdate(activity, base + "/update.json");

        // The error is logged under an empty tag; the loop waits up to about 10 s (200 × 50 ms)
        // for it.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("自动更新失败，应该是无法连接到", ShadowLog.getLogsForTag("").get(0).msg);
        assertNull(dialogWithin(100));
    }
}
