/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ViewUtils {
    static boolean isAttached(WebView v) { return false; }
    static WebViewClient createWebViewClient(WebView v) { return null; }
    static WebChromeClient createWebChromeClient(WebView v) { return null; }
}
