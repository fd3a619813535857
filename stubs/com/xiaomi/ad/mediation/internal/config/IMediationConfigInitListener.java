// Stand-in for the Xiaomi ad mediation SDK, an ad service that no registry serves: how MiMoNewSdk.init
// ended.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
