/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ErrorReporter {
    static void report(String tag, String msg, Throwable t, boolean a) {}
    static void report(String tag, String msg, Throwable t, boolean a, boolean b, boolean c) {}
    static void reportError(String tag, String msg, Throwable t, boolean a, boolean b, boolean c) {}
    static void reportCrash(String tag, String msg, String extra, Throwable t) {}
}
