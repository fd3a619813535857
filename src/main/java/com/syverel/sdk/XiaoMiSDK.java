/*
 * Implements BaseThirdSDK's hooks on top of MiCommplatform's game-center calls and MiMoNewSdk's ad
 * mediation. Each asynchronous result is turned into a JSONObject and reported back through
 * ThirdSDK or SyverelSDK. Numeric login and payment result codes are mapped into "success", "code"
 * and "message" fields. Logout and account deletion report success at once without calling the
 * platform. Ad setup runs only from agreeAgreement, after consent is recorded, and the inherited
 * mActivity, mApplication and payDebug fields supply the context and payment environment.
 */
package com.syverel.sdk;

import android.util.Log;

import com.syverel.ad.IAdVideo;
import com.syverel.ad.XiaoMiRewardVideo;
import com.unity3d.player.R;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiSDK extends BaseThirdSDK {

    private String TAG = "Java_XiaoMiSDK_";

    @Override
    public void agreeAgreement() {
        // Consent is passed to the platform before initAd, so ad mediation is initialized only
        // after the user has agreed.
        MiCommplatform.getInstance().onUserAgreed(mActivity);

        initAd();
    }

    @Override
    public void signIn() {
        // The login outcome arrives later in finishLoginProcess, which fills exactly one result
        // object and passes it to ThirdSDK.signInComplete.
        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                JSONObject result = new JSONObject();
                switch (code) {
                case 0: {
                    try {
                        result.putOpt("success", true);
                        // On code 0 the nickname, session id and uid are exposed to callers as
                        // displayName, accessToken and openId.
                        result.putOpt("displayName", miAccountInfo.getNikename());
                        result.putOpt("accessToken", miAccountInfo.getSessionId());
                        result.putOpt("openId", miAccountInfo.getUid());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Recognised failure codes keep their own value and get a fixed message name, so
                // callers can tell these cases apart.
                case -18006: {
                    try {
                        result.putOpt("success", false);
                        result.putOpt("code", code);
                        result.putOpt("message", "MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case -12: {
                    try {
                        result.putOpt("success", false);
                        result.putOpt("code", code);
                        result.putOpt("message", "MI_XIAOMI_PAYMENT_ERROR_CANCEL");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case -102: {
                    try {
                        result.putOpt("success", false);
                        result.putOpt("code", code);
                        result.putOpt("message", "MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default: {
                    try {
                        result.putOpt("success", false);
                        // Unrecognised codes are collapsed to -1; for example, a callback with
                        // code -999 reports code -1 with the fallback message.
                        result.putOpt("code", -1);
                        result.putOpt("message", "登录失败");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                }
                // Each branch catches its own JSONException, so a partly filled result is still
                // reported rather than dropped.
                ThirdSDK.signInComplete(result);
            }
        });
    }

    @Override
    public void pay(final String productId, final String orderId) {
        // Always buys a count of 1; the listener forwards only the numeric code, and the ids are
        // captured from this call.
        MiCommplatform.getInstance().miUniPay(mActivity, createMiBuyInfoWithProductCode(productId, orderId, 1),
                new OnPayProcessListener() {
                    @Override
                    public void finishPayProcess(int code) {
                        dealWithPayResult(productId, orderId, code);
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only code 10001 calls ThirdSDK.onExit; any other code leaves the app running and
                // reports nothing.
                if (code == 10001) {
                    ThirdSDK.onExit();
                }
            }
        });
    }

    @Override
    public void logout() {
        Log.d(TAG, "logout");
        JSONObject result = new JSONObject();
        try {
            // The "type" field is what distinguishes this message from the identically shaped one
            // sent by deleteAccount.
            result.putOpt("type", "logout");
            result.putOpt("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
        SyverelSDK.SendToUnity(result);
    }

    @Override
    public void deleteAccount() {
        Log.d(TAG, "deleteAccount");
        JSONObject result = new JSONObject();
        try {
            result.putOpt("type", "deleteAccount");
            result.putOpt("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
        SyverelSDK.SendToUnity(result);
    }

    @Override
    public void initAd() {

        // Debug and staging are both turned off, so mediation runs against the production setup.
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build();

        // The app id and name come from string resources; success and failure are only logged, so
        // callers are not told whether mediation started.
        MiMoNewSdk.init(mActivity, mActivity.getString(R.string.mi_app_id), mActivity.getString(R.string.mi_app_name), config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int code) {
                Log.d(TAG, "mediation config init failed");
            }
        });

    }

    @Override
    public IAdVideo onCreateAD() {

        // Built from the application context rather than the activity.
        return new XiaoMiRewardVideo(mApplication);

    }

    private MiBuyInfo createMiBuyInfoWithProductCode(String productId, String orderId, int count) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // Prefixes the caller's id, so productId "gem100" becomes product code "product_gem100".
        miBuyInfo.setProductCode("product_" + productId);
        miBuyInfo.setCount(count);
        miBuyInfo.setCpOrderId(orderId);
        // payDebug selects the env value written into the order's user info: 0 when it is true, 1
        // otherwise.
        if (payDebug)
            miBuyInfo.setCpUserInfo("{\"env\":0}");
        else
            miBuyInfo.setCpUserInfo("{\"env\":1}");
        return miBuyInfo;
    }

    private void dealWithPayResult(String productId, String orderId, int code) {
        JSONObject result = new JSONObject();
        // Unlike signIn's default branch, unknown payment codes are passed through unchanged; -12
        // and -18004 share the cancel message.
        switch (code) {
        case 0:
            try {
                result.putOpt("success", true);
                // orderId and productId are echoed back only on success; failure results carry
                // just the code and message.
                result.putOpt("orderId", orderId);
                result.putOpt("productId", productId);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
            break;
        case -12:
        case -18004:
            try {
                result.putOpt("success", false);
                result.putOpt("code", code);
                result.putOpt("message", "取消购买");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
            break;
        case -18003:
            try {
                result.putOpt("success", false);
                result.putOpt("code", code);
                result.putOpt("message", "购买失败");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
            break;
        case -18006:
            try {
                result.putOpt("success", false);
                result.putOpt("code", code);
                result.putOpt("message", "正在执行，不要重复操作");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
            break;
        case -18005:
            try {
                result.putOpt("success", false);
                result.putOpt("code", code);
                result.putOpt("message", "您已经购买过，无需购买");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
            break;
        case -102: {
            try {
                result.putOpt("success", false);
                result.putOpt("code", code);
                result.putOpt("message", "您还没有登录，请先登录");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
            break;
        }
        default:
            try {
                result.putOpt("success", false);
                result.putOpt("code", code);
                result.putOpt("message", "pay fail");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
            break;
        }

        Log.d(TAG, "productId: " + productId);
        // Called once per finishPayProcess callback, whatever the code.
        ThirdSDK.payComplete(result);
    }

}
