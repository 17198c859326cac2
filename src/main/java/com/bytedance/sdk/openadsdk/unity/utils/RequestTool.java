/*
 * Builds the ad SDK's requests from the JSON that Unity passes to loadAd. Only the banner request
 * takes anything from it: its width and height, e.g. {"width":320,"height":50}.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestTool {

    public static PAGAppOpenRequest createAppOpenRequest(String json) {
        return new PAGAppOpenRequest();
    }

    public static PAGInterstitialRequest createInterstitialRequest(String json) {
        return new PAGInterstitialRequest();
    }

    /** Null when the JSON can't be parsed or lacks the width or the height. */
    public static PAGBannerRequest createBannerRequest(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject request = new JSONObject(json);
            return new PAGBannerRequest(request.getInt("width"), request.getInt("height"));
        } catch (JSONException e) {
            return null;
        }
    }
}
