/*
 * JSON helpers of the collection module.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import org.json.JSONObject;

public class JSON {

    /** The field's string; null when the field is missing or JSON null. */
    public static String getString(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name);
    }
}
