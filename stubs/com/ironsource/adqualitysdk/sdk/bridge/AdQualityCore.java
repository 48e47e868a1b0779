/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

public class AdQualityCore {
    private static final AdQualityCore INSTANCE = new AdQualityCore();
    public static AdQualityCore getInstance() { return INSTANCE; }
    public boolean isStopped() { return false; }
    boolean isEventForwardingEnabled() { return false; }
    static ISAdQualityAdListener getAdListener(AdQualityCore c) { return null; }
    static boolean access$14100(AdQualityCore c) { return false; }
    static SegmentHandler getSegmentHandler(AdQualityCore c) { return null; }
    static void access$13800(AdQualityCore c) {}
    static void access$14200(AdQualityCore c) {}
    static DataCollector getDataCollector(AdQualityCore c) { return null; }
    static EventReporter getEventReporter(AdQualityCore c) { return null; }
    static Object access$14500(AdQualityCore c) { return null; }
    static SessionManager getSessionManager(AdQualityCore c) { return null; }
    static void onInitSuccess(AdQualityCore c) {}
    static InitSettings getSettings(AdQualityCore c) { return null; }
    static void start(AdQualityCore c, Context ctx, String userId) {}
    static void setSessionManager(AdQualityCore c, SessionManager s) {}
    static void access$15100(AdQualityCore c, Context ctx) {}
    static Object access$15200(AdQualityCore c) { return null; }
    static void setReporterHandle(AdQualityCore c, ReporterHandle h) {}
    static void setEventReporter(AdQualityCore c, EventReporter r) {}
    static void setLocalStorage(AdQualityCore c, LocalStorage s) {}
    static void setDataCollector(AdQualityCore c, DataCollector d) {}
    static void access$15700(AdQualityCore c) {}
    static void access$15800(AdQualityCore c, Context ctx) {}
    static void setTestMode(AdQualityCore c, boolean testMode) {}
    static void setSessionHandle(AdQualityCore c, SessionHandle h) {}
    static Object access$16100(AdQualityCore c) { return null; }
    static void setEventStore(AdQualityCore c, EventStore s) {}
    static void onInitFailed(AdQualityCore c, ISAdQualityInitError e, String message) {}
    static void access$16400(AdQualityCore c, Context ctx) {}
    static SdkEnvironment getEnvironment(AdQualityCore c) { return null; }
    static void setLogLevel(AdQualityCore c, Object logLevel) {}
}
