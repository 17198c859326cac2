/*
 * Tests how long PAGMObjectRefs holds an added ad. Each test adds ads, advances Robolectric's
 * main-Looper clock, and checks whether the ad is still held by reading the class's private static
 * tasks map through reflection. The hold time comes from the config kept in gb_2's singleton.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import com.bytedance.sdk.openadsdk.mediation.jK.gb_2;
import com.bytedance.sdk.openadsdk.mediation.jK.pFY_2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** The delay is shared state that a config overwrites, so the test of the default runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PAGMObjectRefsTest {

    /**
     * The singleton outlives each test method, so clearing its config stops a delay set by one
     * test from leaking into the next.
     */
    @After
    public void dropConfig() {
        gb_2.gb().setConfig(null);
    }

    @Test
    public void aAddHoldsTheAdFor20SecondsByDefault() throws Exception {
        // With no config, the ad is still held 1 ms before 20 000 ms and is gone exactly at 20 000
        // ms, so the release falls due at the default and not earlier.
        PAGMBaseAd ad = addNewAd();

        idleFor(19_999);
        assertTrue(held(ad));
        idleFor(1);
        assertFalse(held(ad));
    }

    @Test
    public void configDelayReplacesTheDefaultAndZeroKeepsTheAdUntilRemove() throws Exception {
        // A 5 000 ms config replaces the 20 s default, and the ad is gone after exactly 5 000 ms.
        gb_2.gb().setConfig(new pFY_2(5_000));
        PAGMBaseAd timed = addNewAd();
        idleFor(5_000);
        assertFalse(held(timed));

        // A delay of 0 means no timed release: after a simulated day the ad is still held, and
        // only remove drops it.
        gb_2.gb().setConfig(new pFY_2(0));
        PAGMBaseAd kept = addNewAd();
        idleFor(Duration.ofDays(1).toMillis());
        assertTrue(held(kept));
        PAGMObjectRefs.remove(kept);
        assertFalse(held(kept));
    }

    @Test
    public void removeCancelsThePendingRelease() throws Exception {
        gb_2.gb().setConfig(new pFY_2(20_000));
        PAGMBaseAd ad = addNewAd();
        // remove must cancel the release that add posted; re-adding at 10 s posts a new release,
        // due at 30 s.
        PAGMObjectRefs.remove(ad);
        idleFor(10_000);
        PAGMObjectRefs.add(ad);

        // The first release, had it stayed pending, would have come at 20 s.
        idleFor(15_000);
        // Simulated time is now 25 s, after the first release's 20 s and before the second's 30 s,
        // so a held ad proves the first release was cancelled.
        assertTrue(held(ad));
        // Drops the ad so its pending release and map entry don't reach later tests.
        PAGMObjectRefs.remove(ad);
    }

    private static PAGMBaseAd addNewAd() {
        // A fresh anonymous subclass on each call gives every test its own distinct map key.
        PAGMBaseAd ad = new PAGMBaseAd() {
        };
        PAGMObjectRefs.add(ad);
        return ad;
    }

    private static boolean held(PAGMBaseAd ad) throws ReflectiveOperationException {
        // Held means present as a key in the private static tasks map; this relies on that field
        // being a Map keyed by the ad.
        Field tasks = PAGMObjectRefs.class.getDeclaredField("tasks");
        tasks.setAccessible(true);
        return ((Map<?, ?>) tasks.get(null)).containsKey(ad);
    }

    private static void idleFor(long millis) {
        // Runs every main-Looper task due within millis of simulated time, so posted releases fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
