/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;

final class ViewListeners {
    static void setListener(View v, TouchEvent.TouchListener l) {}
    static void setListener(View v, ClickEvent.ClickListener l) {}
    static void setTouchListener(View v, TouchEvent.TouchListener l) {}
    static View.OnTouchListener getTouchListener(View v) { return null; }
    static View.OnClickListener getClickListener(View v) { return null; }
    static void setPlayerListener(MediaPlayer p, PlayerCompletionEvent.PlayerCompletionListener l) {}
    static void setPlayerListener(MediaPlayer p, PlayerErrorEvent.PlayerErrorListener l) {}
    static void setPlayerListener(MediaPlayer p, PlayerPreparedEvent.PlayerPreparedListener l) {}
    static void setPlayerSeekListener(MediaPlayer p, PlayerSeekEvent.PlayerSeekListener l) {}
}
