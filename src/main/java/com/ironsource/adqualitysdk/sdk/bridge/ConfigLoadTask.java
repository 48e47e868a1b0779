/*
 * Schedules one job on the core's SessionManager and can then reset that manager. The job is built
 * by JobFactory from an optional source string, the core's EventReporter, this task's boolean flag
 * and the core's settings. Every input is read through the enclosing ConfigNode chain
 * (outer.leaf.branch.root) when execute runs, so the root's useCustomSource, customSource and
 * resetOnLoad values at that moment decide the behaviour.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class ConfigLoadTask extends Task {

    private static long maskKey = -7831816361021396026L;

    private boolean flag;
    private ConfigNode outer;

    ConfigLoadTask(ConfigNode outer, boolean flag) {
        super();

        this.outer = outer;
        this.flag = flag;
    }

    @Override
    public final void execute() {

        SessionManager sessionManager = AdQualityCore.getSessionManager(this.outer.leaf.branch.root.core);
        String jobKey = maskDecode("", 54268 - MotionEvent.axisFromString("")).intern();
        // With useCustomSource off the job gets a null source; with it on, a null customSource is
        // replaced by a decoded default, and otherwise the custom value is passed unchanged.
        String source = this.outer.leaf.branch.root.useCustomSource ? (this.outer.leaf.branch.root.customSource == null ? maskDecode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 58363).intern() : this.outer.leaf.branch.root.customSource) : null;
        EventReporter reporter = AdQualityCore.getEventReporter(this.outer.leaf.branch.root.core);
        new ReportContext(AdQualityCore.access$14500(this.outer.leaf.branch.root.core));
        AdQualityCore.access$14500(this.outer.leaf.branch.root.core);
        sessionManager.schedule(jobKey, JobFactory.create(source, reporter, this.flag, AdQualityCore.getSettings(this.outer.leaf.branch.root.core)));
        // The optional reset runs only after the job has been handed to schedule, so the two calls
        // always happen in that order.
        if (this.outer.leaf.branch.root.resetOnLoad) {
            AdQualityCore.getSessionManager(this.outer.leaf.branch.root.core).reset();
        }

    }

    // Decodes an obfuscated string literal with a position-dependent XOR.
    private static String maskDecode(String s, int step) {
        char[] encoded = s != null ? s.toCharArray() : null;
        String result;
        // index and step are static fields of XorCipherState that the other XOR decoders also use,
        // so the lock keeps concurrent calls from overwriting each other's loop position.
        synchronized (XorCipherState.lock) {
            XorCipherState.step = step;
            char[] decoded = new char[encoded.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < encoded.length) {
                // Each char is XORed with index times step and with maskKey, and the result is
                // narrowed to a char so only the key's low 16 bits count; with step 3, the char at
                // index 2 is mixed with 6.
                decoded[XorCipherState.index] = (char) (int) (encoded[XorCipherState.index] ^ XorCipherState.index * XorCipherState.step ^ maskKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
