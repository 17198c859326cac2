/*
 * Stand-in for the ad SDK, not the SDK: it lets the wrappers run without the ad service.
 */
package com.bytedance.sdk.openadsdk.api.banner;

/** Carries the banner's size in dp. */
public class PAGBannerRequest {

    private final int width;
    private final int height;

    public PAGBannerRequest(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
