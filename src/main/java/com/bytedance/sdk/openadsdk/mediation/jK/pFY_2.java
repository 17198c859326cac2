/*
 * The mediation config that the SDK hands in.
 */
package com.bytedance.sdk.openadsdk.mediation.jK;

public class pFY_2 {

    private final long delayMillis;

    /** @param delayMillis the time in ms that PAGMObjectRefs keeps an ad */
    public pFY_2(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public long id() {
        return delayMillis;
    }
}
