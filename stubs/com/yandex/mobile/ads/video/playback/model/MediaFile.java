/*
 * Stand-in for a class of an ad-network SDK (com.yandex.mobile.ads.video.playback.model) that the bridge hooks: no registry serves it, and an ad network is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.yandex.mobile.ads.video.playback.model;

public interface MediaFile {
    String getUrl();
}
