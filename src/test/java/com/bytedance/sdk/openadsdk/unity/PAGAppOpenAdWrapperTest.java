/*
 * Tests PAGAppOpenAdWrapper against Unity's callbacks, which RecordingListener records as text
 * lines, on a Robolectric activity. The full-screen ad appears as a Dialog. The tests drive it
 * with clickAndCloseShownAd and run queued main-Looper work with idle, and the other wrapper tests
 * share both helpers.
 */
package com.bytedance.sdk.openadsdk.unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PAGAppOpenAdWrapperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener unity = new RecordingListener();
    private final PAGAppOpenAdWrapper wrapper = new PAGAppOpenAdWrapper();

    @Test
    public void loadAdReportsLoadedAndRefusedAdUnit() {
        // A non-empty unit id loads. An empty one is refused, and code 1 with its message reaches
        // Unity's load listener.
        wrapper.loadAd("app-open-unit", "{}", unity);
        wrapper.loadAd("", "{}", unity);

        assertEquals(List.of("loaded", "error 1 ad unit id is empty"), unity.events);
    }

    @Test
    public void showAdReportsEventsAndShowsAgainAfterDismissal() {
        wrapper.loadAd("app-open-unit", "{}", unity);
        // Dialog delivers its show listener as a main-Looper message, so idle must run before
        // showed is recorded.
        wrapper.showAd(activity, unity);
        idle();
        clickAndCloseShownAd();
        // A second show after dismissal is expected to succeed, so the wrapper must still hold its
        // ad after one show.
        wrapper.showAd(activity, unity);
        idle();

        assertEquals(List.of("loaded", "showed", "clicked", "dismissed", "showed"), unity.events);
    }

    @Test
    public void showAdWithoutActivityOrLoadedAdFailsWithInvalidParameters() {
        // With no loaded ad, or with a null activity, showAd reports -1002 instead of throwing; a
        // null load listener is accepted.
        wrapper.showAd(activity, unity);
        wrapper.loadAd("app-open-unit", "{}", null);
        wrapper.showAd(null, unity);

        assertEquals(List.of("showFailed -1002 INVALID PARAMETERS", "showFailed -1002 INVALID PARAMETERS"), unity.events);
    }

    @Test
    public void showFailureReachesUnityWithTheSdksCode() {
        wrapper.loadAd("app-open-unit", "{}", null);
        // A finishing activity makes the show fail, and the code 2 and its message are expected to
        // reach Unity unchanged.
        activity.finish();
        wrapper.showAd(activity, unity);
        idle();

        assertEquals(List.of("showFailed 2 activity is finishing"), unity.events);
    }

    /** Clicks the full-screen ad on screen, then closes it, as a player would. */
    static void clickAndCloseShownAd() {
        // The latest Dialog is the ad just shown, and the first child of its content is the
        // clickable ad view.
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        // The dismiss listener is also delivered through the main Looper, so idle records
        // dismissed before returning.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
