/*
 * Implemented by Unity and handed to showAd: receives the events of a shown ad.
 */
package com.bytedance.sdk.openadsdk.unity;

public interface AdInteractionListenerWrapper {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onAdShowFailed(int code, String message);
}
