/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

public abstract class FunctionRegistry {
    FunctionRegistry(String name) {}
    abstract Class classForName(String name);
    public abstract String getVersion();
    abstract Map<String, FunctionHandler> getHandlers();
    public interface FunctionHandler { Object invoke(List<Object> params, CallContext ctx); }
}
