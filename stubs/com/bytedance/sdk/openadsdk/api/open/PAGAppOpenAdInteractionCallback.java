/*
 * Stand-in for the ad SDK, not the SDK: it lets the wrappers run without the ad service.
 */
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.StandIn;

public interface PAGAppOpenAdInteractionCallback extends StandIn.InteractionCallback {
}
