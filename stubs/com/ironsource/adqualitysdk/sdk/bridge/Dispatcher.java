/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Dispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    static void post(Runnable r) { MAIN.post(r); }
    static void dispatch(Runnable r) { MAIN.post(r); }
    static void dispatch(Runnable r, Executor e) { e.execute(r); }
    static void execute(Runnable r) { BACKGROUND.execute(r); }
    static void postLater(Runnable r) { MAIN.post(r); }
    static Handler getMainHandler() { return MAIN; }
    static boolean isDisabled() { return false; }
}
