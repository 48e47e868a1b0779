/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

final class ActivityListeners {
    private static final ActivityListeners INSTANCE = new ActivityListeners();
    private final Map<ViewVisitor, Application.ActivityLifecycleCallbacks> callbacks = new HashMap<>();

    static ActivityListeners getInstance() { return INSTANCE; }

    void addVisitor(final ViewVisitor v) {
        Application.ActivityLifecycleCallbacks c = new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { v.onViewAdded(a.getWindow().getDecorView()); }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) { v.onViewRemoved(a.getWindow().getDecorView()); }
        };
        callbacks.put(v, c);
        ActivityThread.currentApplication().registerActivityLifecycleCallbacks(c);
    }

    void removeVisitor(ViewVisitor v) {
        ActivityThread.currentApplication().unregisterActivityLifecycleCallbacks(callbacks.remove(v));
    }
}
