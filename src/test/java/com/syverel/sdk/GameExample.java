/*
 * Finds the launcher activity through the package manager's launch intent, so it runs whichever
 * Application and activity the manifest names. It then walks sign-in, pay, logout, account
 * deletion, restore, a reward ad and the back key through ThirdSDK. After each step, print echoes
 * the call and the log lines that are new since the last step. It asserts nothing.
 */
package com.syverel.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Plays Unity's part: starts the game from its manifest, makes the calls a script makes and prints
 * what Unity receives, beside what the platform's stand-ins were asked. The README's start command
 * runs it; Surefire's own run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Index of the first log line not yet printed; it only grows, so each step shows only the
     * lines its own call added.
     */
    private int printed;

    private void print(String call) {
        System.out.println("> " + call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // Only the Unity, platform and mediation tags are shown; other log lines are skipped
            // but still counted.
            if (List.of("Unity", "MiCommplatform", "MiMoNewSdk").contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws at once if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity game = Robolectric.buildActivity(launcher, launch).setup().get();
        print("started " + app.getClass().getSimpleName() + " and " + game.getClass().getSimpleName());

        ThirdSDK.agreeAgreement();
        print("ThirdSDK.agreeAgreement()");
        ThirdSDK.signIn();
        print("ThirdSDK.signIn()");
        ThirdSDK.pay("gem1", "order-1");
        print("ThirdSDK.pay(\"gem1\", \"order-1\")");
        ThirdSDK.logout();
        print("ThirdSDK.logout()");
        ThirdSDK.deleteAccount();
        print("ThirdSDK.deleteAccount()");
        ThirdSDK.restoreTransactions();
        print("ThirdSDK.restoreTransactions()");

        ThirdSDK.createAd("reward", "code-1", 1, "user-1");
        ThirdSDK.configAd("reward", 1920, 1080);
        ThirdSDK.loadAd("reward");
        // The ad's load answer needs the main looper to run before isLoadedAd can be true.
        shadowOf(Looper.getMainLooper()).idle();
        print("ThirdSDK.createAd, configAd, loadAd: isLoadedAd " + ThirdSDK.isLoadedAd("reward"));
        ThirdSDK.showAd("reward");
        shadowOf(Looper.getMainLooper()).idle();
        print("ThirdSDK.showAd(\"reward\")");

        // The back key goes through the activity, so whether the game ends up finishing depends on
        // the platform's exit answer.
        game.onBackPressed();
        print("back key: game closing " + game.isFinishing());
    }
}
