/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;

interface ActivityCallbacks extends ActivityLifecycleCallback {
    void onActivityCreated(Activity a, Bundle b);
    void onActivityStarted(Activity a);
    void onActivityResumed(Activity a);
    void onActivityPaused(Activity a);
    void onActivityStopped(Activity a);
    void onActivitySaveInstanceState(Activity a, Bundle b);
    void onActivityDestroyed(Activity a);
}
