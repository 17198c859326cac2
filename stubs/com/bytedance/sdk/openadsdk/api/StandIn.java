/*
 * Stand-in for the ad SDK, not the SDK: it lets the wrappers run without the ad service.
 */
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import java.util.function.Supplier;

/** What the stand-in's ad types share: loading, and a full-screen ad shown as a Dialog. */
public final class StandIn {

    public interface LoadListener<T> {
        void onError(int code, String message);

        void onAdLoaded(T ad);
    }

    public interface InteractionCallback {
        void onAdShowed();

        void onAdClicked();

        void onAdDismissed();

        void onAdShowFailed(PAGErrorModel errorModel);
    }

    private StandIn() {
    }

    /** An empty or null ad unit id is refused; any other gets a new ad. */
    public static <T> void load(String adUnitId, LoadListener<T> listener, Supplier<T> newAd) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onError(1, "ad unit id is empty");
            return;
        }
        listener.onAdLoaded(newAd.get());
    }

    /** Shows the ad over the activity as a Dialog whose content is a solid view of the given colour. */
    public static void showDialog(Activity activity, final InteractionCallback callback, int color) {
        if (activity.isFinishing()) {
            callback.onAdShowFailed(new PAGErrorModel(2, "activity is finishing"));
            return;
        }
        View content = new View(activity);
        content.setBackgroundColor(color);
        content.setOnClickListener(v -> callback.onAdClicked());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnShowListener(d -> callback.onAdShowed());
        dialog.setOnDismissListener(d -> callback.onAdDismissed());
        dialog.show();
    }
}
