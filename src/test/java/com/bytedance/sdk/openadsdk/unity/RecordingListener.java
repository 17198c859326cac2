/*
 * Implements both Unity listener interfaces in one object, so a test can assert the full order of
 * load and show callbacks as one list of strings.
 */
package com.bytedance.sdk.openadsdk.unity;

import java.util.ArrayList;
import java.util.List;

/** Plays Unity's listeners: records each callback as a line. */
class RecordingListener implements PAGAdLoadListener, AdInteractionListenerWrapper {

    /**
     * Lines are appended in call order and never cleared here; UnityHostExample clears them
     * between its steps.
     */
    final List<String> events = new ArrayList<>();

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onError(int code, String message) {
        // Code and message are joined with spaces, for example error 1 ad unit id is empty.
        events.add("error " + code + " " + message);
    }

    @Override
    public void onAdShowed() {
        events.add("showed");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdDismissed() {
        events.add("dismissed");
    }

    @Override
    public void onAdShowFailed(int code, String message) {
        events.add("showFailed " + code + " " + message);
    }
}
