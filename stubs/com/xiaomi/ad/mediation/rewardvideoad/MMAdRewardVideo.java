// Stand-in for the Xiaomi ad mediation SDK, an ad service that no registry serves. A load
// always finds a reward video, and answers on the main thread.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public MMAdRewardVideo(Context context, String codeId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
