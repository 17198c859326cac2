/*
 * Bridges one app-open ad between the ad SDK and Unity: loadAd stores the loaded ad, and showAd
 * attaches an interaction callback and then shows it on the activity's UI thread. Every listener
 * call is wrapped in a Runnable and passed to UnityTools.callUnity. The fields are volatile
 * because SDK callbacks write them while showAd and UI-thread runnables read them. getAd exposes
 * the stored ad to PAGBaseAdWrapper.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;

public class PAGAppOpenAdWrapper extends PAGBaseAdWrapper {

    /**
     * Null until a load succeeds; each later successful load replaces it.
     */
    private volatile PAGAppOpenAd appOpenAd;
    /**
     * Set true on onAdShowed and cleared on onAdDismissed; while it is true, showAd returns without
     * any callback.
     */
    private volatile boolean isShowingAd;

    /**
     * With a null loadListener a successful load still stores the ad, but nothing is reported to
     * Unity.
     */
    public void loadAd(String adUnitId, String adRequestJson, final PAGAdLoadListener loadListener) {
        PAGAppOpenAd.loadAd(adUnitId, RequestTool.createAppOpenRequest(adRequestJson), new PAGAppOpenAdLoadListener() {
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
            public void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
                // Stored before Unity is told, so a showAd issued from onAdLoaded already finds
                // the ad.
                appOpenAd = pagAppOpenAd;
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
        // No activity or no loaded ad is reported to Unity as -1002 "INVALID PARAMETERS".
        if (activity == null || appOpenAd == null) {
            UnityTools.callUnity(new Runnable() {
                @Override
                public void run() {
                    listenerWrapper.onAdShowFailed(-1002, "INVALID PARAMETERS");
                }
            });
            return;
        }
        if (isShowingAd) {
            return;
        }
        // The callback is replaced on every show, so events reach the listenerWrapper of the
        // latest showAd call.
        appOpenAd.setAdInteractionCallback(new PAGAppOpenAdInteractionCallback() {
            @Override
            public void onAdShowed() {
                isShowingAd = true;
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
                isShowingAd = false;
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
                            // A null error model from the SDK becomes -1000 "UNKNOWN ERROR", so
                            // Unity always gets a code and message.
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
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The volatile field is read again inside the runnable because a later load may
                // have replaced it before this runs.
                if (appOpenAd != null) {
                    appOpenAd.show(activity);
                }
            }
        });
    }

    public void destroy() {
    }

    @Override
    protected PangleAd getAd() {
        return appOpenAd;
    }
}
