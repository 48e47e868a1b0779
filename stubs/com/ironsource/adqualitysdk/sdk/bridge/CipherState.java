/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigInteger;

/** The decoders' Blowfish: the key array is reversed in place around each block, and the round is F over the standard S-boxes. */
final class CipherState {
    static final Object lock = new Object();
    static int index;
    static int left, right;
    static int charA, charB;
    static int rowA, colA, rowB, colB;
    static int first, second;
    static int firstRow, firstCol, secondRow, secondCol;
    static int pos, valA, valB;

    /** The four standard S-boxes: the 1,024 words of pi's fraction that follow the 18 of the P-array. */
    private static final int[] SBOX = piWords(18, 1024);

    static void reverseKey(int[] k) { mix(k); }
    static int feistel(int x) { return round(x); }
    static void mixKeys(int[] k) { mix(k); }
    static int roundFunction(int x) { return round(x); }
    static void expandKeys(int[] k) { mix(k); }

    static void mix(int[] k) {
        for (int i = 0, j = k.length - 1; i < j; i++, j--) {
            int t = k[i];
            k[i] = k[j];
            k[j] = t;
        }
    }

    static int round(int x) {
        return ((SBOX[x >>> 24] + SBOX[256 + (x >>> 16 & 0xff)]) ^ SBOX[512 + (x >>> 8 & 0xff)]) + SBOX[768 + (x & 0xff)];
    }

    /** Words from..from+count-1 of pi's fractional part, by Machin's formula in fixed point. */
    private static int[] piWords(int from, int count) {
        int bits = 32 * (from + count) + 64;
        BigInteger one = BigInteger.ONE.shiftLeft(bits);
        BigInteger pi = arctan(5, one).shiftLeft(4).subtract(arctan(239, one).shiftLeft(2));
        int[] words = new int[count];
        for (int i = 0; i < count; i++) {
            words[i] = pi.shiftRight(bits - 32 * (from + i + 1)).intValue();
        }
        return words;
    }

    private static BigInteger arctan(int x, BigInteger one) {
        BigInteger square = BigInteger.valueOf((long) x * x);
        BigInteger power = one.divide(BigInteger.valueOf(x));
        BigInteger sum = power;
        for (int n = 1; power.signum() != 0; n++) {
            power = power.divide(square);
            BigInteger term = power.divide(BigInteger.valueOf(2L * n + 1));
            sum = n % 2 == 1 ? sum.subtract(term) : sum.add(term);
        }
        return sum;
    }
}
