/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

public class SessionManager {
    SessionManager(Context c, InitSettings s, SdkEnvironment e, boolean hasActivity, String deviceId, SessionReportCallback cb) {}
    void schedule(String key, Object job) {}
    void reset() {}
    String getUserId() { return null; }
    void setEventListener(SdkEventListener l) {}
    void setStoreListener(EventStore.Listener l) {}
}
