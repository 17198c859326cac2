/*
 * Tests PAGBannerAdWrapper: loading with a positionType and a size JSON, showing the banner inside
 * the activity's content FrameLayout, moving it and taking it off. Placement is checked through
 * the banner's FrameLayout.LayoutParams. positionType 1 gives top centre, 2 gives bottom centre,
 * and coordinates give a left and a top margin.
 */
package com.bytedance.sdk.openadsdk.unity;

import static com.bytedance.sdk.openadsdk.unity.PAGAppOpenAdWrapperTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PAGBannerAdWrapperTest {

    /**
     * The size that RequestTool reads; the banner view is expected to be sized in pixels from
     * these dp values.
     */
    private static final String SIZE = "{\"width\":320,\"height\":50}";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final RecordingListener unity = new RecordingListener();
    private final PAGBannerAdWrapper wrapper = new PAGBannerAdWrapper();

    @Test
    public void loadAdReportsLoadedAndRefusedAdUnitAndNothingForAnUnbuildableRequest() {
        // An empty unit id is refused with code 1. A JSON without a height, or one that can't be
        // parsed, makes RequestTool return null, and no callback at all is expected for those two
        // loads.
        wrapper.loadAd("banner-unit", 2, SIZE, unity);
        wrapper.loadAd("", 2, SIZE, unity);
        wrapper.loadAd("banner-unit", 2, "{\"width\":320}", unity);
        wrapper.loadAd("banner-unit", 2, "not json", unity);

        assertEquals(List.of("loaded", "error 1 ad unit id is empty"), unity.events);
    }

    @Test
    public void showAdPlacesTheBannerOfTheRequestedSizeAtPositionTypeAndRefusesASecondShow() {
        wrapper.loadAd("banner-unit", 1, SIZE, unity);
        wrapper.showAd(activity, unity);
        // The fresh Activity sets no content view, so the banner is the content's first child.
        View banner = content.getChildAt(0);
        banner.performClick();
        // A second show while the banner is on screen is refused with -1002 instead of adding the
        // banner twice.
        wrapper.showAd(activity, unity);

        // Sizes are expected in pixels rounded from dp; at density 2, for example, 320 by 50
        // becomes 640 by 100.
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(320 * density), banner.getMinimumWidth());
        assertEquals(Math.round(50 * density), banner.getMinimumHeight());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params(banner).gravity);
        assertEquals(List.of("loaded", "showed", "clicked", "showFailed -1002 INVALID PARAMETERS"), unity.events);
    }

    @Test
    public void showAdPlacesTheBannerAtCoordinatesOnceSet() {
        wrapper.loadAd("banner-unit", 1, SIZE, unity);
        // Coordinates set before showAd are used at show in place of the loaded positionType.
        wrapper.setPosition(40, 120);
        wrapper.showAd(activity, unity);
        FrameLayout.LayoutParams atLeft = params(content.getChildAt(0));

        PAGBannerAdWrapper centred = new PAGBannerAdWrapper();
        centred.loadAd("banner-unit", 1, SIZE, unity);
        // An x of 0 gives no left margin: when x is not positive the banner is centred
        // horizontally and keeps only the top margin of 80.
        centred.setPosition(0, 80);
        centred.showAd(activity, unity);
        // The second banner is added after the first, so it is the content's second child.
        FrameLayout.LayoutParams atCentre = params(content.getChildAt(1));

        // With x > 0 the gravity is TOP alone, with a left margin of 40 and a top margin of 120.
        assertEquals(List.of(Gravity.TOP, 40, 120), List.of(atLeft.gravity, atLeft.leftMargin, atLeft.topMargin));
        assertEquals(List.of(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 80),
                List.of(atCentre.gravity, atCentre.leftMargin, atCentre.topMargin));
    }

    @Test
    public void setPositionTypeAndSetPositionMoveAnAttachedBanner() {
        wrapper.loadAd("banner-unit", 2, SIZE, unity);
        wrapper.showAd(activity, unity);
        View banner = content.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params(banner).gravity);

        // Moving an attached banner is expected to go through the main Looper, so idle runs before
        // the check.
        wrapper.setPositionType(1);
        idle();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params(banner).gravity);

        // After setPosition, the gravity drops to TOP alone and the margins take x and y.
        wrapper.setPosition(30, 60);
        idle();
        assertEquals(List.of(Gravity.TOP, 30, 60),
                List.of(params(banner).gravity, params(banner).leftMargin, params(banner).topMargin));
    }

    @Test
    public void destroyRemovesTheBannerAndEndsTheAd() {
        // destroy before any load, and with a null activity, must not throw.
        wrapper.destroy(null);
        wrapper.loadAd("banner-unit", 2, SIZE, unity);
        wrapper.showAd(activity, unity);
        View banner = content.getChildAt(0);
        wrapper.destroy(activity);
        // After destroy, a click on the detached banner must not reach Unity.
        banner.performClick();

        assertNull(banner.getParent());
        assertEquals(List.of("loaded", "showed"), unity.events);
    }

    @Test
    public void dismissalRemovesTheBanner() {
        wrapper.loadAd("banner-unit", 2, SIZE, unity);
        wrapper.showAd(activity, unity);
        // Here the banner is a ViewGroup. Clicking its first child reports dismissed rather than
        // clicked, so that child acts as the banner's close control.
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        assertSame(content, banner.getParent());
        banner.getChildAt(0).performClick();

        wrapper.destroy(activity);
        // Loading and showing again after destroy must work, and the new banner becomes the
        // content's first child.
        wrapper.loadAd("banner-unit", 2, SIZE, unity);
        wrapper.showAd(activity, unity);
        View next = content.getChildAt(0);
        wrapper.destroy(activity);

        // Both banners end detached from the content layout.
        assertNull(banner.getParent());
        assertNull(next.getParent());
        assertEquals(List.of("loaded", "showed", "dismissed", "loaded", "showed"), unity.events);
    }

    private static FrameLayout.LayoutParams params(View view) {
        // The cast holds because the banner was added to a FrameLayout with
        // FrameLayout.LayoutParams.
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }
}
