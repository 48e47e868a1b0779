/*
 * Runs on the Dispatcher after an activity starts. It sends one named event to the manager's event
 * sink, then calls sendActivityEvent with a second name and the activity's JSON from
 * ActivityLifecycleListener. Both names are built at run time by decode, which holds CacheState's
 * lock while it moves a static cursor shared with other callers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

final class ActivityCreatedTask extends Task {
    private static char key3 = '\ua014';
    private static int branchSeed = 1;
    private static int branchState;
    private static char key1 = '\u09a8';
    private static char key0 = '\u59df';
    private static char key2 = '\uf27a';
    /**
     * Gives access to the manager, which supplies both the event sink and sendActivityEvent.
     */
    private ActivityLifecycleListener outer;
    private Activity activity;

    ActivityCreatedTask(ActivityLifecycleListener outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // branchSeed is private and never assigned in this class, so it stays 1: next is 96,
        // branchState becomes 96, and the later after is 44, which is even.
        int next = branchSeed + 95;
        branchState = next % 128;
        // View.resolveSize(0, 0) returns 0 under an unspecified measure spec, so the length passed
        // is 10.
        AppLifecycleManager.getEventSink(this.outer.manager)
                .onEvent(decode("",
                10 - View.resolveSize(0, 0)).intern());
        this.outer.manager.sendActivityEvent(decode("",
                TextUtils.getTrimmedLength("") + 10).intern(), ActivityLifecycleListener.activityToJson(this.activity));
        int after = branchSeed + 43;
        branchState = after % 128;
        if (after % 2 != 0) {
            ((ActivityCreatedTask) null).superHashCode();
            throw null;
        }
    }

    // Decodes an obfuscated string constant with a 16-round TEA-style block decryption.
    private static String decode(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // CacheState.sIndex is a static cursor, so decodes running at once without this lock would
        // overwrite each other's position.
        synchronized (CacheState.sLock) {
            char[] out = new char[input.length];
            CacheState.sIndex = 0;
            char[] block = new char[2];
            // Reads two chars per block, so the input length must be even for input[sIndex + 1] to
            // exist.
            while (CacheState.sIndex < input.length) {
                block[0] = input[CacheState.sIndex];
                block[1] = input[CacheState.sIndex + 1];
                int sum = 58224;
                // Each round first rebuilds the right half from the left, then the left from the
                // new right, with sum falling by a fixed step per round.
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + key2 ^ (left >>> 5) + key3));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + key0;
                    block[0] = (char) (left - ((newRight >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                out[CacheState.sIndex] = block[0];
                out[CacheState.sIndex + 1] = block[1];
                CacheState.sIndex += 2;
            }
            // Only the first length chars are kept, so length must not exceed the input length.
            decoded = new String(out, 0, length);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
