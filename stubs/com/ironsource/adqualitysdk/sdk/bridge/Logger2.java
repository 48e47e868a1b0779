/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Logger2 {
    static void warn(String tag, String msg) {}
    static void logInfo(String tag, String msg) {}
    static void logDebug(String tag, String msg) {}
    static void log(String tag, String msg) {}
    static void log(String tag, String msg, Throwable t) {}
    static void error(String tag, String msg) {}
    static void error(String tag, String msg, Throwable t) {}
    static void logWarning(String tag, String msg) {}
    static void d(String tag, String msg) {}
    static void e(String tag, String msg, Throwable t) {}
    static void logError(String tag, String msg, Throwable t) {}
}
