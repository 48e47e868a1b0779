/*
 * Runs the ExceptionLogger's task for the manager. It first calls access$15500, then runs the task
 * if one is set, and reports any Exception it throws to ErrorReporter with two decoded strings and
 * three flags. decode maps each input element through the alphabet table, reading the input from
 * end to start, under DecodeState2's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.ViewConfiguration;

final class ExceptionLoggingTask extends Task {
    private static int branchState = 1;
    private static int branchSeed;
    private static boolean useBytes = true;
    private static int offset = 229;
    private static boolean useChars = true;
    private static char[] alphabet = {};
    private ExceptionLogger outer;

    ExceptionLoggingTask(ExceptionLogger outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // This runs before the null check, so it happens even when no task is set.
        AppLifecycleManager.access$15500(this.outer.manager);
        if (this.outer.task != null) {
            // branchSeed is never assigned in this class and stays 0, so next is 13 and parity is
            // 1. The task therefore runs on the first branch, and its return skips the counter
            // update at the end.
            int next = branchSeed + 13;
            branchState = next % 128;
            int parity = next % 2;
            Exception failure;
            // Exceptions from either path land in failure, so one reportError call handles both.
            reported: {
                try {
                    if (parity != 0) {
                        this.outer.task.run();
                        return;
                    }
                    this.outer.task.run();
                } catch (Exception e) {
                    failure = e;
                    break reported;
                }
                try {
                    int crash = 57 / 0;
                    return;
                } catch (Exception e) {
                    failure = e;
                }
            }
            // Both shift arguments come to 127: the pressed-state duration shifted right 16 bits
            // is 0, and Gravity.getAbsoluteGravity(0, 0) is 0.
            ErrorReporter.reportError(decode(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null,
                    "").intern(),
                    decode(127 - Gravity.getAbsoluteGravity(0, 0), null, null,
                    "")
                    .intern(), failure, false, false, true);
        }
        int after = branchSeed + 19;
        branchState = after % 128;
    }

    // Decodes an obfuscated string constant by reverse lookup in the alphabet table.
    private static String decode(int shift, int[] codes, String chars, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String decoded;
            synchronized (DecodeState2.sLock) {
                char[] alphabet = ExceptionLoggingTask.alphabet;
                int offset = ExceptionLoggingTask.offset;
                // useBytes and useChars both start true and are never reassigned in this class, so
                // the byte branch is taken.
                if (useBytes) {
                    char[] out = new char[DecodeState2.sLen = byteInput.length];
                    DecodeState2.sPos = 0;
                    while (DecodeState2.sPos < DecodeState2.sLen) {
                        // Reading sLen - 1 - sPos reverses the order. For example, a byte of 1
                        // with shift 127 reads alphabet[128] and writes that char minus 229.
                        out[DecodeState2.sPos] = (char) (alphabet[byteInput[DecodeState2.sLen - 1 - DecodeState2.sPos] + shift] - offset);
                        DecodeState2.sPos++;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[DecodeState2.sLen = charInput.length];
                    DecodeState2.sPos = 0;
                    while (DecodeState2.sPos < DecodeState2.sLen) {
                        // The char path subtracts shift where the byte path adds it.
                        out[DecodeState2.sPos] = (char) (alphabet[charInput[DecodeState2.sLen - 1 - DecodeState2.sPos] - shift] - offset);
                        DecodeState2.sPos++;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState2.sLen = codes.length];
                DecodeState2.sPos = 0;
                while (DecodeState2.sPos < DecodeState2.sLen) {
                    out[DecodeState2.sPos] = (char) (alphabet[codes[DecodeState2.sLen - 1 - DecodeState2.sPos] - shift] - offset);
                    DecodeState2.sPos++;
                }
                decoded = new String(out);
            }
            return decoded;
        } catch (Throwable undeclared) {
            // Lets the checked exception from getBytes escape without a throws clause.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is rethrown unchanged. The
        // call site's throw is never reached.
        throw (T) thrown;
    }
}
