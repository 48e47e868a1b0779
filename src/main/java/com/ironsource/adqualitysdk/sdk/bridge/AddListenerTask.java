/*
 * Runs as a posted task that stores, under the given handler's key, a task calling that handler's
 * dispatch, replacing any earlier entry for it, then asks the scheduler to start its frame loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AddListenerTask extends Task {
    final BridgeHandler listener;
    private FrameScheduler owner;

    AddListenerTask(FrameScheduler frameScheduler, BridgeHandler bridgeDispatch) {
        this.owner = frameScheduler;
        this.listener = bridgeDispatch;
    }

    @Override
    public final void run() {
        final BridgeHandler bridgeDispatch = this.listener;
        this.owner.listeners.put(this.listener, new Task() {
            @Override
            public final void run() {
                bridgeDispatch.dispatch();
            }
        });
        FrameScheduler.startFrameLoop(this.owner);
    }
}
