/*
 * Joins two BaseEntry values into one entry, with each subclass supplying a label through
 * getLabel; the constructor hands the ConfigSource to BaseEntry and is the only place the two
 * entries are set. toString prints first, a decoded separator, the label, the same separator, then
 * second. equals and hashCode use both entries and the exact runtime class. decryptString rebuilds
 * the separator text from packed ints.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public abstract class AbstractPair extends BaseEntry {

    private BaseEntry first;
    private BaseEntry second;


    public AbstractPair(BaseEntry first, BaseEntry second, ConfigSource configSource) {
        super(configSource);
        this.first = first;
        this.second = second;
    }

    public final BaseEntry getFirst() {
        return first;
    }

    public final BaseEntry getSecond() {
        return second;
    }

    public abstract String getLabel();

    @Override
    public String toString() {
        // Both separators decode the same int pair. The length is 1 minus the timeout shifted
        // right by 16, so any timeout below 65536 gives 1 and only the first decoded char is kept.
        return first + decryptString(
                new int[] {-63842335, -2109043621},
                1 - (ViewConfiguration.getTapTimeout() >> 16)).intern() + getLabel() + decryptString(

                new int[] {-63842335, -2109043621},
                1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern() + second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AbstractPair that = (AbstractPair) obj;
        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;
    }

    @Override
    public int hashCode() {
         int firstHash = first == null ? 0 : first.hashCode();
         int secondHash = second != null ? second.hashCode() : 0;
        // For example, entry hashes 2 and 5 give 2 * 31 + 5 = 67. A null entry adds 0, and because
        // order matters, swapping the entries usually changes the hash.
        return firstHash * 31 + secondHash;
    }

    // Decodes a string packed as pairs of ints with a 16-round Feistel cipher keyed by keyTable.
    private static String decryptString(int[] data, int length) {

        // CipherState's left, right and index fields are static and used by every decryptString,
        // so the whole decode runs under its lock.
        synchronized (CipherState.lock) {
            char[] h = new char[4];
            char[] output = new char[data.length << 1];
            int x2 = 0;
            int[] keys;
            int tmp = 0;
            keys = keyTable.clone();
            int x5 = CipherState.index = 0;
            while (x5 < data.length){
                // Each int pair carries four 16-bit chars, taken from the high and low halves of
                // data[x5] and data[x5 + 1].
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
                h[3] = (char) CipherState.right;
                CipherState.mixKeys(keys);

                // index counts ints, so index << 1 is the char position: the first pair fills
                // chars 0 to 3 and the next pair fills chars 4 to 7.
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

    private static int[] keyTable = {};
}
