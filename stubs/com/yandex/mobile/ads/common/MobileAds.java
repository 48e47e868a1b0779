/*
 * Stand-in for a class of an ad-network SDK (com.yandex.mobile.ads.common) that the bridge hooks: no registry serves it, and an ad network is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.yandex.mobile.ads.common;

public class MobileAds {
    public static String getLibraryVersion() { return "stand-in"; }
}
