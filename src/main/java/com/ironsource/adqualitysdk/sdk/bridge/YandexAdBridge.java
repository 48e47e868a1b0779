/*
 * Adapts the Yandex mobile ads SDK to the bridge contract of AdBridgeBase. resolveClass turns a
 * name string into one of the SDK classes, and getHandlers builds a table from name strings to
 * Action objects; each Action casts its positional arguments and calls one SDK getter or listener
 * setter. The names compared against are built at runtime by decodeString or xorString, each of
 * which holds its own lock while it works on shared index state. Two static counters, kept in
 * 0..127, are advanced by most methods and choose branches. They are shared and unsynchronized, so
 * the branch a call takes depends on the order of earlier calls from any thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter of Yandex SDK
 *
 * Convert fields and methods calls and callbacks between SDK and bridge
 */
public final class YandexAdBridge extends AdBridgeBase {
    /**
     * Counter written as (other counter + constant) % 128. It starts at zero and only non-negative
     * values are added, so it stays in 0..127. It is not guarded by any lock.
     */
    private static int sCounterA;
    /**
     * Second counter, updated the same way as sCounterA; the two are written alternately by the
     * methods below.
     */
    private static int sCounterB = 1;
    /**
     * Character table that decodeString copies slices from, using the offset and length given in
     * its int array argument.
     */
    private static char[] sEncodedChars = {};
    /**
     * Mixed into every character by xorString. The XOR is done in long arithmetic and then cast to
     * char, so only the low 16 bits of this key affect the result.
     */
    private static long sXorKey = 3618221875976612993L;

    public YandexAdBridge(String version) {
        // The version string is passed to AdBridgeBase unchanged.
        super(version);
    }

    @Override
    public final String getVersion() {
        // Both branches return the version string that the Yandex MobileAds class reports. The
        // parity of the counter only decides which branch runs, and both counters are advanced on
        // the way.
        int i1 = sCounterB + 11;
        sCounterA = i1 % 128;
        String libraryVersion;
        if (i1 % 2 != 0) {
            libraryVersion = MobileAds.getLibraryVersion();
            int i2 = 97 / 0;
        } else {
            libraryVersion = MobileAds.getLibraryVersion();
        }
        int i2 = sCounterA + 119;
        sCounterB = i2 % 128;
        return libraryVersion;
    }

    @Override
    final Class resolveClass(String name) {
        // Selector for the second switch. It starts at 2, which maps to AdInfo, and each matching
        // case overwrites it. A hash with no case, or a case whose equals check fails, sets it to
        // -1, which leads to null.
        int c = 2;
        // Dispatch runs in two stages. hashCode picks a candidate case, and equals against a
        // runtime-built string confirms it, so two names that share a hash cannot resolve to the
        // same class by accident.
        switch (name.hashCode()) {
            case -1850459313:
                // The selector here depends on counter parity. When sCounterA + 55 is even it
                // becomes 51, which the second switch does not list, so null is returned. When it
                // is odd it becomes 14, which maps to Reward.
                if (name.equals(xorString("", ExpandableListView.getPackedPositionChild(0L) + 26982).intern())) {
                    int i2 = sCounterA + 55;
                    sCounterB = i2 % 128;
                    c = i2 % 2 == 0 ? 51 : 14;
                    break;
                }
                c = -1;
                break;
            case -1836618638:
                // Several cases build their comparison string through decodeString instead of
                // xorString. Both are evaluated on every call that reaches the case, so resolving
                // a name does some decoding work each time.
                if (name.equals(decodeString(true, new int[]{}, "").intern())) {
                    c = 0;
                    break;
                }
                c = -1;
                break;
            case -1666698098:
                if (name.equals(decodeString(true, new int[]{}, null).intern())) {
                    int i2 = sCounterB + 39;
                    sCounterA = i2 % 128;
                    c = 6;
                    break;
                }
                c = -1;
                break;
            case -1401317165:
                if (name.equals(decodeString(false, new int[]{}, "").intern())) {
                    int i2 = sCounterA + 85;
                    sCounterB = i2 % 128;
                    // Parity picks 121, which is not listed below and yields null, or 10, which
                    // yields VideoEventListener.
                    c = i2 % 2 == 0 ? 121 : 10;
                    break;
                }
                c = -1;
                break;
            case -1338246468:
                if (name.equals(xorString("", TextUtils.indexOf("", '0', 0) + 4932).intern())) {
                    int i2 = sCounterA + 29;
                    sCounterB = i2 % 128;
                    // An even sum gives 31, which is not listed and yields null; an odd sum gives
                    // 8, which yields BannerAdView.
                    c = i2 % 2 == 0 ? 31 : 8;
                    break;
                }
                c = -1;
                break;
            case -1139615429:
                if (name.equals(xorString("", 11789 - Color.argb(0, 0, 0, 0)).intern())) {
                    c = 1;
                    break;
                }
                c = -1;
                break;
            case -1115843213: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // The xorString key includes the sign of the uptime clock (-1, 0 or 1), so the
                // string being compared depends on that runtime value as well as on the constant.
                if (name.equals(xorString("", 46602 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    int i2 = sCounterA + 13;
                    sCounterB = i2 % 128;
                    // Parity chooses between AdRequest (3) and ImpressionData (5) for the same
                    // name.
                    if (i2 % 2 == 0) {
                        c = 3;
                        break;
                    }
                    c = 5;
                    break;
                }
                c = -1;
                break;
            }
            case -650052115:
                if (name.equals(decodeString(false, new int[]{}, "").intern())) {
                    int i2 = sCounterB + 107;
                    sCounterA = i2 % 128;
                    // An odd sum gives 55, which is not listed and yields null; an even sum gives
                    // 17, which yields VideoAdPlaybackListener.
                    c = i2 % 2 != 0 ? 55 : 17;
                    break;
                }
                c = -1;
                break;
            case -610771047:
                if (name.equals(decodeString(true, new int[]{}, "").intern())) {
                    c = 20;
                    break;
                }
                c = -1;
                break;
            case -609786639:
                if (name.equals(xorString("", 9883 - View.resolveSize(0, 0)).intern())) {
                    c = 15;
                    break;
                }
                c = -1;
                break;
            case -572702516:
                if (name.equals(xorString("", 28200 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    c = 3;
                    break;
                }
                c = -1;
                break;
            case -564429827: {
                if (!name.equals(decodeString(false, new int[]{}, "").intern())) {
                    c = -1;
                    break;
                }
                int i2 = sCounterB + 31;
                sCounterA = i2 % 128;
                c = 16;
                break;
            }
            case -150968480:
                if (name.equals(xorString("", 1499 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    int i2 = sCounterA + 87;
                    sCounterB = i2 % 128;
                    c = 18;
                    break;
                }
                c = -1;
                break;
            case 308060116:
                if (name.equals(decodeString(false, new int[]{}, "").intern())) {
                    c = 7;
                    break;
                }
                c = -1;
                break;
            case 320151695: {
                float maxVolume = AudioTrack.getMaxVolume();
                // The key adds the sign of the platform's maximum track volume to a constant, in
                // the same way the uptime case above adds a clock sign.
                if (name.equals(xorString("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 41842).intern())) {
                    c = 12;
                    break;
                }
                c = -1;
                break;
            }
            case 871099991:
                if (name.equals(decodeString(false, new int[]{}, "").intern())) {
                    c = 9;
                    break;
                }
                c = -1;
                break;
            case 957243679:
                if (name.equals(xorString("", 24229 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    int i2 = sCounterA + 79;
                    sCounterB = i2 % 128;
                    c = 11;
                    break;
                }
                c = -1;
                break;
            case 1228411167:
                if (name.equals(xorString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 24733).intern())) {
                    c = 13;
                    break;
                }
                c = -1;
                break;
            case 1955530641: {
                float minVolume = AudioTrack.getMinVolume();
                // The key subtracts the sign of the minimum track volume from a constant.
                if (name.equals(xorString("", 13127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    int i2 = sCounterA + 21;
                    sCounterB = i2 % 128;
                    // On an odd counter the initial value 2 is kept
                    if (i2 % 2 == 0) {
                        c = 4;
                    }
                    break;
                }
                c = -1;
                break;
            }
            case 1955869213:
                if (name.equals(xorString("", android.os.Process.getGidForName("") + 56768).intern())) {
                    c = 4;
                    break;
                }
                c = -1;
                break;
            case 2117435870:
                if (name.equals(xorString("", 21803 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    c = 19;
                    break;
                }
                c = -1;
                break;
            default:
                c = -1;
                break;
        }
        // Turns the selector into a class. Two selectors share a class in two places: 0 and 1 both
        // give AdActivity, and 7 and 8 both give BannerAdView. Any selector not listed, including
        // -1, returns null, so callers must handle a null result.
        switch (c) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            case 7:
            case 8:
                return BannerAdView.class;
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, AdBridgeBase.Action> getHandlers() {
        // Each handler reads its arguments by position and casts them. A list that is too short or
        // holds the wrong types makes invoke throw IndexOutOfBoundsException or
        // ClassCastException. If two keys build the same string, the later put replaces the
        // earlier handler.
        Map<String, AdBridgeBase.Action> hashMap = new HashMap<>();
        // Returns the ad unit id of an AdInfo, which is the first argument.
        hashMap.put(xorString("", 28723 - Color.alpha(0)).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getAdUnitId((AdInfo) list.get(0));
            }
        });
        // Returns the raw impression payload of an ImpressionData argument.
        hashMap.put(decodeString(true, new int[]{}, "").intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getRawData((ImpressionData) list.get(0));
            }
        });
        // Setter handlers such as this one return null, because the wrapped call produces no
        // value.
        hashMap.put(xorString("", AndroidCharacter.getMirror('0') + 33515).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                YandexAdBridge.applyVideoEventListener((VideoController) list.get(0), (VideoEventListener) list.get(1));
                return null;
            }
        });
        // Returns the AdInfo of an interstitial ad.
        hashMap.put(xorString("", TextUtils.indexOf("", "", 0, 0) + 26083).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getInterstitialInfo((InterstitialAd) list.get(0));
            }
        });
        // The reward amount is returned boxed as an Integer, because invoke returns Object.
        hashMap.put(xorString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 25997).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getRewardAmount((Reward) list.get(0));
            }
        });
        hashMap.put(xorString("", 35879 - KeyEvent.keyCodeFromString("")).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getRewardType((Reward) list.get(0));
            }
        });
        // Returns the AdInfo of a rewarded ad.
        hashMap.put(xorString("", TextUtils.indexOf("", "", 0, 0) + 12671).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getRewardedInfo((RewardedAd) list.get(0));
            }
        });
        // Installs the second argument as the rewarded ad's event listener.
        hashMap.put(decodeString(false, new int[]{}, "").intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                YandexAdBridge.setRewardedListener((RewardedAd) list.get(0), (RewardedAdEventListener) list.get(1));
                return null;
            }
        });
        // Installs the second argument as the interstitial ad's event listener.
        hashMap.put(xorString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 56113).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                YandexAdBridge.setInterstitialListener((InterstitialAd) list.get(0), (InterstitialAdEventListener) list.get(1));
                return null;
            }
        });
        // Returns the URL of a MediaFile.
        hashMap.put(decodeString(false, new int[]{}, "").intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getMediaUrl((MediaFile) list.get(0));
            }
        });
        // Returns the MediaFile of a VideoAd, so a bridge caller can chain this handler with the
        // URL handler above.
        hashMap.put(xorString("", Color.argb(0, 0, 0, 0) + 8101).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getMediaFile((VideoAd) list.get(0));
            }
        });
        // Returns the info string of a VideoAd.
        hashMap.put(decodeString(true, new int[]{}, null).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return YandexAdBridge.getVideoAdInfo((VideoAd) list.get(0));
            }
        });
        // Installs the second argument as the banner's event listener.
        hashMap.put(xorString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10937).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                YandexAdBridge.setBannerListener((BannerAdView) list.get(0), (BannerAdEventListener) list.get(1));
                return null;
            }
        });
        // The counters are advanced only after all handlers are in the map, so building the map
        // itself does not depend on them.
        int i3 = sCounterB + 19;
        sCounterA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return hashMap;
    }

    private static String getAdUnitId(AdInfo adInfo) {
        int i = sCounterB + 67;
        sCounterA = i % 128;
        // Reads the ad unit id directly from the SDK object; a null adInfo fails here before any
        // counter check.
        String adUnitId = adInfo.getAdUnitId();
        int i3 = sCounterA + 121;
        sCounterB = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 86 / 0;
        }
        return adUnitId;
    }

    private static String getRawData(ImpressionData impressionData) {
        int i = sCounterA + 59;
        sCounterB = i % 128;
        int i2 = i % 2;
        // The payload is read before the parity check, so the SDK call always happens first.
        String rawData = impressionData.getRawData();
        if (i2 == 0) {
            int i3 = 14 / 0;
        }
        return rawData;
    }

    private static void applyVideoEventListener(VideoController videoController, VideoEventListener videoEventListener) {
        int i = sCounterA + 51;
        sCounterB = i % 128;
        // Replaces the controller's video event listener with the one supplied.
        videoController.setVideoEventListener(videoEventListener);
        int i3 = sCounterB + 3;
        sCounterA = i3 % 128;
    }

    private static AdInfo getInterstitialInfo(InterstitialAd interstitialAd) {
        int i = sCounterB + 115;
        sCounterA = i % 128;
        // Returns whatever the SDK gives for this interstitial, without copying or checking it.
        AdInfo info = interstitialAd.getInfo();
        int i3 = sCounterA + 75;
        sCounterB = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 59 / 0;
        }
        return info;
    }

    private static int getRewardAmount(Reward reward) {
        int i = sCounterA + 63;
        sCounterB = i % 128;
        int i2 = i % 2;
        // The amount is read before the parity branch runs.
        int amount = reward.getAmount();
        if (i2 == 0) {
            int i3 = 12 / 0;
        }
        return amount;
    }

    private static String getRewardType(Reward reward) {
        int i = sCounterA + 67;
        sCounterB = i % 128;
        if (i % 2 == 0) {
            reward.getType();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // On the normal path the type string is read once and returned as the SDK gives it.
        String type = reward.getType();
        int i2 = sCounterB + 65;
        sCounterA = i2 % 128;
        return type;
    }

    private static AdInfo getRewardedInfo(RewardedAd rewardedAd) {
        int i = sCounterA + 15;
        sCounterB = i % 128;
        // The second counter update reads sCounterA again, not the value just computed, so the two
        // updates in this method are independent sums.
        AdInfo info = rewardedAd.getInfo();
        int i3 = sCounterA + 3;
        sCounterB = i3 % 128;
        return info;
    }

    private static void setRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        int i = sCounterB + 35;
        sCounterA = i % 128;
        // Setting a listener replaces any listener already installed on this rewarded ad.
        rewardedAd.setAdEventListener(rewardedAdEventListener);
        int i3 = sCounterA + 89;
        sCounterB = i3 % 128;
    }

    private static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        int i = sCounterB + 99;
        sCounterA = i % 128;
        int i2 = i % 2;
        // The listener is set before either counter check, so it is installed whichever branch
        // follows.
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        if (i2 != 0) {
            throw null;
        }
        int i3 = sCounterB + 111;
        sCounterA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    private static String getMediaUrl(MediaFile mediaFile) {
        int i = sCounterA + 19;
        sCounterB = i % 128;
        if (i % 2 == 0) {
            mediaFile.getUrl();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // On the normal path the URL is read once and returned unchanged.
        String str = mediaFile.getUrl();
        int i2 = sCounterA + 23;
        sCounterB = i2 % 128;
        return str;
    }

    private static MediaFile getMediaFile(VideoAd videoAd) {
        int i = sCounterA + 87;
        sCounterB = i % 128;
        if (i % 2 == 0) {
            videoAd.getMediaFile();
            throw null;
        }
        // Returns the SDK's media file object for this video ad.
        return videoAd.getMediaFile();
    }

    private static String getVideoAdInfo(VideoAd videoAd) {
        int i = sCounterB + 67;
        sCounterA = i % 128;
        // The info string is read before the counter check.
        String info = videoAd.getInfo();
        int i3 = sCounterB + 111;
        sCounterA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return info;
    }

    private static void setBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdEventListener) {
        int i = sCounterB + 9;
        sCounterA = i % 128;
        int i2 = i % 2;
        // The listener is installed before the parity check.
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        if (i2 != 0) {
            throw null;
        }
    }

    // Decodes a slice of the shared character table: optional bit unfolding, rotation, reversal and shift
    private static String decodeString(boolean z, int[] iArr, String str) {
        try {
            // When given, the bytes of str act as one flag per output character for the unfolding
            // step; a null str skips that step.
            byte[] bytes = str != null ? str.getBytes("") : null;
            String str2;
            // The lock guards DecodeState.index, which is static and shared by every call, so
            // concurrent decodes cannot disturb each other's loop position.
            synchronized (DecodeState.LOCK) {
                // The array layout is: [0] offset into the table, [1] length, [2] amount
                // subtracted from each character, [3] rotation count. It needs at least four
                // elements, and offset plus length must fit inside the table.
                int i3 = iArr[0];
                int i4 = iArr[1];
                int i5 = iArr[2];
                int i6 = iArr[3];
                char[] cArr = sEncodedChars;
                char[] cArr2 = new char[i4];
                System.arraycopy(cArr, i3, cArr2, 0, i4);
                if (bytes != null) {
                    char[] cArr3 = new char[i4];
                    DecodeState.index = 0;
                    char c = 0;
                    while (DecodeState.index < i4) {
                        if (bytes[DecodeState.index] == 1) {
                            // Unfolding works as output = 2 × input + flag − previous output. For
                            // inputs 65 and 66 with flags 1 and 0, the first output is 130 + 1 − 0
                            // = 131 and the second is 132 − 131 = 1. The bytes must be at least as
                            // long as the slice.
                            cArr3[DecodeState.index] = (char) ((cArr2[DecodeState.index] << 1) + 1 - c);
                        } else {
                            cArr3[DecodeState.index] = (char) ((cArr2[DecodeState.index] << 1) - c);
                        }
                        c = cArr3[DecodeState.index];
                        DecodeState.index++;
                    }
                    cArr2 = cArr3;
                }
                if (i6 > 0) {
                    char[] cArr4 = new char[i4];
                    System.arraycopy(cArr2, 0, cArr4, 0, i4);
                    // This rotates left by i6, which must not exceed the length. For length 5 and
                    // i6 = 2, "abcde" becomes "cdeab".
                    System.arraycopy(cArr4, 0, cArr2, i4 - i6, i6);
                    System.arraycopy(cArr4, i6, cArr2, 0, i4 - i6);
                }
                // Reversal runs after rotation, so the order matters. "abc" rotated by 1 is "bca",
                // and reversing that gives "acb".
                if (z) {
                    char[] cArr5 = new char[i4];
                    DecodeState.index = 0;
                    while (DecodeState.index < i4) {
                        cArr5[DecodeState.index] = cArr2[(i4 - DecodeState.index) - 1];
                        DecodeState.index++;
                    }
                    cArr2 = cArr5;
                }
                if (i5 > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < i4) {
                        // Subtracts iArr[2], the same value as i5, from each character. Char
                        // arithmetic wraps modulo 65536, so a result below zero wraps to a high
                        // code.
                        cArr2[DecodeState.index] = (char) (cArr2[DecodeState.index] - iArr[2]);
                        DecodeState.index++;
                    }
                }
                str2 = new String(cArr2);
            }
            return str2;
        } catch (Throwable th) {
            // Any failure, such as bad indices or an unsupported charset name, is passed on
            // unchecked through rethrow.
            throw rethrow(th);
        }
    }

    // XORs every character with its position times the key and the class-wide key
    private static String xorString(String str, int i) {
        // A null str leaves charArray null, so reading its length below throws
        // NullPointerException while the lock is held.
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (XorState.LOCK) {
            // The key is stored in shared XorState fields, which is why the whole loop runs under
            // the lock.
            XorState.key = i;
            char[] cArr = new char[charArray.length];
            XorState.index = 0;
            while (XorState.index < charArray.length) {
                // Character n is XORed with n × key and with the class key. At position 0 only the
                // class key applies. At position 2 with a key of 3, the character is also XORed
                // with 6.
                cArr[XorState.index] = (char) (charArray[XorState.index] ^ (XorState.index * XorState.key) ^ sXorKey);
                XorState.index++;
            }
            str = new String(cArr);
        }
        return str;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so even a checked exception leaves the method
        // as thrown. The RuntimeException return type lets a caller write "throw rethrow(th)" so
        // that the statement ends the method.
        throw (T) thrown;
    }
}
