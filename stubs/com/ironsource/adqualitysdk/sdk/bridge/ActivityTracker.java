/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import java.util.List;

public class ActivityTracker {
    public String getTag() { return null; }
    public ApiDispatcher getDispatcher() { return null; }
    static Object access$14000(ActivityTracker t) { return null; }
    static void trackEvent(ActivityTracker t, String name, boolean a, boolean b, List<Object> args) {}
    static void setCurrentActivity(Activity a) {}
    static void setApplication(Application a) {}
}
