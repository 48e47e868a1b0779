/*
 * Sends one payload string to the core's EventReporter as a one-element list, under an event name
 * produced by blockDecode. The core is reached through the SessionReportCallback that created the
 * task and its initTask field, so the reporter must already be set on the core when execute runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;

import java.util.Collections;

final class ReportGroupTask extends Task {

    /**
     * key2 and key3 undo the second char of each pair and key0 and key1 undo the first; all four
     * must match the values used to encode the text.
     */
    private static char key3 = '\u74ba';
    private static char key2 = '\u19bd';
    private static char key0 = '\uf817';
    private static char key1 = '\u02cf';

    private String payload;
    private SessionReportCallback outer;

    ReportGroupTask(SessionReportCallback outer, String payload) {
        super();

        this.outer = outer;
        this.payload = payload;
    }

    @Override
    public final void execute() {

        EventReporter reporter = AdQualityCore.getEventReporter(this.outer.initTask.core);
        String eventName = blockDecode("", Process.getGidForName("") + 24).intern();
        // Collections.singletonList gives an immutable list holding just this payload.
        reporter.report(eventName, Collections.singletonList(this.payload));
    }

    // Decodes an obfuscated string literal, two chars per block, keeping the first `length` chars.
    private static String blockDecode(String s, int length) {
        char[] encoded = s != null ? s.toCharArray() : null;
        String result;
        // BlockCipherState.index is shared with other pair decoders, so the loop must hold this
        // lock.
        synchronized (BlockCipherState.lock) {
            char[] decoded = new char[encoded.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (BlockCipherState.index < encoded.length) {
                block[0] = encoded[BlockCipherState.index];
                block[1] = encoded[BlockCipherState.index + 1];
                // sum goes from 58224 to 17721 and then to -22782 over the first rounds, dropping
                // by 40503 each time.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + key2 ^ (left >>> 5) + key3));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + key0;
                    block[0] = (char) (left - ((newRight >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                decoded[BlockCipherState.index] = block[0];
                decoded[BlockCipherState.index + 1] = block[1];
                BlockCipherState.index += 2;
            }
            // Only the first length chars of the decoded buffer are kept.
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
