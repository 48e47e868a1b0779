/*
 * Stand-in for a class of the ironSource Ad Quality SDK (com.ironsource.adqualitysdk.sdk.bridge), which this project bundles only in part: an ad service is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.res.Resources;
import android.util.DisplayMetrics;

final class ScreenBounds {
    static boolean containsPoint(int x, int y) {
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        return x >= 0 && y >= 0 && x < screen.widthPixels && y < screen.heightPixels;
    }
}
