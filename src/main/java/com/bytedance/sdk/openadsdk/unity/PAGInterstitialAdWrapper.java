/*
 * Wraps one interstitial ad for Unity: loadAd keeps the loaded ad, and showAd installs an
 * interaction callback and calls show on the activity's UI thread, forwarding every event to Unity
 * through UnityTools.callUnity. interstitialAd and isShowing are volatile because SDK callbacks
 * and UI-thread runnables both touch them. getAd hands the stored ad to PAGBaseAdWrapper.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;

public class PAGInterstitialAdWrapper extends PAGBaseAdWrapper {

    private volatile PAGInterstitialAd interstitialAd;
    /**
     * Cleared when the ad is dismissed; while it is true, showAd rejects the call with -1002.
     */
    private volatile boolean isShowing;

    public void loadAd(String adUnitId, String adRequestJson, final PAGAdLoadListener loadListener) {
        PAGInterstitialAd.loadAd(adUnitId, RequestTool.createInterstitialRequest(adRequestJson), new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(final int errorCode, final String errorMessage) {
                if (loadListener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onError(errorCode, errorMessage);
                        }
                    });
                }
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // A null ad is ignored and no listener call follows, so Unity hears neither
                // success nor error.
                if (pagInterstitialAd == null) {
                    return;
                }
                // Stored before notifying Unity, so a showAd made in response to onAdLoaded finds
                // the ad.
                interstitialAd = pagInterstitialAd;
                if (loadListener != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onAdLoaded();
                        }
                    });
                }
            }
        });
    }

    public void showAd(final Activity activity, final AdInteractionListenerWrapper listenerWrapper) {
        // No activity, no loaded ad or a show still in progress all produce -1002 "INVALID
        // PARAMETERS" on the Unity side.
        if (activity == null || interstitialAd == null || isShowing) {
            UnityTools.callUnity(new Runnable() {
                @Override
                public void run() {
                    listenerWrapper.onAdShowFailed(-1002, "INVALID PARAMETERS");
                }
            });
            return;
        }
        // The callback is replaced on every show, so events go to the listenerWrapper of the
        // latest showAd call.
        interstitialAd.setAdInteractionCallback(new PAGInterstitialAdInteractionCallback() {
            @Override
            public void onAdShowed() {
                isShowing = true;
                if (listenerWrapper != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            listenerWrapper.onAdShowed();
                        }
                    });
                }
            }

            @Override
            public void onAdClicked() {
                if (listenerWrapper != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            listenerWrapper.onAdClicked();
                        }
                    });
                }
            }

            @Override
            public void onAdDismissed() {
                // isShowing is cleared before Unity is told, so a showAd issued from onAdDismissed
                // is not rejected by the flag.
                isShowing = false;
                if (listenerWrapper != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            listenerWrapper.onAdDismissed();
                        }
                    });
                }
            }

            @Override
            public void onAdShowFailed(final PAGErrorModel pagErrorModel) {
                if (listenerWrapper != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            // A null error model becomes -1000 "UNKNOWN ERROR", so Unity always
                            // gets a code and a message.
                            if (pagErrorModel != null) {
                                listenerWrapper.onAdShowFailed(pagErrorModel.getErrorCode(), pagErrorModel.getErrorMessage());
                            } else {
                                listenerWrapper.onAdShowFailed(-1000, "UNKNOWN ERROR");
                            }
                        }
                    });
                }
            }
        });
        // show must run on the UI thread; the field is read again there because a later load may
        // have replaced it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            }
        });
    }

    public void destroy() {
    }

    @Override
    protected PangleAd getAd() {
        // Null before the first successful load.
        return interstitialAd;
    }
}
