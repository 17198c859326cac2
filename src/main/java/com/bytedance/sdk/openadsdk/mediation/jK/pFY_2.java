/*
 * The mediation config that the SDK hands in.
 */
package com.bytedance.sdk.openadsdk.mediation.jK;

public class pFY_2 {

    private final long id;

    /** @param id the time in ms that PAGMObjectRefs keeps an ad */
    public pFY_2(long id) {
        this.id = id;
    }

    public long id() {
        return id;
    }
}
