/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

class AdLoader {
    void load(Request r, ResultCallback c) {}
    static NetworkMonitorHolder getNetworkMonitorHolder(AdLoader l) { return null; }
    static ConfigCache getCache(AdLoader l) { return null; }
    static String access$13800() { return null; }
    static void sendRequest(AdLoader l, Request r, ResultCallback c) {}
}
