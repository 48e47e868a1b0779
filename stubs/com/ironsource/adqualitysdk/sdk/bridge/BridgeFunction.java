/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public abstract class BridgeFunction {
    static <T> T getArg(List<Object> args, int index, Class<T> type) {
        return index < args.size() && type.isInstance(args.get(index)) ? type.cast(args.get(index)) : null;
    }
    @SuppressWarnings("unchecked")
    static List<Object> getArgList(List<Object> args, int index) {
        return getArg(args, index, List.class);
    }
}
