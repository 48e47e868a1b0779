package com.ironsource.adqualitysdk.sdk.bridge;

final class JcClosure5x5x4 extends Task {
    private JcClosure5x5 parent;

    JcClosure5x5x4(JcClosure5x5 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        FrameScheduler.access$14400(this.parent.clearTask.owner);
    }
}
