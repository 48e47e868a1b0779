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
    static ISAdQualityAdListener access$14000(AdQualityCore c) { return null; }
    static boolean access$14100(AdQualityCore c) { return false; }
    static SegmentHandler access$13600(AdQualityCore c) { return null; }
    static void access$13800(AdQualityCore c) {}
    static void access$14200(AdQualityCore c) {}
    static DataCollector access$14300(AdQualityCore c) { return null; }
    static EventReporter access$14400(AdQualityCore c) { return null; }
    static Object access$14500(AdQualityCore c) { return null; }
    static SessionManager access$14600(AdQualityCore c) { return null; }
    static void access$14700(AdQualityCore c) {}
    static InitSettings access$14800(AdQualityCore c) { return null; }
    static void access$14900(AdQualityCore c, Context ctx, String userId) {}
    static void access$15000(AdQualityCore c, SessionManager s) {}
    static void access$15100(AdQualityCore c, Context ctx) {}
    static Object access$15200(AdQualityCore c) { return null; }
    static void access$15300(AdQualityCore c, ReporterHandle h) {}
    static void access$15400(AdQualityCore c, EventReporter r) {}
    static void access$15500(AdQualityCore c, LocalStorage s) {}
    static void access$15600(AdQualityCore c, DataCollector d) {}
    static void access$15700(AdQualityCore c) {}
    static void access$15800(AdQualityCore c, Context ctx) {}
    static void access$15900(AdQualityCore c, boolean testMode) {}
    static void access$16000(AdQualityCore c, SessionHandle h) {}
    static Object access$16100(AdQualityCore c) { return null; }
    static void access$16200(AdQualityCore c, EventStore s) {}
    static void access$16300(AdQualityCore c, ISAdQualityInitError e, String message) {}
    static void access$16400(AdQualityCore c, Context ctx) {}
    static SdkEnvironment access$16500(AdQualityCore c) { return null; }
    static void access$16600(AdQualityCore c, Object logLevel) {}
}
