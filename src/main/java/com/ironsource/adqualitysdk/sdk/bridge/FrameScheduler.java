/*
 * Process-wide singleton holding one task per handler and running those tasks on the main thread
 * as frames arrive. Add, remove and clear are posted to Dispatcher as tasks instead of changing
 * the map directly; adding calls startFrameLoop, which posts FrameLoopTask, and that task keeps
 * posting work only while scheduled is true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashMap;

public final class FrameScheduler {

    private static FrameScheduler instance;

    FrameMonitor monitor;

    HashMap<BridgeHandler, Task> listeners = new HashMap<>();

    Handler mainHandler = new Handler(Looper.getMainLooper());

    Choreographer.FrameCallback frameCallback;

    boolean scheduled;

    /**
     * Only clears the flag, which FrameLoopTask checks before posting work; it always returns
     * false.
     */
    static boolean stopFrameLoop(FrameScheduler scheduler) {
        scheduler.scheduled = false;
        return false;
    }

    private FrameScheduler() {
    }

    public static synchronized FrameScheduler getInstance() {
        if (instance == null) {
            instance = new FrameScheduler();
        }
        return instance;
    }

    public final synchronized void doClear() {
        Dispatcher.post(new ClearListenersTask(this));
    }

    public final void addListener(BridgeHandler bridgeDispatch) {
        Dispatcher.post(new AddListenerTask(this, bridgeDispatch));
    }

    public final void removeListener(BridgeHandler bridgeDispatch) {
        Dispatcher.post(new RemoveListenerTask(this, bridgeDispatch));
    }

    // Starts the frame loop once there is at least one listener.
    static void startFrameLoop(FrameScheduler scheduler) {
        // The scheduled check keeps a second add from starting a parallel loop.
        if (!scheduler.scheduled && !new HashMap<>(scheduler.listeners).isEmpty()) {
            scheduler.scheduled = true;
            Dispatcher.post(new FrameLoopTask(scheduler));
        }
    }

    static HashMap copyListeners(FrameScheduler scheduler) {
        return new HashMap<>(scheduler.listeners);
    }
}
