/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

final class ClearListenersTask extends Task {
    final FrameScheduler owner;
    ClearListenersTask(FrameScheduler o) { owner = o; }
    @Override
    public void run() {
        owner.listeners.clear();
        FrameScheduler.stopFrameLoop(owner);
        if (owner.frameCallback != null) {
            Choreographer.getInstance().removeFrameCallback(owner.frameCallback);
        }
    }
}
