/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import java.util.List;

final class CryptoUtils {
    static String decrypt(String data, String key, String iv, String extra) { return null; }
    static long currentTime() { return System.currentTimeMillis(); }
    static long elapsedTime() { return SystemClock.elapsedRealtime(); }
    static List merge(List a, List b) { return null; }
}
