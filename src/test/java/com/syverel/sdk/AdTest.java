/*
 * Drives the reward-video ad path through ThirdSDK under Robolectric and checks the events that
 * reach Unity, read back with UnityMessages, along with the calls logged by the platform and
 * mediation SDKs. Each test builds a fresh SyverelActivity, so UnityPlayer.currentActivity points
 * at it. Tests idle the main looper after load and show before they check isLoadedAd or the
 * events. Two tests bypass ThirdSDK: one fires XiaoMiRewardVideo's private load listener by
 * reflection, and the other drives RewardVideoListener directly.
 */
package com.syverel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syverel.ad.RewardVideoListener;
import com.syverel.ad.XiaoMiRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private SyverelActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(SyverelActivity.class).setup().get();
    }

    /**
     * Flattens each message to "type event", plus the complete flag when present; for example,
     * data {"type":"reward0","event":"complete","complete":true} gives "reward0 complete true". It
     * also asserts that every message has the action ads, so any other message fails the test.
     */
    private static List<String> events() throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject message : UnityMessages.received()) {
            assertEquals("ads", message.getString("action"));
            JSONObject data = message.getJSONObject("data");
            events.add(data.getString("type") + " " + data.getString("event") + (data.has("complete") ? " " + data.get("complete") : ""));
        }
        return events;
    }

    @Test
    public void agreementTellsThePlatformThenStartsTheMediationWithTheStrings() {
        ThirdSDK.agreeAgreement();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only these two tags, in log order, so the assertion also checks that the
            // agreement call comes before the mediation init.
            if (item.tag.equals("MiCommplatform") || item.tag.equals("MiMoNewSdk")) {
                calls.add(item.msg);
            }
        }
        assertEquals(List.of("user agreed", "init 2882303761500000000 TravelString"), calls);
    }

    @Test
    public void rewardVideoRunsFromLoadToCloseInBothOrientations() throws Exception {
        // Orientations 0 and 1 each get their own id and code id, so the two ads run one after the
        // other with separate state.
        for (int orientation = 0; orientation < 2; orientation++) {
            String id = "reward" + orientation;
            ThirdSDK.createAd(id, "code" + orientation, orientation, "user-1");
            ThirdSDK.configAd(id, 1080, 1920);
            ThirdSDK.loadAd(id);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ThirdSDK.isLoadedAd(id));
            ThirdSDK.showAd(id);
            shadowOf(Looper.getMainLooper()).idle();
            // A shown ad is used up: its id is no longer loaded until it is loaded again.
            assertFalse(ThirdSDK.isLoadedAd(id));
        }

        assertEquals(List.of("reward0 load", "reward0 loaded", "reward0 show", "reward0 reward", "reward0 complete true",
                "reward0 close", "reward1 load", "reward1 loaded", "reward1 show", "reward1 reward",
                "reward1 complete true", "reward1 close"), events());
    }

    @Test
    public void oneLoadGivesOneShowAndUnknownIdsDoNothing() throws Exception {
        ThirdSDK.createAd("reward", "code", 0, "user-1");
        ThirdSDK.loadAd("reward");
        shadowOf(Looper.getMainLooper()).idle();
        // A second load while loaded and a second show after the first add no events, so one load
        // gives one show; unknown ids add nothing and report not loaded.
        ThirdSDK.loadAd("reward");
        ThirdSDK.showAd("reward");
        ThirdSDK.showAd("reward");
        ThirdSDK.loadAd("unknown");
        ThirdSDK.showAd("unknown");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ThirdSDK.isLoadedAd("unknown"));
        assertEquals(List.of("reward load", "reward loaded", "reward show", "reward reward", "reward complete true",
                "reward close"), events());
    }

    @Test
    public void loadWithNoAdReportsAnError() throws Exception {
        XiaoMiRewardVideo video = new XiaoMiRewardVideo(RuntimeEnvironment.getApplication());
        video.create(activity, "reward", "code", 0, "user-1");
        // The listener is private, so reflection reaches it to feed the mediation's load answer in
        // directly, here a null ad.
        Field field = XiaoMiRewardVideo.class.getDeclaredField("mRewardVideoAdListener");
        field.setAccessible(true);
        ((MMAdRewardVideo.RewardVideoAdListener) field.get(video)).onRewardVideoAdLoaded(null);

        assertFalse(video.isLoaded());
        JSONObject data = UnityMessages.received().get(0).getJSONObject("data");
        // A null ad becomes an error event with code -100 and message LOAD_NO_AD, and the ad stays
        // unloaded.
        assertEquals("{\"type\":\"reward\",\"event\":\"error\",\"code\":-100,\"message\":\"LOAD_NO_AD\"}", data.toString());
    }

    @Test
    public void completeIsHeldUntilCloseThenReset() throws Exception {
        RewardVideoListener listener = new RewardVideoListener();
        // Completion is held until close, which then sends complete true and close. A skip is sent
        // at once, and the next close reports complete false, so the flag resets after each close.
        listener.onComplete("reward", true);
        assertEquals(List.of(), events());
        listener.onClose("reward");
        listener.onSkip("reward");
        listener.onClose("reward");

        assertEquals(List.of("reward complete true", "reward close", "reward skip", "reward complete false",
                "reward close"), events());
    }
}
