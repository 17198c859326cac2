/*
 * Forwards ad response text to ax.gb under the key "admob", taken either from a JSON object's
 * adResponseBody field or from strings reported while a wrapped JsonReader parses. Both entry
 * points call jK.gb() first and add nothing when enable() is false.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.collect;

import android.text.TextUtils;
import android.util.JsonReader;

import com.bytedance.sdk.openadsdk.mediation.adr.gb.gq.gb;
import com.bytedance.sdk.openadsdk.mediation.adr.gq.ax;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.JSON;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.jK;
import com.bytedance.sdk.openadsdk.mediation.adr.utils.pFY;

import java.io.Reader;

import org.json.JSONObject;

public class AdmobCollector {
    private static final String TAG = "Admob";

    public static void returnJson(JSONObject json) {
        jK.gb();
        if (!enable()) {return;}
        if (json == null) {return;}
        // Missing field, null object and empty string all end here without any call to ax.gb.
        if (!json.has("adResponseBody")) {return;}
        String returnResult = JSON.getString(json, "adResponseBody");
        if (TextUtils.isEmpty(returnResult)) {return;}
        ax.gb("admob", returnResult);
    }

    public static JsonReader jsonReader_init(Reader reader) {
        jK.gb();
        pFY.gb callback = new pFY.gb() {
            @Override
            public void onString(String value) {
                if (TextUtils.isEmpty(value)) { return; }
                ax.gb("admob", value);
            }
        };
        // When disabled the caller still gets a plain JsonReader over the same input, so parsing
        // works either way.
        if (!enable()) { return new JsonReader(reader); }
        return new JsonReader(new pFY(reader).gb(callback));
    }

    private static boolean enable() { return gb.gb("admob"); }

}
