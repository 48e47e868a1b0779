/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CipherState {
    static final Object lock = new Object();
    static int index;
    static int left, right;
    static int charA, charB;
    static int rowA, colA, rowB, colB;
    static int first, second;
    static int firstRow, firstCol, secondRow, secondCol;
    static int pos, valA, valB;
    static void reverseKey(int[] k) {}
    static int feistel(int x) { return 0; }
    static void mix(int[] k) {}
    static int round(int x) { return 0; }
    static void mixKeys(int[] k) {}
    static int roundFunction(int x) { return 0; }
    static void expandKeys(int[] k) {}
}
