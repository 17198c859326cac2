/*
 * Runs tasks on the main thread after a delay, through one Handler on the main Looper, and
 * cancels them while they are still pending.
 */
package com.bytedance.sdk.openadsdk.mediation.Is;

import android.os.Handler;
import android.os.Looper;

public class Czi {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void gb(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void gb(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
