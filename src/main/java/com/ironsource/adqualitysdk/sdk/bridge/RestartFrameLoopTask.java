package com.ironsource.adqualitysdk.sdk.bridge;

final class RestartFrameLoopTask extends Task {
    private AfterClearListeners parent;

    RestartFrameLoopTask(AfterClearListeners parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        FrameScheduler.startFrameLoop(this.parent.clearTask.owner);
    }
}
