/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

public abstract class AdBridgeBase {
    AdBridgeBase(String name) {}
    Class findClass(String name) { return null; }
    Class resolveClass(String name) { return null; }
    abstract Map<String, Action> getHandlers();
    public String getSdkVersion() { return null; }
    public String getVersion() { return null; }
    public interface Action {
        default Object execute(List<Object> args, CallContext ctx) { return null; }
        default Object invoke(List<Object> args, CallContext ctx) { return null; }
    }
}
