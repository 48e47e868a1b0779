package com.ironsource.adqualitysdk.sdk.bridge;

final class RestartFrameLoopTask2 extends Task {
    private AfterClearListeners2 parent;

    RestartFrameLoopTask2(AfterClearListeners2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        FrameScheduler.startFrameLoop(this.parent.clearTask.owner);
    }
}
