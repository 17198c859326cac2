/*
 * The per-network switches of response collection: set from the settings at start, and by the
 * SDK later. A network that was never switched on is off.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.gb.gq;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class gb {

    private static final Map<String, Boolean> switches = new ConcurrentHashMap<>();

    public static boolean gb(String network) {
        return Boolean.TRUE.equals(switches.get(network));
    }

    public static void setEnabled(String network, boolean on) {
        switches.put(network, on);
    }
}
