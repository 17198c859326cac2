/*
 * Stand-in for the ad SDK, not the SDK: it lets the wrappers run without the ad service.
 */
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.StandIn;

/** Shown as a blue full-screen Dialog. */
public class PAGAppOpenAd implements PangleAd {

    private PAGAppOpenAdInteractionCallback callback;

    public static void loadAd(String adUnitId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        StandIn.load(adUnitId, listener, PAGAppOpenAd::new);
    }

    public void setAdInteractionCallback(PAGAppOpenAdInteractionCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        StandIn.showDialog(activity, callback, 0xFF1565C0);
    }
}
