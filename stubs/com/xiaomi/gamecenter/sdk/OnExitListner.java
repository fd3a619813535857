// Stand-in for the Xiaomi game centre SDK, a sign-in, billing and exit service that no registry
// serves: the callback that MiCommplatform answers through.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
