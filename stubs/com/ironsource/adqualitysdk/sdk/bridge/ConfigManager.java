/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class ConfigManager {
    static ConfigManager getInstance() { return null; }
    void init(Context c, Object config, SdkEnvironment env, ConfigInitCallback cb, Object extra) {}
    void addListener(ConfigListener l) {}
    boolean isEnabled(String feature, String deviceId) { return false; }
    void setCollector(DataCollector d) {}
}
