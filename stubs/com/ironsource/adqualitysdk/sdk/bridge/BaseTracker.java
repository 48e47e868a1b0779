/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;
import org.json.JSONObject;

public abstract class BaseTracker {
    public abstract String getUrl(Object state);
    protected abstract String getSessionKey(Object key);
    public abstract void send(JSONObject json, Object view, Object key);
    public void collect(JSONObject json, Object view, Object state) {}
    public void collectInto(JSONObject json, Object view, Object state) {}
    void collectFor(JSONObject json, Object view, Object state) {}
    void collectWith(JSONObject json, WebView view, Object state) {}
    void report(JSONObject json, WebView view, AdapterRegistry.Listener state, Object extra) {}
    void setProcessor(Callback3 processor) {}
}
