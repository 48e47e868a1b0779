/*
 * Describes the Chartboost provider for BaseProvider. It reports a decoded name, a decoded key and
 * the Chartboost SDK class, and builds a ChartboostBridge from that key. Each method first
 * advances one of two static counters from the other, modulo 128, and most of them branch on the
 * parity of that sum. The name and key text come from int arrays that decryptString decodes under
 * CipherState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.chartboost.sdk.Chartboost;

public final class ChartboostConfig extends BaseProvider {

    @Override
    public final String getName() {
        String intern;
        // Example: with lastIndex at its initial 0, i is 93, so callCounter becomes 93 and the odd
        // branch runs. Its length is 29 for any fading edge length below 65536.
        int i = lastIndex + 93;
        callCounter = i % 128;
        if (i % 2 != 0) {
            intern = decryptString(
                    new int[] {},
                    29 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        } else {
            intern = decryptString(
                    new int[] {},
                    85 / (ViewConfiguration.getFadingEdgeLength() * 109)).intern();
        }
        int i2 = lastIndex + 57;
        callCounter = i2 % 128;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        // The counters are plain static ints written without a lock, and the modulo keeps each one
        // between 0 and 127. From the initial callCounter of 1, i is 34, which is even, so the
        // class is returned.
        int i = callCounter + 33;
        lastIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return Chartboost.class;
    }

    @Override
    public final AdBridgeBase createBridge() {
        // getKey runs first and moves callCounter, so the parity checked below depends on that
        // update.
        ChartboostBridge bridge = new ChartboostBridge(getKey());
        int i = callCounter + 27;
        lastIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return bridge;
    }

    @Override
    public final String getKey() {
        String intern;
        int i = lastIndex + 107;
        callCounter = i % 128;
        // Both branches decode the same data and differ only in how the length is derived from the
        // maximum key code.
        if (i % 2 == 0) {
            intern = decryptString(
                    new int[] {},
                    2 >>> KeyEvent.getMaxKeyCode() % 96).intern();
        } else {
            intern = decryptString(
                    new int[] {},
                    10 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
        }
        int i2 = lastIndex + 5;
        callCounter = i2 % 128;
        return intern;
    }
    private static int lastIndex = 0, callCounter = 1;

    private static int[] keyTable = {};

    // Decodes a string packed as pairs of ints with a 16-round Feistel cipher keyed by keyTable.
    private static String decryptString(int[] data, int length) {
        synchronized (CipherState.lock) {
        char[] h = new char[4];
        char[] output = new char[data.length << 1];
        int x2 = 0;
        int[] keys;
        int tmp = 0;
        // Cloning keyTable keeps any change that mixKeys makes to keys inside this call's copy, so
        // the stored table is unchanged for later calls.
        keys = keyTable.clone();
        int x5 = CipherState.index = 0;
        while (x5 < data.length){
            h[0] = (char) (data[x5] >> 16);
            h[1] = (char) data[x5];
            h[2] = (char) (data[x5 + 1] >> 16);
            h[3] = (char) data[x5 + 1];
            CipherState.left = (h[0] << 16) + h[1];
            CipherState.right = (h[2] << 16) + h[3];
            CipherState.mixKeys(keys);


            for(int j = 0; j < 16; j++)
            {
                CipherState.left ^= keys[j];
                CipherState.right ^= CipherState.roundFunction(CipherState.left);

                tmp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = tmp;
            }

            // swap
            x2 = CipherState.left;
            CipherState.left = CipherState.right;
            CipherState.right = x2;

            CipherState.right = CipherState.right ^ keys[16];
            CipherState.left = CipherState.left ^ keys[17];

            h[0] = (char) (CipherState.left >>> 16);
            h[1] = (char) CipherState.left;
            h[2] = (char) (CipherState.right >>> 16);
            h[3] = (char)CipherState.right;
            CipherState.mixKeys(keys);

            output[CipherState.index << 1] = h[0];
            output[(CipherState.index << 1) + 1] = h[1];
            output[(CipherState.index << 1) + 2] = h[2];
            output[(CipherState.index << 1) + 3] = h[3];
            CipherState.index += 2;
            x5 = CipherState.index;
        }
        String result = new String(output, 0, length);
        return result;

    }

    }
}
