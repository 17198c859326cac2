/*
 * Keeps a process-wide map from each added ad to its own ObjectTimingTask, so the map holds the ad
 * until remove is called or the task runs and removes it itself. add refreshes the shared delay
 * from the gb_2 config before passing the task to Czi.gb, and remove drops the entry and passes
 * the same task to Czi.gb.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import com.bytedance.sdk.openadsdk.mediation.Is.Czi;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import com.bytedance.sdk.openadsdk.mediation.jK.gb_2;
import com.bytedance.sdk.openadsdk.mediation.jK.pFY_2;

import java.util.concurrent.ConcurrentHashMap;

public class PAGMObjectRefs {

    private static final ConcurrentHashMap<PAGMBaseAd, ObjectTimingTask> tasks = new ConcurrentHashMap<>();
    private static long delay = 20_000L;

    public static void add(PAGMBaseAd ad) {
        if (ad == null || tasks.containsKey(ad)) { return; }
        ObjectTimingTask task = new ObjectTimingTask(ad);
        tasks.put(ad, task);
        pFY_2 config = gb_2.gb().pFY();
        if (config != null) { setDelay(config.id()); }
        // delay is shared by every ad and may be overwritten by each add; at zero or below the
        // task is never passed on, so only an explicit remove clears the entry.
        if (delay > 0) { Czi.gb(task, delay); }
    }

    public static void remove(PAGMBaseAd ad) {
        if (ad == null) { return; }
        ObjectTimingTask task = tasks.remove(ad);
        if (task == null) { return; }
        Czi.gb(task);
    }

    private static void setDelay(long time) {
        // Values of Integer.MAX_VALUE or more are ignored, leaving the previous delay (20000 at
        // start) in place.
        if (time >= Integer.MAX_VALUE) { return; }
        delay = time;
    }

    private static class ObjectTimingTask implements Runnable {

        private final PAGMBaseAd ad;

        public ObjectTimingTask(PAGMBaseAd ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            PAGMObjectRefs.remove(ad);
        }
    }
}
