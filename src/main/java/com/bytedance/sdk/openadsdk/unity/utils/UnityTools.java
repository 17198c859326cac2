/*
 * Runs the wrappers' callbacks for Unity.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

public class UnityTools {

    /** Runs the callback right away, on the calling thread. */
    public static void callUnity(Runnable runnable) {
        runnable.run();
    }
}
