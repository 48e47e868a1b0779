/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import org.json.JSONObject;

abstract class EventHandler {
    public abstract void trackImpression(JSONObject j, Object v, Object a);
    public abstract void trackClick(JSONObject j, Object v, Object a);
    public abstract void trackVisibility(JSONObject j, Object v, Object a);
    public abstract void trackVisibilityWithView(JSONObject j, Object v, Object x, Object a);
    public abstract void trackTouch(JSONObject j, Object v, Object a);
    public abstract void trackTouchWithView(JSONObject j, Object v, Object x, Object a);
    public abstract void trackScroll(JSONObject j, Object v, Object a);
    public abstract void trackScrollWithView(JSONObject j, Object v, Object x, Object a);
    public abstract void trackLongPress(JSONObject j, View v, Activity a);
    public abstract void trackFocus(JSONObject j, View v, Activity a);
    public abstract void trackDrag(JSONObject j, View v, Object x, Activity a);
    public abstract void trackHover(JSONObject j, View v, Object x, Activity a);
    public abstract void trackKey(JSONObject j, View v, Activity a);
    public abstract void trackDoubleTap(JSONObject j, View v, Activity a);
    public abstract void trackFling(JSONObject j, View v, Object x, Activity a);
    public abstract void trackTap(JSONObject j, View v, Activity a);
}
