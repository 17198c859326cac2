/*
 * Walks through the three wrappers, admob collection and PAGMObjectRefs in one run on a
 * Robolectric activity. After each wrapper step it prints Unity's recorded callbacks. print reads
 * and then clears RecordingListener's shared list, so each printed line shows only the events of
 * its own step.
 */
package com.bytedance.sdk.openadsdk.unity;

import static com.bytedance.sdk.openadsdk.unity.PAGAppOpenAdWrapperTest.clickAndCloseShownAd;
import static com.bytedance.sdk.openadsdk.unity.PAGAppOpenAdWrapperTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.util.PAGMObjectRefs;
import com.bytedance.sdk.openadsdk.mediation.adr.collect.AdmobCollector;
import com.bytedance.sdk.openadsdk.mediation.adr.gq.ax;

import java.io.StringReader;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the part of the Unity game and the SDK's mediation layer, printing what Unity receives.
 * Start it with: mvn -B test -Dtest=UnityHostExample. It asserts nothing and is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private final RecordingListener unity = new RecordingListener();

    @Test
    public void run() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        // Each step uses a fresh wrapper, so no ad carries over from one step to the next.
        PAGInterstitialAdWrapper interstitial = new PAGInterstitialAdWrapper();
        interstitial.loadAd("interstitial-unit", "{}", unity);
        interstitial.showAd(game, unity);
        idle();
        clickAndCloseShownAd();
        print("interstitial loaded, shown, clicked and closed");

        PAGAppOpenAdWrapper appOpen = new PAGAppOpenAdWrapper();
        // Expected to print the refusal with code 1, followed by loaded.
        appOpen.loadAd("", "{}", unity);
        appOpen.loadAd("app-open-unit", "{}", unity);
        print("app-open loaded with an empty ad unit id, then with a real one");

        PAGBannerAdWrapper banner = new PAGBannerAdWrapper();
        banner.loadAd("banner-unit", 2, "{\"width\":320,\"height\":50}", unity);
        banner.showAd(game, unity);
        // setPosition and setPositionType move the banner already attached by showAd, and idle
        // runs the queued moves.
        banner.setPosition(40, 120);
        idle();
        banner.setPositionType(1);
        idle();
        banner.destroy(game);
        print("banner loaded, shown, moved to (40, 120) and to the top, then destroyed");

        // The body string is expected to be stored under admob as one response.
        AdmobCollector.returnJson(new JSONObject().put("adResponseBody", "{\"ad\":\"banner\"}"));
        // skipValue reads the whole input through the wrapping reader, so its quoted name and
        // value pass through collection without the caller parsing them.
        AdmobCollector.jsonReader_init(new StringReader("{\"headline\":\"Play now\"}")).skipValue();
        System.out.println("collected under admob: " + ax.responses("admob"));

        PAGMObjectRefs.add(new PAGMBaseAd() {
        });
        // Twenty seconds of simulated time covers the expected default hold, so the ad's release
        // runs within this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        System.out.println("mediated ad added and released after 20 s");
    }

    private void print(String step) {
        System.out.println(step + ": " + unity.events);
        unity.events.clear();
    }
}
