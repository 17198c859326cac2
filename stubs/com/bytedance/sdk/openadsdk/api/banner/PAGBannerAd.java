/*
 * Stand-in for the ad SDK, not the SDK: it lets the wrappers run without the ad service.
 */
package com.bytedance.sdk.openadsdk.api.banner;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.StandIn;

/**
 * The banner is an orange view of the request's size with a white "Close" control: shown when the
 * view is attached to a window, clicked when it is clicked, dismissed when "Close" is clicked.
 */
public class PAGBannerAd implements PangleAd {

    private final PAGBannerRequest request;
    private PAGBannerAdInteractionCallback callback;
    private View bannerView;
    private boolean destroyed;

    private PAGBannerAd(PAGBannerRequest request) {
        this.request = request;
    }

    public static void loadAd(String adUnitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        StandIn.load(adUnitId, listener, () -> new PAGBannerAd(request));
    }

    public void setAdInteractionCallback(PAGBannerAdInteractionCallback callback) {
        this.callback = callback;
    }

    public View getBannerView() {
        if (bannerView == null) {
            bannerView = createView(ActivityThread.currentApplication());
        }
        return bannerView;
    }

    /** Ends the ad: no callbacks after it. */
    public void destroy() {
        destroyed = true;
    }

    private View createView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout banner = new FrameLayout(context);
        banner.setMinimumWidth(Math.round(request.getWidth() * density));
        banner.setMinimumHeight(Math.round(request.getHeight() * density));
        banner.setBackgroundColor(0xFFEF6C00);
        banner.setOnClickListener(v -> {
            if (live()) {
                callback.onAdClicked();
            }
        });
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (live()) {
                    callback.onAdShowed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setOnClickListener(v -> {
            if (live()) {
                callback.onAdDismissed();
            }
        });
        banner.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return banner;
    }

    private boolean live() {
        return !destroyed && callback != null;
    }
}
