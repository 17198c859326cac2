/*
 * Loads one banner ad for Unity, then places its view in the activity through
 * PAGAdLayoutController, either by positionType or at explicit pixel coordinates, and removes and
 * destroys it when the ad is dismissed or destroy is called. Load and interaction results reach
 * Unity through UnityTools.callUnity. Layout work runs on the UI thread, via
 * activity.runOnUiThread for adding and removing and via mBannerView.post for repositioning.
 * isShowing blocks a second show until dismissal, and isDestroying keeps overlapping destroy calls
 * from running twice.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;
import com.bytedance.sdk.openadsdk.unity.utils.PAGAdLayoutController;
import com.bytedance.sdk.openadsdk.unity.utils.RequestTool;
import com.bytedance.sdk.openadsdk.unity.utils.UnityTools;

public class PAGBannerAdWrapper extends PAGBaseAdWrapper {

    /**
     * Written by the load callback and read from UI-thread runnables, hence volatile.
     */
    private volatile PAGBannerAd mBannerAd;
    /**
     * Taken from the ad at show time and shared with the positioning methods, which act on it only
     * while it has a parent, that is, while it is attached to a layout.
     */
    private View mBannerView;
    /**
     * Passed unchanged to PAGAdLayoutController; loadAd and setPositionType overwrite the default
     * of 2.
     */
    private int positionType = 2;
    // -1 for both coordinates means the banner is placed by positionType
    private int positionX = -1;
    private int positionY = -1;
    private volatile boolean isShowing;
    /**
     * Reset to false only at the end of the UI-thread runnable after the ad is destroyed; until
     * then further destroy calls return at once.
     */
    private volatile boolean isDestroying;

    /**
     * positionType is recorded even when no request can be built; a null request returns without
     * calling loadListener.
     */
    public void loadAd(String adUnitId, int positionType, String adRequestJson, final PAGAdLoadListener loadListener) {
        this.positionType = positionType;
        PAGBannerRequest pagBannerRequest = RequestTool.createBannerRequest(adRequestJson);
        if (pagBannerRequest == null) {
            return;
        }
        PAGBannerAd.loadAd(adUnitId, pagBannerRequest, new PAGBannerAdLoadListener() {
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
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                // A null ad is dropped without telling Unity, so the listener receives neither
                // callback.
                if (pagBannerAd == null) {
                    return;
                }
                mBannerAd = pagBannerAd;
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
        // A banner already on screen counts as invalid, so a second show before dismissal gets
        // -1002.
        if (mBannerAd == null || activity == null || isShowing) {
            UnityTools.callUnity(new Runnable() {
                @Override
                public void run() {
                    listenerWrapper.onAdShowFailed(-1002, "INVALID PARAMETERS");
                }
            });
            return;
        }
        mBannerAd.setAdInteractionCallback(new PAGBannerAdInteractionCallback() {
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
                // Dismissal clears isShowing, tells Unity, and then tears the banner down through
                // destroy(activity), which removes its view from the activity.
                isShowing = false;
                if (listenerWrapper != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
                            listenerWrapper.onAdDismissed();
                        }
                    });
                }
                destroy(activity);
            }

            @Override
            public void onAdShowFailed(final PAGErrorModel pagErrorModel) {
                if (listenerWrapper != null) {
                    UnityTools.callUnity(new Runnable() {
                        @Override
                        public void run() {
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
        // Fetched here, before the UI-thread hop, so setPositionType and setPosition can find the
        // view once it is attached.
        mBannerView = mBannerAd.getBannerView();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addBannerView(activity, mBannerView);
            }
        });
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
        // Only an attached view is moved now; otherwise the stored type is used by addBannerView
        // at the next show, provided no coordinates have been set.
        if (mBannerAd != null && mBannerView != null && mBannerView.getParent() != null) {
            mBannerView.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the field rather than the parameter, so if several calls are queued
                    // the latest value is applied each time.
                    PAGAdLayoutController.setPosition(mBannerView, PAGBannerAdWrapper.this.positionType);
                }
            });
        }
    }

    public void setPosition(int positionX, int positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
        if (mBannerAd != null && mBannerView != null && mBannerView.getParent() != null) {
            mBannerView.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBannerView.getLayoutParams();
                    // Compares the requested pixels with the view's current float x and y; asking
                    // for (0, 120) while the view already sits at (0, 120) changes nothing.
                    if (PAGBannerAdWrapper.this.positionX != mBannerView.getX() || PAGBannerAdWrapper.this.positionY != mBannerView.getY()) {
                        layoutParams.gravity = Gravity.TOP;
                        // A positive x sets leftMargin under plain TOP gravity; x of 0 or less
                        // centres the banner horizontally instead, so (0, 120) gives a centred
                        // banner 120 pixels from the top.
                        if (PAGBannerAdWrapper.this.positionX > 0) {
                            layoutParams.leftMargin = PAGBannerAdWrapper.this.positionX;
                        } else {
                            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        }
                        layoutParams.topMargin = PAGBannerAdWrapper.this.positionY;
                        mBannerView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * The flag is set after the null checks and before the UI-thread hop, so a call while another
     * destroy is still pending on the UI thread returns immediately.
     */
    public void destroy(final Activity activity) {
        if (isDestroying) {
            return;
        }
        if (activity == null || mBannerAd == null) {
            return;
        }
        isDestroying = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null && mBannerView != null) {
                    // While the activity is still alive the view must come off the layout first;
                    // if removeAdView reports failure the ad is not destroyed and isDestroying
                    // stays true.
                    if (!activity.isFinishing()) {
                        if (!PAGAdLayoutController.removeAdView(activity, mBannerView)) {
                            return;
                        }
                    }
                }
                if (mBannerAd !=null){
                    mBannerAd.destroy();
                }
                isDestroying = false;
            }
        });

    }

    private void addBannerView(Activity activity, View bannerView) {
        if (activity == null) { return; }
        // Both coordinates still at their default of -1 means placement by positionType; any other
        // pair is passed on as explicit coordinates.
        if (positionX == -1 && positionY == -1) {
            PAGAdLayoutController.addAdView(activity, bannerView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, positionType);
            return;
        }
        PAGAdLayoutController.addAdView(activity, bannerView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, positionX, positionY);
    }

    @Override
    protected PangleAd getAd() {
        return mBannerAd;
    }
}
