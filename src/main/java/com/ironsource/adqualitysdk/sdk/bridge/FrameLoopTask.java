/*
 * One step of the frame loop: while the scheduler's flag is set it posts a copy of every
 * listener's task to the main thread, then hands a frame callback to Choreographer; once the flag
 * is cleared it drops the callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

import java.util.AbstractMap;
import java.util.Set;

final class FrameLoopTask extends Task {
    private FrameScheduler owner;

    FrameLoopTask(FrameScheduler frameScheduler) {
        this.owner = frameScheduler;
    }

    @Override
    public final void run() {
        if (owner.scheduled) {
            AbstractMap map = FrameScheduler.copyListeners(owner);
            for (BridgeHandler handler : (Set<BridgeHandler>) map.keySet()) {
                owner.mainHandler.post((Runnable) map.get(handler));
            }
            // Created once and reused on later passes while the loop keeps running.
            if (owner.frameCallback == null) {
                owner.frameCallback = new FrameLoopCallback(this);
            }
            Choreographer.getInstance().postFrameCallback(owner.frameCallback);
            return;
        }
        owner.frameCallback = null;
    }
}
