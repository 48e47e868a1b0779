/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;

final class ProxyFactory {
    static boolean isProxy(Object o) { return false; }
    static Object create(Class type, Object target, ProxyHandler h) { return null; }
    interface ProxyHandler { void invoke(Object proxy, Method method, Object[] args) throws Throwable; }
}
