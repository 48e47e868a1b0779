/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Logger {
    static void error(String tag, String msg, Throwable t) {}
    static void log(String tag, String msg) {}
    static void d(String tag, String msg) {}
    static void w(String tag, String msg) {}
    static void i(String tag, String msg) {}
}
