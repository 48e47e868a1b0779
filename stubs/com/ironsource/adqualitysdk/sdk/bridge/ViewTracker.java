/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

public class ViewTracker {
    public static ViewTracker create(WebView w, String name) { return null; }
    public WebView getView() { return null; }
    AdapterRegistry.Listener getState() { return null; }
    boolean isReady() { return false; }
    void reset() {}
    public void stop() {}
    public void resume() {}
    void addListener(LayoutListener l) {}
    void removeListener(LayoutListener l) {}
}
