/*
 * Keeps each collected ad response under its network, in memory, in the order collected.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.gq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ax {

    private static final Map<String, List<String>> responses = new ConcurrentHashMap<>();

    public static void gb(String network, String response) {
        responses.computeIfAbsent(network, key -> new CopyOnWriteArrayList<>()).add(response);
    }

    /** A copy of the network's responses, oldest first. */
    public static List<String> responses(String network) {
        return new ArrayList<>(responses.getOrDefault(network, new ArrayList<>()));
    }
}
