/*
 * Starts the collection module: the first call reads the per-network switches from
 * collect.properties beside this class into the switches of gb.gq.gb; later calls do nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import com.bytedance.sdk.openadsdk.mediation.adr.gb.gq.gb;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public class jK {

    private static final AtomicBoolean started = new AtomicBoolean();

    public static void gb() {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        Properties settings = new Properties();
        try (InputStream in = jK.class.getResourceAsStream("collect.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("collect.properties can't be read", e);
        }
        for (String network : settings.stringPropertyNames()) {
            gb.setEnabled(network, Boolean.parseBoolean(settings.getProperty(network)));
        }
    }
}
