/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import java.util.List;
import org.json.JSONObject;

public class EventReporter {
    EventReporter(DataCollector c, SessionManager s, String deviceId, EventBuffer b, ISAdQualityInitListener l) {}
    void setAdListener(ISAdQualityAdListener l) {}
    void report(String event, List<String> payload) {}
    void sendEvent(String event) {}
    void sendEventWithData(String event, List<JSONObject> data) {}
}
