/*
 * Tests AdmobCollector's two ways of collecting under the admob network. returnJson takes the
 * adResponseBody field of a JSON object, and jsonReader_init wraps a Reader in a JsonReader.
 * Collected responses are read back from ax, whose static store is never cleared, so each test
 * counts the list first and compares only what was added since. Switching admob off and back on
 * inside finally blocks keeps collection on for later tests.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.collect;

import static org.junit.Assert.assertEquals;

import android.util.JsonReader;

import com.bytedance.sdk.openadsdk.mediation.adr.gb.gq.gb;
import com.bytedance.sdk.openadsdk.mediation.adr.gq.ax;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** The cold start's test runs first: later ones switch collection off and on by hand. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdmobCollectorTest {

    private static final String RESPONSE = "{\"ad\":\"say \\\"hi\\\" \\u00e9\",\"n\":1}";

    @Test
    public void aReturnJsonCollectsTheResponseBodyFromAColdStart() throws Exception {
        // ax's static store may already hold entries from earlier tests, so only the tail past
        // this count belongs to this test.
        int before = ax.responses("admob").size();

        // Nothing here switches admob on, so this expects returnJson to bring collection on by
        // itself from a cold start.
        AdmobCollector.returnJson(new JSONObject().put("adResponseBody", "body-1"));

        assertEquals(List.of("body-1"), collectedSince(before));
    }

    @Test
    public void returnJsonIgnoresAMissingNullOrEmptyBodyAndAnythingWhileOff() throws Exception {
        int before = ax.responses("admob").size();

        // A missing body, a JSON null body and an empty body must all be skipped.
        AdmobCollector.returnJson(new JSONObject());
        AdmobCollector.returnJson(new JSONObject().put("adResponseBody", JSONObject.NULL));
        AdmobCollector.returnJson(new JSONObject().put("adResponseBody", ""));
        // While admob is off, even a valid body must not be collected; finally turns collection
        // back on even if returnJson throws.
        gb.setEnabled("admob", false);
        try {
            AdmobCollector.returnJson(new JSONObject().put("adResponseBody", "body-2"));
        } finally {
            gb.setEnabled("admob", true);
        }

        assertEquals(List.of(), collectedSince(before));
    }

    @Test
    public void jsonReaderInitParsesTheSameInputAndCollectsDecodedStringsOnlyWhileOn() throws Exception {
        int before = ax.responses("admob").size();

        // parse reads names and values in order, so the parsed list shows that the reader still
        // sees the unchanged input.
        List<String> parsedOn = parse(AdmobCollector.jsonReader_init(new StringReader(RESPONSE)));
        List<String> collectedOn = collectedSince(before);
        gb.setEnabled("admob", false);
        List<String> parsedOff;
        try {
            parsedOff = parse(AdmobCollector.jsonReader_init(new StringReader(RESPONSE)));
        } finally {
            gb.setEnabled("admob", true);
        }

        // The number 1 is parsed, because nextString accepts numbers, but it is not collected.
        // Only quoted JSON strings reach the store, names included, and they arrive decoded.
        assertEquals(List.of("ad", "say \"hi\" \u00e9", "n", "1"), parsedOn);
        // Switching collection off must not change what the caller parses.
        assertEquals(parsedOn, parsedOff);
        assertEquals(List.of("ad", "say \"hi\" \u00e9", "n"), collectedOn);
        // Nothing was added while collection was off, so the store still ends with exactly the
        // strings collected while it was on.
        assertEquals(collectedOn, collectedSince(before));
    }

    private static List<String> parse(JsonReader reader) throws IOException {
        List<String> parsed = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            parsed.add(reader.nextName());
            parsed.add(reader.nextString());
        }
        reader.endObject();
        return parsed;
    }

    private static List<String> collectedSince(int before) {
        List<String> collected = ax.responses("admob");
        // responses returns a fresh ArrayList, so this subList views a snapshot and later
        // additions can't change it.
        return collected.subList(before, collected.size());
    }
}
