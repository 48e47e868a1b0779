package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewSessionTracker<T> extends BaseTracker {
   private WebViewTracker session;
   private Map<T, WebViewTracker> sessionsByKey = new WeakHashMap<>();
   WebViewSessionTracker<T>.Options options = new Options();
   private ViewProvider viewProvider;

   public WebViewSessionTracker(ViewProvider viewProvider) {
      this.viewProvider = viewProvider;
   }

   static void attachWebViews(WebViewSessionTracker tracker, Object key, List webViews) {
      tracker.attachWebViews(key, webViews);
   }

   private void attachWebViews(T key, List<WebView> webViews) {
      WebViewTracker tracker;
      if (this.options.useSessionPerView) {
         tracker = this.sessionsByKey.get(key);
      } else {
         tracker = this.session;
      }

      tracker.addWebViews(webViews);
      if (this.options.replaceUrls) {
         if (this.options.useSessionPerView) {
            tracker = this.sessionsByKey.get(key);
         } else {
            tracker = this.session;
         }

         tracker.setUrl(Integer.toHexString(webViews.get(0).hashCode()));
      }

   }

   abstract Callback3<WebView, T> createProcessor();

   abstract WebViewTracker createSession();

   abstract void collectWebViews(T key, List<WebView> webViews);

   @Override
   protected final String getSessionKey(Object key) {
      WebViewTracker tracker;
      if (this.options.useSessionPerView) {
         tracker = this.sessionsByKey.get(key);
      } else {
         tracker = this.session;
      }

      return tracker.getUrl(key);
   }

   abstract View findView(T key);

   @Override
   public final void send(JSONObject json, Object webView, Object key) {
      super.collectFor(json, webView, key);
   }

   void sendWithDefaults(T key, String url) {
      this.sendInternal(new JSONObject(), key, url);
   }

   final void setOptions(WebViewSessionTracker<T>.Options options) {
      this.options = options;
   }

   final void setViewProvider(ViewProvider viewProvider) {
      this.viewProvider = viewProvider;
   }

   final void sendInternal(JSONObject json, T key, String url) {
      boolean tagged = this.options.flagD && !TextUtils.isEmpty(this.options.tag);
      WebViewTracker tracker;
      if (this.options.useSessionPerView) {
         tracker = this.sessionsByKey.get(key);
      } else {
         tracker = this.session;
      }

      if (tracker == null) {
         tracker = this.createSession();
         if (this.options.useSessionPerView) {
            this.sessionsByKey.put(key, tracker);
         } else {
            this.session = tracker;
         }

         tracker.setProcessor(this.createProcessor());
      }

      tracker.clearTrackers();
      tracker.initialize(this.options.tag, this.options.excludes, tagged, this.options.flagC, this.options.flagA);
      tracker.setUrl(url);
      if (!this.options.flagB) {
         super.collectInto(json, (WebView) null, key);
      } else {
         ArrayList<WebView> collected = new ArrayList<>();
         this.collectWebViews(key, collected);
         Object provided;
         if (this.viewProvider != null) {
            provided = this.viewProvider.getViews(key);
         } else {
            provided = new ArrayList();
         }

         List webViews = CryptoUtils.merge(collected, (List) provided);
         if (webViews.isEmpty() || this.options.forceAttach) {
            View view = this.findView(key);
            if (view != null) {
               view.addOnLayoutChangeListener(new WebViewAttachListener(this, key));
            }

            if (webViews.isEmpty()) {
               super.collectInto(json, (WebView) null, key);
               return;
            }
         }

         if (!this.options.postToMain) {
            this.attachWebViews(key, webViews);
            super.collectInto(json, webViews.get(0), key);
         } else {
            Dispatcher.getMainHandler().post(new AttachWebViewsTask(this, key, webViews, json));
         }
      }

   }

   void trackCached(T key) {
      WebViewTracker tracker;
      if (this.options.useSessionPerView) {
         tracker = this.sessionsByKey.get(key);
      } else {
         tracker = this.session;
      }

      this.collectWith(new JSONObject(), tracker.getWebView(), key);
   }

   public class Options {
      private boolean postToMain;
      private boolean flagA;
      private boolean flagB;
      private boolean flagC;
      boolean forceAttach;
      private boolean useSessionPerView;
      private boolean flagD;
      private String tag;
      private boolean replaceUrls;
      private List<String> excludes;
      protected List<String> extras = new ArrayList<>();

      public final WebViewSessionTracker<T>.Options setTag(String tag) {
         this.tag = tag;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setExcludes(List<String> excludes) {
         this.excludes = excludes;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setReplaceUrls(boolean replaceUrls) {
         this.replaceUrls = replaceUrls;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setFlagD(boolean enabled) {
         flagD = enabled;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setForceAttach(boolean enabled) {
         forceAttach = enabled;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setFlagB(boolean enabled) {
         flagB = enabled;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setFlagC(boolean enabled) {
         flagC = enabled;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setFlagA(boolean enabled) {
         flagA = enabled;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setUseSessionPerView(boolean enabled) {
         useSessionPerView = enabled;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setPostToMain(boolean enabled) {
         postToMain = enabled;
         return this;
      }

      public final WebViewSessionTracker<T>.Options setExtras(List<String> list) {
         if (list != null) {
            extras = list;
         }
         return this;
      }
   }
}
