/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

final class EventReporter2 {
    static Map mapObject(JSONObject json, JsonMapFactory f) { return null; }
    static List mapArray(JSONArray json, ArrayEntryFactory f) { return null; }
    static Map toMap(JSONObject json) { return null; }
    static void report(JSONObject json, int code, List<String> keys) {}
    interface JsonMapFactory { Object create(JSONObject json, String key); }
}
