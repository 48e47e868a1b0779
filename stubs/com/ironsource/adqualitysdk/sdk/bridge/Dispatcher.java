/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import java.util.concurrent.Executor;

final class Dispatcher {
    static void post(Runnable r) {}
    static void dispatch(Runnable r) {}
    static void dispatch(Runnable r, Executor e) {}
    static void execute(Runnable r) {}
    static void postLater(Runnable r) {}
    static Handler getMainHandler() { return null; }
    static boolean isDisabled() { return false; }
}
