/*
 * Tests PAGInterstitialAdWrapper with the app-open tests' helpers: a Dialog-based full-screen ad
 * driven by clickAndCloseShownAd and idle, with Unity's callbacks recorded in order.
 */
package com.bytedance.sdk.openadsdk.unity;

import static com.bytedance.sdk.openadsdk.unity.PAGAppOpenAdWrapperTest.clickAndCloseShownAd;
import static com.bytedance.sdk.openadsdk.unity.PAGAppOpenAdWrapperTest.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PAGInterstitialAdWrapperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener unity = new RecordingListener();
    private final PAGInterstitialAdWrapper wrapper = new PAGInterstitialAdWrapper();

    @Test
    public void loadAdReportsLoadedAndRefusedAdUnit() {
        wrapper.loadAd("interstitial-unit", "{}", unity);
        // A null unit id is refused with code 1, just like an empty one.
        wrapper.loadAd(null, "{}", unity);

        assertEquals(List.of("loaded", "error 1 ad unit id is empty"), unity.events);
    }

    @Test
    public void showAdReportsEventsAndRefusesASecondShowWhileOnScreen() {
        wrapper.loadAd("interstitial-unit", "{}", unity);
        wrapper.showAd(activity, unity);
        idle();
        // A second show while the first ad is still on screen must fail with -1002, and that
        // failure lands between showed and the click.
        wrapper.showAd(activity, unity);
        clickAndCloseShownAd();

        assertEquals(List.of("loaded", "showed", "showFailed -1002 INVALID PARAMETERS", "clicked", "dismissed"),
                unity.events);
    }
}
