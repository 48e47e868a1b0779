/*
 * Turns activity start and resume callbacks into Dispatcher tasks, so the manager's work runs in
 * those tasks and not inside the callback. toJson builds a JSON object holding the activity's
 * class name under a decoded key. The tasks call activityToJson to get that object. decode
 * prepares a buffer through CipherState2 and walks it with CipherState2's static step, all under
 * its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityLifecycleListener implements LifecycleListener {
    static int branchSeed;
    private static long cipherKey = 799436707019204526L;
    static int branchState = 1;
    /**
     * The tasks read the manager through this field.
     */
    final AppLifecycleManager manager;

    ActivityLifecycleListener(AppLifecycleManager manager) {
        this.manager = manager;
    }

    /**
     * Writes branchSeed from branchState. Other methods also change branchState, so the parity
     * here depends on earlier calls.
     */
    static JSONObject activityToJson(Activity activity) {
        int next = branchState + 23;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            toJson(activity);
            ((ActivityLifecycleListener) null).superHashCode();
            throw null;
        }
        return toJson(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The started callback builds ActivityCreatedTask, and the resume callback builds
        // ActivityResumedTask.
        Dispatcher.dispatch(new ActivityCreatedTask(this, activity));
        int next = branchSeed + 29;
        branchState = next % 128;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Dispatcher.dispatch(new ActivityResumedTask(this, activity));
        int next = branchSeed + 63;
        branchState = next % 128;
    }

    static JSONObject toJson(Activity activity) {
        JSONObject object = new JSONObject();
        try {
            // ImageFormat.getBitsPerPixel(0) returns -1 for the unknown format, so the index is -1
            // - (-1) = 0.
            object.put(decode("",
                    -1 - ImageFormat.getBitsPerPixel(0)).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String tag = decode("",
                    1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger2.warn(tag,
                    decode("",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1).intern());
            return object;
        }
        int next = branchSeed + 111;
        branchState = next % 128;
        return object;
    }

    // Decodes an obfuscated string constant; the first four chars of the prepared buffer are the key block.
    private static String decode(String encoded, int index) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (CipherState2.sLock) {
            char[] buffer = CipherState2.prepare(cipherKey, input, index);
            CipherState2.sStep = 4;
            while (CipherState2.sStep < buffer.length) {
                CipherState2.sTemp = CipherState2.sStep - 4;
                // Each char from position 4 on is XORed with key char sStep % 4 and with (sStep -
                // 4) * cipherKey, cut to 16 bits. For example, position 5 uses buffer[1] and 1 *
                // cipherKey.
                buffer[CipherState2.sStep] = (char) (int) (buffer[CipherState2.sStep]
                        ^ buffer[CipherState2.sStep % 4] ^ CipherState2.sTemp * cipherKey);
                CipherState2.sStep++;
            }
            // Drops the four key chars at the front.
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
