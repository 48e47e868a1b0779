/*
 * Keeps a set of WebViews and re-injects a configured script into each one when it is added and on
 * every later layout change, and adds a window-attached flag to the JSON the base tracker
 * collects. initialize stores the injector, URL list and flags. addWebView then gives each WebView
 * a ViewTracker with a ViewLayoutListener and registers this object as the view's layout listener,
 * so both paths end in updateView. The first WebView added supplies the active tracker read by
 * getWebView and getTrackerState, and clearTrackers undoes every registration.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewTracker<T> extends BaseTracker implements View.OnLayoutChangeListener {

    /**
     * A single URL shared by all views, which getUrl returns whatever state it is given.
     */
    private String url;
    private boolean enabled;
    List<String> urls;
    boolean useTimeout;
    private WebViewScriptInjector config;
    /**
     * Weak keys let an entry vanish once its WebView is no longer strongly reachable elsewhere.
     */
    private Map<WebView, ViewTracker> trackers = new WeakHashMap();
    /**
     * One listener is added per tracked WebView, but the list is not tied to any one tracker.
     */
    private List<LayoutListener> listeners = new ArrayList();
    /**
     * Set to the first tracker created after construction or after clearTrackers, and kept until
     * clearTrackers runs.
     */
    private ViewTracker activeTracker;

    static List getUrls(WebViewTracker tracker) {
        return tracker.urls;
    }

    static void updateView(WebViewTracker tracker, WebView webView) {
        tracker.updateView(webView);
    }

    static AdapterRegistry.Listener getTrackerState(WebViewTracker tracker) {
        return tracker.getTrackerState();
    }

    static JSONObject toJson(String str) {
        return parseJson(str);
    }

    static boolean usesTimeout(WebViewTracker tracker) {
        return tracker.useTimeout;
    }

    /**
     * Until this runs, enabled stays false, so updateView never calls the injector.
     */
    final void initialize(String config, List<String> urls, boolean
            enabled, boolean useTimeout, boolean isDebug) {
        this.enabled = enabled;
        this.config = new WebViewScriptInjector(config, isDebug);
        this.useTimeout = useTimeout;
        this.urls = urls;
    }

    /**
     * Because listeners are not grouped per tracker, every listener is removed from every tracker,
     * which also covers the one each tracker actually holds.
     */
    public final void clearTrackers() {
        for (WebView webView : this.trackers.keySet()) {
            webView.removeOnLayoutChangeListener(this);
            ViewTracker viewTracker = this.trackers.get(webView);
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                viewTracker.removeListener((LayoutListener) it.next());
            }
        }
        this.listeners.clear();
        // Clearing this lets the next addWebView choose a new active tracker.
        this.activeTracker = null;
        this.trackers.clear();
    }

    public final WebView getWebView() {
        ViewTracker viewTracker = this.activeTracker;
        if (viewTracker != null) {
            return viewTracker.getView();
        }
        return null;
    }

    final AdapterRegistry.Listener getTrackerState() {
        return this.activeTracker != null ? this.activeTracker.getState() : null;
    }

    public final void addWebView(WebView webView) {
        // Null views and views already tracked are ignored, so adding the same WebView twice
        // registers nothing extra.
        if (webView != null && !this.trackers.containsKey(webView)) {
            ViewTracker create = ViewTracker.create(webView,
                    decodeString(new int[]{}, 9 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
            if (this.activeTracker == null) {
                this.activeTracker = create;
            }
            trackers.put(webView, create);
            LayoutListener createListener = createListener();
            this.listeners.add(createListener);
            create.addListener(createListener);
            // Injects right away rather than waiting for the first layout change.
            updateView(webView);
            webView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        try {
            if ((view instanceof WebView) && this.trackers.containsKey(view)) {
                updateView((WebView) view);
            }
        } catch (Throwable th) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String tag = decodeString(new int[]{},
                    17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(tag, decodeString(new int[]{},
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 22).intern(),
                    th, false);
        }
    }

    public final void addWebViews(List<WebView> list) {
        // A null list is ignored, and null entries are skipped by addWebView.
        if (list != null) {
            for (WebView addWebView : list) {
                addWebView(addWebView);
            }
        }
    }

    private LayoutListener createListener() {
        return new ViewLayoutListener(this);
    }

    final void updateView(WebView webView) {
        ViewTracker viewTracker = this.trackers.get(webView);
        // Nothing happens while disabled or before the tracker reports ready, and a view that is
        // no longer attached has its tracker reset but still gets the injection.
        if (this.enabled && viewTracker.isReady()) {
            if (!ViewUtils.isAttached(webView)) {
                viewTracker.reset();
            }
            notifyView(webView);
        }
    }

    private void notifyView(WebView webView) {
        this.config.injectInto(webView);
    }

    /**
     * URL-decodes the text, using a charset name from decodeString, and parses it. Empty decoded
     * text gives an empty object, and any failure is logged and also yields an empty object, so
     * callers never get null.
     */
    private static JSONObject parseJson(String str) {
        JSONObject jSONObject;
        try {
            float length = PointF.length(0.0F, 0.0F);
            String decode = URLDecoder.decode(str,
                    decodeString(new int[]{}, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 5).intern());
            if (TextUtils.isEmpty(decode)) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(decode);
            }
            return jSONObject;
        } catch (Exception e) {
            Logger2.logError(decodeString(new int[]{}, View.getDefaultSize(0, 0) + 16).intern(),
                    decodeString(new int[]{}, 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), e);
        }
        return new JSONObject();
    }

    abstract T createState(WebView webView);

    public final void setUrl(String str) {
        this.url = str;
    }

    @Override
    public final String getUrl(Object state) {
        return this.url;
    }

    // Records whether the view is currently attached to a window.
    private static void putWindowAttached(JSONObject jSONObject, WebView webView) {
        // A null view writes nothing, and a JSONException from put is dropped, leaving the key
        // absent.
        if (webView != null) {
            try {
                jSONObject.put(ConfigKeys.KEY_ATTACHED, webView.getWindowToken() != null);
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public final void collect(JSONObject jSONObject, Object webView, Object state) {

        collectFor(jSONObject, (WebView) webView, (T) state);
    }

    /**
     * The attached flag is written before the base class adds its fields.
     */
    public final void collectFor(JSONObject jSONObject, WebView webView, T state) {

        putWindowAttached(jSONObject, webView);
        super.collect(jSONObject, webView, state);
    }

    static int counterA = 1;

    private void addFor(JSONObject jSONObject, WebView webView, T state) {
        // The temporary key is removed before the base class adds its fields.
        jSONObject.remove(ConfigKeys.KEY_TEMP);
        super.collectInto(jSONObject, webView, state);
    }

    @Override
    public final void collectInto(JSONObject jSONObject, Object webView, Object state) {

        addFor(jSONObject, (WebView) webView, (T) state);
    }

    static int counterB;
    private static int[] decodeKeys = {};

    // Decodes an obfuscated string constant.
    private static String decodeString(int[] keys, int keyCount) {

        char[] decodeBuf = new char[4];
        char[] out = new char[(keys.length << 1)];
        int[] internalKeys;
        // CipherState's index and halves are shared statics, so the whole decode holds its lock.
        synchronized (CipherState.lock) {
            // Working on a clone means expandKeys never changes decodeKeys itself.
            internalKeys = decodeKeys.clone();
            CipherState.index = 0;
            while (CipherState.index < keys.length) {
                decodeBuf[0] = (char) (keys[CipherState.index] >> 16);
                decodeBuf[1] = (char) keys[CipherState.index];
                decodeBuf[2] = (char) (keys[CipherState.index + 1] >> 16);
                decodeBuf[3] = (char) keys[CipherState.index + 1];
                CipherState.left = (decodeBuf[0] << 16) + decodeBuf[1];
                CipherState.right = (decodeBuf[2] << 16) + decodeBuf[3];
                // expandKeys runs on internalKeys before and after each block, so later blocks see
                // the keys as changed by earlier ones.
                CipherState.expandKeys(internalKeys);
                for (int j = 0; j < 16; j++) {
                    CipherState.right = CipherState.round(CipherState.left ^= internalKeys[j]) ^ CipherState.right;
                    int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                }
                int temp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = temp;
                CipherState.right ^= internalKeys[16];
                CipherState.left ^= internalKeys[17];

                decodeBuf[0] = (char) (CipherState.left >>> 16);
                decodeBuf[1] = (char) CipherState.left;
                decodeBuf[2] = (char) (CipherState.right >>> 16);
                decodeBuf[3] = (char) CipherState.right;
                CipherState.expandKeys(internalKeys);
                out[CipherState.index << 1] = decodeBuf[0];
                out[(CipherState.index << 1) + 1] = decodeBuf[1];
                out[(CipherState.index << 1) + 2] = decodeBuf[2];
                out[(CipherState.index << 1) + 3] = decodeBuf[3];
                CipherState.index += 2;
            }
            return new String(out, 0, keyCount);
        }
    }

}
