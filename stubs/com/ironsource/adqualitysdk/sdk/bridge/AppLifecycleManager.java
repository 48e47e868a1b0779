/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collection;
import java.util.List;
import org.json.JSONObject;

public class AppLifecycleManager {
    void sendActivityEvent(String name, JSONObject data) {}
    void flush() {}
    static EventSink getEventSink(AppLifecycleManager m) { return null; }
    static void access$14600(AppLifecycleManager m) {}
    static void access$14700(AppLifecycleManager m) {}
    static void access$15500(AppLifecycleManager m) {}
    static Collection<ConfigSource2> getSources(AppLifecycleManager m) { return null; }
    static List<Registry.Entry> getEntries(AppLifecycleManager m) { return null; }
    static Thread.UncaughtExceptionHandler getPreviousHandler(AppLifecycleManager m) { return null; }
}
