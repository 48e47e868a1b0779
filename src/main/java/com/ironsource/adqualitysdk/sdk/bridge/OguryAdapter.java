/*
 * Bridges the Ogury ad SDK into the AdBridgeBase framework. findClass maps a requested class name
 * to one of the Ogury interstitial, rewarded, reward, listener or activity classes; getHandlers
 * returns named actions that attach a listener to an interstitial or rewarded ad; getSdkVersion
 * reports the SDK's version string. Class names and action names are produced at run time by two
 * private decoders, decodeShifted and decodeXor, and each decoder serializes its work on its own
 * decoder class's lock. Two static counters, stateCounter and toggleCounter, are stepped modulo
 * 128 throughout the class, each method writing one from the other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OguryAdapter extends AdBridgeBase {

    /**
     * Subtracted from every char after delta is added in decodeShifted, so the net change per char
     * is delta minus 110.
     */
    private static int charOffset = 110;
    private static int stateCounter = 1;
    /**
     * Mixed into every payload char in decodeXor after being multiplied by that char's position
     * past the 4-char header.
     */
    private static long xorKey = -477283186974895620L;
    /**
     * Together with stateCounter, stepped by fixed amounts and reduced modulo 128; since each sum
     * is of a value in 0..127 and a positive constant, both counters stay in 0..127.
     */
    private static int toggleCounter;

    /**
     * Entry point used by the rewarded action in getHandlers; it steps toggleCounter from
     * stateCounter and then delegates to the private setRewardedListener.
     */
    static void setRewardedListenerAccess(OguryRewardedAd oguryRewardedAd, OguryRewardedAdListener oguryRewardedAdListener) {
        int step = stateCounter + 67;
        toggleCounter = step % 128;
        int parity = step % 2;
        setRewardedListener(oguryRewardedAd, oguryRewardedAdListener);
        if (parity != 0) {
            int crash = 76 / 0;
        }
    }

    /**
     * Entry point used by the interstitial action in getHandlers; it steps stateCounter from
     * toggleCounter and then delegates to the private setInterstitialListener.
     */
    static void setInterstitialListenerAccess(OguryInterstitialAd oguryInterstitialAd, OguryInterstitialAdListener oguryInterstitialAdListener) {
        int step = toggleCounter + 119;
        stateCounter = step % 128;
        int parity = step % 2;
        setInterstitialListener(oguryInterstitialAd, oguryInterstitialAdListener);
        if (parity == 0) {
            int crash = 78 / 0;
        }
    }

    public OguryAdapter(String tag) {
        super(tag);
    }

    /**
     * Resolves a class name in two stages: the first switch narrows on String.hashCode and
     * confirms with equals against a decoded name, setting index to a slot number, and the second
     * switch maps that slot to a class. A hash match that fails equals, or any unknown hash, sets
     * index to -1 so the method returns null; matching on the hash first means at most one name is
     * decoded per call.
     */
    @Override
    final Class findClass(String className) {
        // Starts at 2 because the 76142724 branch breaks without assigning index on a match, which
        // makes that name resolve to Ogury.class.
        int index = 2;
        switch (className.hashCode()) {
            case -1704786309:
                if (className.equals(decodeShifted(5 - (ViewConfiguration.getScrollBarSize() >> 8), 19 - TextUtils.lastIndexOf("", '0'),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 217,
                        "",
                        true).intern())) {
                    int step = stateCounter + 41;
                    toggleCounter = step % 128;
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -734879533:
                if (className.equals(decodeShifted(11 - TextUtils.indexOf("", "", 0), 11 - Gravity.getAbsoluteGravity(0, 0),
                        Drawable.resolveOpacity(0, 0) + 214, "",
                        false).intern())) {
                    int step = toggleCounter + 55;
                    stateCounter = step % 128;
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 76142724:
                {
                    int rotation = (ViewConfiguration.getWindowTouchSlop() >> 8) + 3;
                    int length = 5 - (android.os.Process.myPid() >> 22);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (className.equals(decodeShifted(rotation, length,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 216,
                            "", true).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                }
            case 82913255:
                if (className.equals(decodeXor("",
                        ViewConfiguration.getMaximumFlingVelocity() >> 16).intern())) {
                    int step = toggleCounter + 83;
                    stateCounter = step % 128;
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 186993737:
                if (className.equals(decodeXor("",
                        ViewConfiguration.getFadingEdgeLength() >> 16).intern())) {
                    int step = stateCounter + 99;
                    toggleCounter = step % 128;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1169123445:
                if (className.equals(decodeShifted(Color.alpha(0) + 5, MotionEvent.axisFromString("") + 16, Color.green(0) + 210,
                        "", false)
                        .intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 1789379091:
                if (className.equals(decodeShifted(16 - Color.argb(0, 0, 0, 0), (ViewConfiguration.getScrollBarSize() >> 8) + 19,
                        (ViewConfiguration.getEdgeSlop() >> 16) + 213,
                        "",
                        true).intern())) {
                    int step = stateCounter + 67;
                    toggleCounter = step % 128;
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1866202823:
                if (className.equals(decodeShifted((ViewConfiguration.getScrollBarSize() >> 8) + 11,
                        TextUtils.lastIndexOf("", '0', 0) + 50, 210 - TextUtils.indexOf("", '0', 0, 0),
                        "",
                        false).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Slots 0 and 1 share InterstitialActivity, so two different names resolve to the same
        // class.
        switch (index) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
                return Ogury.class;
            case 3:
                return OguryInterstitialAd.class;
            case 4:
                return OguryInterstitialAdListener.class;
            case 5:
                return OguryRewardedAd.class;
            case 6:
                return OguryRewardedAdListener.class;
            case 7:
                return OguryReward.class;
            default:
                return null;
        }
    }

    /**
     * Builds a fresh map on each call with two entries whose keys are decoded strings. Each Action
     * reads its arguments by position, expecting the ad at index 0 and its listener at index 1,
     * and casts them, so arguments of the wrong type fail with ClassCastException and a list
     * shorter than two makes get throw IndexOutOfBoundsException.
     */
    @Override
    final Map<String, AdBridgeBase.Action> getHandlers() {
        Map<String, AdBridgeBase.Action> methods = new HashMap<>();
        methods.put(decodeShifted(11 - TextUtils.lastIndexOf("", '0', 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 25,
                ImageFormat.getBitsPerPixel(0) + 215,
                "",
                false).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                OguryAdapter.setInterstitialListenerAccess((OguryInterstitialAd) list.get(0), (OguryInterstitialAdListener) list.get(1));
                return null;
            }
        });
        // The seed given to decodeXor is the sign of elapsedRealtime minus 1, which is 0 for a
        // positive reading and -1 for a zero reading.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        methods.put(decodeXor("",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1).intern(), new AdBridgeBase.Action() {
            @Override
            public final Object execute(List<Object> list, CallContext callContext) {
                OguryAdapter.setRewardedListenerAccess((OguryRewardedAd) list.get(0), (OguryRewardedAdListener) list.get(1));
                return null;
            }
        });
        int step = stateCounter + 49;
        toggleCounter = step % 128;
        return methods;
    }

    /**
     * Asks the Ogury SDK for its version and catches Throwable, so a failing call, including an
     * Error such as NoClassDefFoundError when the SDK class cannot be loaded, yields null instead
     * of propagating.
     */
    @Override
    public final String getSdkVersion() {
        int step = stateCounter + 21;
        toggleCounter = step % 128;
        String sdkVersion;
        try {
            sdkVersion = Ogury.getSdkVersion();
        } catch (Throwable unused) {
            return null;
        }
        int after = stateCounter + 61;
        toggleCounter = after % 128;
        return sdkVersion;
    }

    /**
     * Attaches the listener directly through OguryInterstitialAd.setListener, so a null ad makes
     * the call throw NullPointerException; the counter step here writes stateCounter, which the
     * next call to setRewardedListener or getSdkVersion reads.
     */
    private static void setInterstitialListener(OguryInterstitialAd oguryInterstitialAd, OguryInterstitialAdListener oguryInterstitialAdListener) {
        int step = toggleCounter + 53;
        stateCounter = step % 128;
        int parity = step % 2;
        oguryInterstitialAd.setListener(oguryInterstitialAdListener);
        if (parity == 0) {
            throw null;
        }
    }

    private static void setRewardedListener(OguryRewardedAd oguryRewardedAd, OguryRewardedAdListener oguryRewardedAdListener) {
        int step = stateCounter + 37;
        toggleCounter = step % 128;
        int parity = step % 2;
        oguryRewardedAd.setListener(oguryRewardedAdListener);
        if (parity != 0) {
            int crash = 46 / 0;
        }
    }

    // Shifts each char, optionally rotates the result left and reverses it.
    private static String decodeShifted(int rotation, int length, int delta, String source, boolean reverse) {
        // The loop reads exactly length chars from source, so source must hold at least length
        // chars; a null source fails on the first read whenever length is positive.
        char[] chars = source != null ? source.toCharArray() : null;
        String decoded;
        // The loop index and current char live in static fields of ShiftDecoder, so holding its
        // lock keeps concurrent calls from overwriting each other's progress.
        synchronized (ShiftDecoder.lock) {
            char[] result = new char[length];
            ShiftDecoder.index = 0;
            while (ShiftDecoder.index < length) {
                ShiftDecoder.current = chars[ShiftDecoder.index];
                // Each output char is the source char plus delta minus charOffset, with char
                // arithmetic wrapping modulo 65536; for example a delta of 216 raises each char by
                // 106.
                result[ShiftDecoder.index] = (char) (ShiftDecoder.current + delta);
                result[ShiftDecoder.index] -= charOffset;
                ShiftDecoder.index++;
            }
            // A positive rotation moves the first rotation chars to the end: with length 5 and
            // rotation 2, ABCDE becomes CDEAB. Rotation must not exceed length, or the arraycopy
            // bounds are negative and it throws.
            if (rotation > 0) {
                ShiftDecoder.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - ShiftDecoder.shift, ShiftDecoder.shift);
                System.arraycopy(copy, ShiftDecoder.shift, result, 0, length - ShiftDecoder.shift);
            }
            // Reversal runs after rotation, so the CDEAB of the rotation example comes out as
            // BAEDC.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoder.index = 0;
                while (ShiftDecoder.index < length) {
                    reversed[ShiftDecoder.index] = result[length - ShiftDecoder.index - 1];
                    ShiftDecoder.index++;
                }
                result = reversed;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    // XORs each char after the 4-char header with the header and a key-derived value.
    private static String decodeXor(String source, int seed) {
        // The array returned by XorDecoder.prepare is treated as a 4-char header followed by the
        // payload: the loop reads the header but never writes it, and the header is dropped from
        // the returned string.
        char[] chars = source != null ? source.toCharArray() : null;
        String decoded;
        // The index and position counters are static fields of XorDecoder, so the lock keeps
        // concurrent decodes from sharing a loop position.
        synchronized (XorDecoder.lock) {
            char[] result = XorDecoder.prepare(xorKey, chars, seed);
            XorDecoder.index = 4;
            while (XorDecoder.index < result.length) {
                XorDecoder.position = XorDecoder.index - 4;
                // Char i, for i of 4 or more, is XORed with header char i % 4 and with (i - 4) *
                // xorKey, and the long result is truncated to its low 16 bits; the first payload
                // char at i = 4 therefore uses header char 0 and a zero key term.
                result[XorDecoder.index] = (char) (int) (result[XorDecoder.index] ^ result[XorDecoder.index % 4] ^ XorDecoder.position * xorKey);
                XorDecoder.index++;
            }
            // Skips the header, so the result has result.length - 4 chars, and a prepared array of
            // exactly 4 chars yields an empty string.
            decoded = new String(result, 4, result.length - 4);
        }
        return decoded;
    }

}
