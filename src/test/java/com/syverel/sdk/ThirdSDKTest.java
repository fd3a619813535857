/*
 * Tests ThirdSDK's sign-in, pay, back-key exit, logout, account deletion and restore. A
 * MiCommplatform subclass answers login, pay and exit with one fixed code; it is installed by
 * replacing the static sInstance. Results are read from Unity's log through UnityMessages and
 * often compared as JSON text, so key order and messages matter. Each test gets a fresh activity
 * with pay debug off, and the platform instance is put back after each test, so a fixed code never
 * leaks into the next one.
 */
package com.syverel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdSDKTest {
    private SyverelActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(SyverelActivity.class).setup().get();
        // With pay debug off the order log shows env 1; with it on, env 0, as the pay test checks.
        ThirdSDK.setPayDebug(false);
    }

    @After
    public void restorePlatform() {
        AnsweringPlatform.restore();
    }

    @Test
    public void signInAnswersWithTheAccount() throws Exception {
        ThirdSDK.signIn();

        JSONObject result = UnityMessages.received().get(0);
        assertEquals("signIn", result.getString("type"));
        assertTrue(result.getBoolean("success"));
        assertTrue(result.getString("displayName").length() > 0);
        assertTrue(result.getString("accessToken").length() > 0);
        assertTrue(result.getString("openId").length() > 0);
    }

    @Test
    public void signInFailuresKeepThreeCodesAndMakeTheRestMinusOne() throws Exception {
        // Each pair is a platform code and the code Unity should get: -18006, -12 and -102 pass
        // through unchanged, while any other code, here -18003, becomes -1.
        int[][] codes = {{-18006, -18006}, {-12, -12}, {-102, -102}, {-18003, -1}};
        for (int[] code : codes) {
            // The constructor installs the object as the platform instance, so the next signIn
            // gets this code; no variable is needed.
            new AnsweringPlatform(code[0]);
            ThirdSDK.signIn();
        }

        List<JSONObject> results = UnityMessages.received();
        for (int i = 0; i < codes.length; i++) {
            assertFalse(results.get(i).getBoolean("success"));
            assertEquals(codes[i][1], results.get(i).getInt("code"));
        }
    }

    @Test
    public void payAsksForOneProductAndTheUnpaidAnswerReachesUnity() throws Exception {
        ThirdSDK.pay("gem1", "order-1");
        ThirdSDK.setPayDebug(true);
        ThirdSDK.pay("gem2", "order-2");

        List<ShadowLog.LogItem> orders = ShadowLog.getLogsForTag("MiCommplatform");
        // Without an answering platform the order is only logged, and Unity receives a failed pay
        // with code -18004.
        assertEquals("unpaid product_gem1 x1 order order-1 {\"env\":1}", orders.get(0).msg);
        assertEquals("unpaid product_gem2 x1 order order-2 {\"env\":0}", orders.get(1).msg);
        assertEquals("{\"success\":false,\"code\":-18004,\"message\":\"取消购买\",\"type\":\"pay\"}",
                UnityMessages.received().get(0).toString());
    }

    @Test
    public void everyPayCodeGivesOneResult() throws Exception {
        // Each failure code maps to a fixed message; -7, which is not among the listed codes, gets
        // the generic text pay fail.
        Object[][] codes = {{-12, "取消购买"}, {-18004, "取消购买"}, {-18003, "购买失败"},
                {-18006, "正在执行，不要重复操作"}, {-18005, "您已经购买过，无需购买"},
                {-102, "您还没有登录，请先登录"}, {-7, "pay fail"}};
        for (Object[] code : codes) {
            new AnsweringPlatform((int) code[0]);
            ThirdSDK.pay("gem1", "order-1");
        }
        // Code 0 is the one success: the answer carries the order and product ids, with gem1 as
        // productId.
        new AnsweringPlatform(0);
        ThirdSDK.pay("gem1", "order-1");
        // Answered with failure code -1 even though the installed platform would answer 0.
        ThirdSDK.pay("order-2", "gem2", "user-1");

        List<JSONObject> results = UnityMessages.received();
        // Exactly one result per pay call: an extra or a missing answer changes this count.
        assertEquals(codes.length + 2, results.size());
        for (int i = 0; i < codes.length; i++) {
            assertEquals("{\"success\":false,\"code\":" + codes[i][0] + ",\"message\":\"" + codes[i][1]
                    + "\",\"type\":\"pay\"}", results.get(i).toString());
        }
        assertEquals("{\"success\":true,\"orderId\":\"order-1\",\"productId\":\"gem1\",\"type\":\"pay\"}",
                results.get(codes.length).toString());
        assertEquals("{\"success\":false,\"code\":-1,\"message\":\"未实现\",\"type\":\"pay\"}",
                results.get(codes.length + 1).toString());
    }

    @Test
    public void backKeyClosesTheGameOnlyWhenThePlatformConfirms() {
        // With exit code 10002 the activity is not finishing; after restore, the back key finishes
        // it.
        new AnsweringPlatform(10002);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        AnsweringPlatform.restore();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutDeleteAccountAndRestoreAnswerWithTheirType() throws Exception {
        ThirdSDK.logout();
        ThirdSDK.deleteAccount();
        ThirdSDK.restoreTransactions();

        // These three calls answer at once with success and their type, in call order, and carry
        // no other keys.
        assertEquals("[{\"type\":\"logout\",\"success\":true}, {\"type\":\"deleteAccount\",\"success\":true}, "
                + "{\"type\":\"restore\",\"success\":true}]", UnityMessages.received().toString());
    }

    /**
     * The game centre's stand-in, answering every call with one code: the only way to a paid answer.
     */
    private static class AnsweringPlatform extends MiCommplatform {
        /**
         * The one code that every overridden call reports to its listener.
         */
        private final int code;

        AnsweringPlatform(int code) {
            this.code = code;
            // sInstance is the platform's shared instance; replacing it sends every later platform
            // call to this object until restore runs.
            sInstance = this;
        }

        static void restore() {
            // A fresh MiCommplatform, not any earlier object, so the default answers come back.
            sInstance = new MiCommplatform();
        }

        @Override
        public void miLogin(Activity activity, OnLoginProcessListener listener) {
            listener.finishLoginProcess(code, null);
        }

        @Override
        public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
            listener.finishPayProcess(code);
        }

        @Override
        public void miAppExit(Activity activity, OnExitListner listener) {
            listener.onExit(code);
        }
    }
}
