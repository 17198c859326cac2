/*
 * The base class of a mediated ad; the ad networks' adapters extend it.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter;

public abstract class PAGMBaseAd {
}
