package com.ironsource.adqualitysdk.sdk.bridge;

final class JcClosure5x4x4 extends Task {
    private JcClosure5x4 parent;

    JcClosure5x4x4(JcClosure5x4 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        FrameScheduler.access$14400(this.parent.clearTask.owner);
    }
}
