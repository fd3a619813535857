/*
 * Implements the video ad on the Xiaomi mediation SDK. onCreate builds one MMAdRewardVideo for the
 * orientation given to create. onLoad fills an MMAdConfig from the config size and user id and
 * requests an ad, and the load listener stores the returned ad in mAd and sets mLoaded. onShow
 * later attaches the interaction listener to that ad and shows it on the UI thread, and each SDK
 * callback is forwarded to the shared RewardVideoListener with this ad's id.
 */
package com.syverel.ad;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class XiaoMiRewardVideo extends RewardVideoViewModel {
    private String TAG = "XiaoMiRewardVideo";

    /**
     * Only one of these two is created, chosen by mOrientation; the other stays null.
     */
    private MMAdRewardVideo mAdHorRewardVideo;
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Holds the latest loaded ad for onShow; LiveData.setValue must be called on the main thread,
     * so the load callbacks have to arrive there.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    public XiaoMiRewardVideo(Application application) {
        super(application);
    }

    /**
     * Replaces the activity passed to create; onLoad and onShow use whichever was set last.
     */
    public void setActivity(Activity activity){
        mActivity = activity;
    }

    @Override
    protected void onCreate() {
        // Orientation 1 selects the horizontal instance and any other value the vertical one;
        // onLoad repeats the same test to pick the instance that exists.
        if (mOrientation == 1){// horizontal
            mAdHorRewardVideo = new MMAdRewardVideo(getApplication(), mCodeId);
            mAdHorRewardVideo.onCreate();
        }else{// vertical
            mAdRewardVideo = new MMAdRewardVideo(getApplication(), mCodeId);
            mAdRewardVideo.onCreate();
        }
    }

    @Override
    public void onLoad() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Width and height are 0 unless config ran before load.
        adConfig.imageHeight = mHeight;
        adConfig.imageWidth = mWidth;
        adConfig.viewWidth = mWidth;
        adConfig.viewHeight = mHeight;
        adConfig.rewardCount = 1;
        adConfig.rewardName = "reward";
        adConfig.userId = mUserId;
        adConfig.setRewardVideoActivity(mActivity);

        if (mOrientation == 1){
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        }else{
            mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // A null ad counts as a failure: it reports code -100 and leaves mLoaded false, so
            // show stays a no-op.
            if (ad != null){
                mLoaded = true;
                listener.onLoaded(mId);
                mAd.setValue(ad);
            }else{
                listener.onError(mId, -100, "LOAD_NO_AD");
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            listener.onError(mId, error.errorCode, error.errorMessage);
            mAdError.setValue(error);
        }
    };

    private MMRewardVideoAd.RewardVideoAdInteractionListener showListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdShown(MMRewardVideoAd ad) {
            listener.onShow(mId);
        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
            listener.onClick(mId);
        }

        @Override
        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
            listener.onError(mId, error.errorCode, error.errorMessage);
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
            listener.onComplete(mId, true);
        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
            listener.onClose(mId);
        }

        @Override
        public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
            listener.onReward(mId);
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd ad) {
            listener.onSkip(mId);
        }
    };

    @Override
    public void onShow(){
        // mAd is read when this runs, giving the ad stored by the latest successful load.
        mActivity.runOnUiThread(() -> {
            mAd.getValue().setInteractionListener(showListener);
            mAd.getValue().showAd(mActivity);
        });
    }
}
