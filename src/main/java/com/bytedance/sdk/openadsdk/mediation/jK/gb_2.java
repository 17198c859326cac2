/*
 * Holds the process-wide mediation config: null until the SDK hands one in.
 */
package com.bytedance.sdk.openadsdk.mediation.jK;

public class gb_2 {

    private static final gb_2 INSTANCE = new gb_2();

    private volatile pFY_2 config;

    public static gb_2 gb() {
        return INSTANCE;
    }

    public pFY_2 pFY() {
        return config;
    }

    public void setConfig(pFY_2 config) {
        this.config = config;
    }
}
