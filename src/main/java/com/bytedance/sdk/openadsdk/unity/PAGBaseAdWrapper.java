/*
 * The base of the three ad wrappers; each hands out the ad it currently holds through getAd.
 */
package com.bytedance.sdk.openadsdk.unity;

import com.bytedance.sdk.openadsdk.api.PangleAd;

public abstract class PAGBaseAdWrapper {

    protected abstract PangleAd getAd();
}
