/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public class ExpressionParser {
    BaseEntry evaluate(List<ExpressionArgument> args) { return null; }
    static void reportError(ExpressionParser p, String message) {}
    public interface ValueResolver { Object resolve(List list); }
}
