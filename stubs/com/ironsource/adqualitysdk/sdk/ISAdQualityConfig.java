/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityConfig {
    public String getUserId() { return null; }
    public Object getLogLevel() { return null; }
    public boolean isTestMode() { return false; }
    public String getInitializationSource() { return null; }
    public boolean getCoppa() { return false; }
    public Object getDeviceIdType() { return null; }
    public Object getMetaData() { return null; }
    public boolean isUserIdSet() { return false; }
}
