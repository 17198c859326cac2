/*
 * Implemented by Unity and handed to loadAd: tells Unity how a load ended.
 */
package com.bytedance.sdk.openadsdk.unity;

public interface PAGAdLoadListener {

    void onAdLoaded();

    void onError(int code, String message);
}
