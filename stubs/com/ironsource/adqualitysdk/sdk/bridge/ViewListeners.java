/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;
import java.util.Map;
import java.util.WeakHashMap;

final class ViewListeners {
    private static final Map<View, View.OnTouchListener> touchListeners = new WeakHashMap<>();
    private static final Map<View, View.OnClickListener> clickListeners = new WeakHashMap<>();

    static void setListener(View v, TouchEvent.TouchListener l) {
        View.OnTouchListener listener = (view, e) -> l.onTouch(new TouchEvent(), view, e);
        touchListeners.put(v, listener);
        v.setOnTouchListener(listener);
    }
    static void setListener(View v, ClickEvent.ClickListener l) {
        View.OnClickListener listener = view -> l.onClick(new ClickEvent(), view);
        clickListeners.put(v, listener);
        v.setOnClickListener(listener);
    }
    static void setTouchListener(View v, TouchEvent.TouchListener l) {
        View.OnTouchListener listener = (view, e) -> {
            l.handleTouch(new TouchEvent(), view, e);
            return false;
        };
        touchListeners.put(v, listener);
        v.setOnTouchListener(listener);
    }
    static View.OnTouchListener getTouchListener(View v) { return touchListeners.get(v); }
    static View.OnClickListener getClickListener(View v) { return clickListeners.get(v); }
    static void setPlayerListener(MediaPlayer p, PlayerCompletionEvent.PlayerCompletionListener l) {
        p.setOnCompletionListener(mp -> l.onCompletion(new PlayerCompletionEvent(), mp));
    }
    static void setPlayerListener(MediaPlayer p, PlayerErrorEvent.PlayerErrorListener l) {
        p.setOnErrorListener((mp, what, extra) -> l.onError(new PlayerErrorEvent(), mp, what, extra));
    }
    static void setPlayerListener(MediaPlayer p, PlayerPreparedEvent.PlayerPreparedListener l) {
        p.setOnPreparedListener(mp -> l.onPrepared(new PlayerPreparedEvent(), mp));
    }
    static void setPlayerSeekListener(MediaPlayer p, PlayerSeekEvent.PlayerSeekListener l) {
        p.setOnSeekCompleteListener(mp -> l.onSeek(new PlayerSeekEvent(), mp));
    }
}
