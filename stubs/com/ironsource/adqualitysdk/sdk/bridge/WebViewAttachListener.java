/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class WebViewAttachListener implements View.OnLayoutChangeListener {
    WebViewAttachListener(WebViewSessionTracker t, Object key) {}
    public void onLayoutChange(View v, int a, int b, int c, int d, int e, int f, int g, int h) {}
}
