/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class Callback {
    public Callback(Map values, Callback listener, boolean flag) {}
    void addAll(Collection c) {}
    void setValue(String key, Object value) {}
    Future<?> execute(Object context, ActivityTracker tracker, List<Object> args) { return null; }
}
