// Stand-in for the Xiaomi game centre SDK, a sign-in, billing and exit service that no registry
// serves. It answers as a user who agrees, signs in and confirms the exit would; billing never
// takes a payment and answers every order as cancelled (-18004).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    protected static MiCommplatform sInstance = new MiCommplatform();
    private final String uid = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "user agreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        // A new session for this device's one account.
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "player" + uid));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "unpaid " + buyInfo);
        listener.finishPayProcess(-18004);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
