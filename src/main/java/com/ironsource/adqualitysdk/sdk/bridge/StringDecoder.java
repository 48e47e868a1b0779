/*
 * Static helpers that check string maps and strings against limits and against decoded constants.
 * canAddEntry rejects a key already in the map and otherwise allows the entry only while the map
 * stays under a size cap, which containsDecodedKey can raise by one; equalsDecoded compares a
 * string with a decoded constant; areValidPair checks two strings with StringUtils.isValidLength
 * against 64. All decoding goes through decode, which works on static fields of TableDecoder under
 * its lock, and every method also steps two counters that stay in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class StringDecoder {

    /**
     * Alphabet that decode indexes into; base is subtracted from each char looked up here.
     */
    private static char[] table = {};

    private static int base = 169;
    private static boolean useChars = true;
    /**
     * useBytes is tested first in decode, so while it is true the byte path runs and useChars is
     * never consulted.
     */
    private static boolean useBytes = true;
    private static int stateCounter = 1;
    private static int toggleCounter = 0;


    /**
     * Rejects a duplicate key first. Otherwise the cap is 5 entries, or 6 when containsDecodedKey
     * finds its key and the counter step comes out even: a map of 5 entries without that key
     * returns false, while the same map with it can return true, since 5 >= 6 is false.
     */
    public static boolean canAddEntry(Map<String, String> properties, String entryName) throws UnsupportedEncodingException {
        int next = toggleCounter + 1;
        stateCounter = next % 128;
        if (properties.containsKey(entryName)) {
            return false;
        }
        int propertiesSize = properties.size();
        int extra;
        if (containsDecodedKey(properties)) {
            int step = stateCounter + 103;
            toggleCounter = step % 128;
            // Whether the decoded key raises the cap depends on this step's parity, which follows
            // from the counter values left by earlier calls in this class.
            if (step % 2 == 0) {
                extra = 1;
            } else {
                extra = 0;
            }
        } else {
            extra = 0;
        }
        if (propertiesSize >= 5 + extra) {
            int step = stateCounter + 125;
            toggleCounter = step % 128;
            return false;
        }
        return true;
    }

    private static boolean containsDecodedKey(Map<String, String> properties) throws UnsupportedEncodingException {
        int step = stateCounter + 111;
        toggleCounter = step % 128;
        // The shift passed to decode is chosen by the parity of step, taking one of two
        // expressions built from getWindowTouchSlop.
        boolean containsKey = properties.containsKey(decode(null, null,
                step % 2 != 0 ? 88 << ViewConfiguration.getWindowTouchSlop() + 32
                : (ViewConfiguration.getWindowTouchSlop() >> 8) + 127,
                "").intern());
        int after = toggleCounter + 79;
        stateCounter = after % 128;
        return containsKey;
    }

    public static boolean equalsDecoded(String str) throws UnsupportedEncodingException {
        int step = stateCounter + 117;
        toggleCounter = step % 128;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The shift is 128 minus the sign of getGlobalActionKeyTimeout, which gives 127 for a
        // positive timeout and 128 for a zero one.
        boolean equals = decode(null, null,
                128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                "").intern().equals(str);
        int after = toggleCounter + 83;
        stateCounter = after % 128;
        if (after % 2 == 0) {
            int crash = 90 / 0;
        }
        return equals;
    }

    /**
     * Returns true only when both strings pass isValidLength with a limit of 64; the second string
     * is not checked if the first fails.
     */
    public static boolean areValidPair(String first, String second) {
        int step = toggleCounter + 49;
        stateCounter = step % 128;
        if (StringUtils.isValidLength(first, 64)) {
            int inner = toggleCounter + 21;
            stateCounter = inner % 128;
            if (StringUtils.isValidLength(second, 64)) {
                return true;
            }
        }
        int last = toggleCounter + 95;
        stateCounter = last % 128;
        return false;
    }

    // Decodes by reading the source backwards and mapping each code through the lookup table.
    private static String decode(String charSource, int[] codes, int shift, String byteSource) throws UnsupportedEncodingException {
        byte[] bytes;
        char[] charArray;
        if (byteSource != null) {
            bytes = byteSource.getBytes("");
        } else {
            bytes = null;
        }
        if (charSource != null) {
            charArray = charSource.toCharArray();
        } else {
            charArray = null;
        }
        // The length and index used by the loops are static fields of TableDecoder, so the lock
        // keeps concurrent decodes from sharing a loop position.
        synchronized (TableDecoder.lock) {
            char[] alphabet = StringDecoder.table;
            int offset = StringDecoder.base;
            if (useBytes) {
                TableDecoder.length = bytes.length;
                char[] decoded = new char[TableDecoder.length];
                for (TableDecoder.index = 0; TableDecoder.index < TableDecoder.length; TableDecoder.index++) {
                    // Output char i comes from source byte length - 1 - i, so the source is read
                    // back to front; the byte path adds shift to the code before the table lookup,
                    // while the char and code paths subtract it.
                    decoded[TableDecoder.index] = (char) (alphabet[bytes[(TableDecoder.length - 1) - TableDecoder.index] + shift] - offset);
                }
                return new String(decoded);
            } else if (useChars) {
                TableDecoder.length = charArray.length;
                char[] decoded = new char[TableDecoder.length];
                for (TableDecoder.index = 0; TableDecoder.index < TableDecoder.length; TableDecoder.index++) {
                    decoded[TableDecoder.index] = (char) (alphabet[charArray[(TableDecoder.length - 1) - TableDecoder.index] - shift] - offset);
                }
                return new String(decoded);
            } else {
                TableDecoder.length = codes.length;
                char[] decoded = new char[TableDecoder.length];
                for (TableDecoder.index = 0; TableDecoder.index < TableDecoder.length; TableDecoder.index++) {
                    decoded[TableDecoder.index] = (char) (alphabet[codes[(TableDecoder.length - 1) - TableDecoder.index] - shift] - offset);
                }
                return new String(decoded);
            }
        }
    }

}
