/*
 * Stand-in for the ad SDK, not the SDK: it lets the wrappers run without the ad service.
 */
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.StandIn;

public interface PAGInterstitialAdInteractionCallback extends StandIn.InteractionCallback {
}
