/*
 * Stand-in for the ad SDK, not the SDK: it lets the wrappers run without the ad service.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.StandIn;

/** Shown as a green full-screen Dialog. */
public class PAGInterstitialAd implements PangleAd {

    private PAGInterstitialAdInteractionCallback callback;

    public static void loadAd(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        StandIn.load(adUnitId, listener, PAGInterstitialAd::new);
    }

    public void setAdInteractionCallback(PAGInterstitialAdInteractionCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        StandIn.showDialog(activity, callback, 0xFF2E7D32);
    }
}
