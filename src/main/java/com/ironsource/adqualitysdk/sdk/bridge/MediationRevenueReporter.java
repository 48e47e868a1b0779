/*
 * Checks custom mediation revenue reports and forwards valid ones to an EventReporter as a
 * one-element list holding a JSON payload, sent on the SDK executor. The constructor registers a
 * RevenueReporterListener with the ListenerRegistry singleton. The static accessors let other
 * package code reach the reporter and read or set the revenueSent flag. reportRevenue checks
 * revenue, network and ad type, then a dispatched Task sends the event and sets the flag. The
 * event name, network names and the strings passed to Logger2.log are built at run time by three
 * decoding helpers, each holding its own lock on shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import org.json.JSONObject;

import java.util.Collections;

public final class MediationRevenueReporter {
    /**
     * Key tables read by the static decoders: decodeInts works on a clone of intKey, and
     * decodeChars reads slices of charKey.
     */
    private static int[] intKey = {};
    private static char[] charKey = {};
    /**
     * Multiplied by each character's index in decodeChars, so every output position gets a
     * different mask.
     */
    private static long charKeyFactor = -7614355510583990926L;
    final EventReporter reporter;
    /**
     * Set to true by the dispatched task after each event is handed to the reporter. It is never
     * reset here, only through setRevenueSent.
     */
    boolean revenueSent;

    static boolean isRevenueSent(MediationRevenueReporter owner) {
        return owner.revenueSent;
    }

    static EventReporter getReporter(MediationRevenueReporter owner) {
        return owner.reporter;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    static boolean setRevenueSent(MediationRevenueReporter owner, boolean sent) {
        owner.revenueSent = sent;
        return sent;
    }

    /**
     * Registration happens on every construction, so each instance adds its own listener to the
     * shared registry.
     */
    public MediationRevenueReporter(EventReporter reporter) {
        this.reporter = reporter;
        RevenueReporterListener reporterCallback = new RevenueReporterListener(this);
        ListenerRegistry.getInstance().addListener(reporterCallback);
    }

    /**
     * Invalid input is rejected and logged on the caller's thread. Valid input is sent
     * asynchronously, so this method returns before the event goes out.
     */
    public final void reportRevenue(final ISAdQualityCustomMediationRevenue mediationRevenue) {
        if (isValidRevenue(mediationRevenue)) {
            Dispatcher.dispatch(new Task() {
                // These three values are XORed into every character that decodeStrings produces.
                private long stringKey = 6566127689784953448L;
                private int stringKeyMask;
                private char stringKeyChar;

                @Override
                public final void run() {
                    // The payload is a singleton list that wraps the single JSON object built from
                    // the report.
                    reporter.sendEventWithData(decodeStrings(261718382 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) TextUtils.getTrimmedLength(""), "", "", "").intern(), Collections.singletonList(buildRevenueJson(mediationRevenue)));
                    // Reached only if sendEventWithData returns without throwing.
                    revenueSent = true;
                }

                // Decodes an obfuscated string with a keyed character stream.
                private String decodeStrings(int param, char identifier, String source, String salt, String dest) {
                    // The dest text seeds the four-slot state array saltChars, source seeds
                    // srcChars, and the salt text is the input that gets XORed into the result.
                    // Output length equals the salt text's length.
                    char[] srcChars = source != null ? source.toCharArray() : null;
                    char[] saltChars = (char[]) (dest == null ? dest : dest.toCharArray());
                    char[] resultChars = (char[]) (salt == null ? salt : salt.toCharArray());
                    // The loop index and the running value are static fields of CharCipherState,
                    // so the lock keeps concurrent decodes from corrupting each other.
                    synchronized (CharCipherState.lock) {
                        char[] srcCharsClone = srcChars.clone();
                        char[] saltCharsClone = saltChars.clone();
                        // The first source slot is XORed with identifier and the third state slot
                        // is shifted by param, so the same arrays decode differently for different
                        // arguments.
                        srcCharsClone[0] = (char) (srcCharsClone[0] ^ identifier);
                        saltCharsClone[2] += (char) param;
                        char[] resultCharsClone = new char[resultChars.length];
                        CharCipherState.index = 0;
                        while (CharCipherState.index < resultChars.length) {
                            int d = (CharCipherState.index + 2) % 4;
                            int e = (CharCipherState.index + 3) % 4;
                            // A multiply-by-32718 step modulo 65535 produces the next value. The
                            // quotient of the same kind of product updates the state slot, so
                            // slots rotate through index modulo 4.
                            CharCipherState.value = (char) (((srcCharsClone[CharCipherState.index % 4] * 32718) + saltCharsClone[d]) % 65535);
                            saltCharsClone[e] = (char) (((srcCharsClone[e] * 32718) + saltCharsClone[d]) / 65535);
                            srcCharsClone[e] = CharCipherState.value;
                            // Each output char is the fresh state value XOR the input char XOR the
                            // three instance fields.
                            resultCharsClone[CharCipherState.index] = (char) (int) (srcCharsClone[e] ^ resultChars[CharCipherState.index] ^ stringKey ^ stringKeyMask ^ stringKeyChar);
                            CharCipherState.index++;
                        }
                        return new String(resultCharsClone);
                    }
                }
            }, SdkServiceLocator.getInstance().getExecutor());
        }
    }

    /**
     * Checks run in a fixed order: null, negative revenue, missing network name, unsupported ad
     * type. Null returns false without logging. Each later failure logs one decoded pair and
     * returns false. A revenue of exactly 0 passes.
     */
    private boolean isValidRevenue(ISAdQualityCustomMediationRevenue mediationRevenue) {
        if (mediationRevenue == null) {
            return false;
        }
        if (mediationRevenue.getRevenue() < 0) {
            long elapsedCpuTime = Process.getElapsedCpuTime();
            Logger2.log(decodeInts(new int[0], 33 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), decodeInts(new int[0], Process.getGidForName("") + 68).intern());
            return false;
        } else if (!hasNetworkName(mediationRevenue.getMediationNetwork())) {
            Logger2.log(decodeInts(new int[0], 32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), decodeChars(TextUtils.indexOf("", "", 0) + 62, TextUtils.getOffsetBefore("", 0), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
            return false;
        } else if (isSupportedAdType(mediationRevenue.getAdType())) {
            return true;
        } else {
            Logger2.log(decodeInts(new int[0], 32 + (Process.myTid() >> 22)).intern(), decodeChars((KeyEvent.getMaxKeyCode() >> 16) + 108, 62 - (KeyEvent.getMaxKeyCode() >> 16), (char) (ViewConfiguration.getScrollBarSize() >> 8)).intern());
            return false;
        }
    }

    /**
     * Rejects null and any network for which networkName returns an empty string, which includes
     * values not matched by its branches.
     */
    private static boolean hasNetworkName(ISAdQualityMediationNetwork network) {
        return network != null && !TextUtils.isEmpty(networkName(network));
    }

    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        return (adType == ISAdQualityAdType.INTERSTITIAL) || (adType == ISAdQualityAdType.VIDEO) || (adType == ISAdQualityAdType.REWARDED_VIDEO) || (adType == ISAdQualityAdType.REWARDED);
    }

    /**
     * Always marks the payload as custom. The network is stored by its decoded name, not by its
     * enum value.
     */
    private static JSONObject buildRevenueJson(ISAdQualityCustomMediationRevenue mediationRevenue) {
        RevenueJsonBuilder jsonBuilder = new RevenueJsonBuilder();
        jsonBuilder.setCustom(true);
        jsonBuilder.setRevenue(mediationRevenue.getRevenue());
        jsonBuilder.setMediationNetwork(networkName(mediationRevenue.getMediationNetwork()));
        jsonBuilder.setPlacement(mediationRevenue.getPlacement());
        return jsonBuilder.build();
    }

    /**
     * Each known enum value decodes its own name. The length and offset arguments come from
     * constants adjusted by platform call results.
     */
    private static String networkName(ISAdQualityMediationNetwork mediationNetwork) {
        if (mediationNetwork == ISAdQualityMediationNetwork.ADMOB) {
            return decodeInts(new int[0], 5 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        } else if (mediationNetwork == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            return decodeInts(new int[0], (ViewConfiguration.getLongPressTimeout() >> 16) + 7).intern();
        } else if (mediationNetwork == ISAdQualityMediationNetwork.HELIUM) {
            return decodeInts(new int[0], 6 - View.resolveSize(0, 0)).intern();
        } else if (mediationNetwork == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            return decodeChars(10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), View.getDefaultSize(0, 0) + 170, (char) (6432 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).intern();
        } else if (mediationNetwork == ISAdQualityMediationNetwork.MAX) {
            int length = Color.red(0) + 8;
            int offset = (ViewConfiguration.getTouchSlop() >> 8) + 180;
            long uptimeMillis = SystemClock.uptimeMillis();
            // The nested conditional is a signum. A positive uptime gives 1, so the char argument
            // is 1 - 1 = 0.
            return decodeChars(length, offset, (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).intern();
        } else if (mediationNetwork == ISAdQualityMediationNetwork.UNITY) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            return decodeChars(7 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), 189 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (char) Drawable.resolveOpacity(0, 0)).intern();
        } else if (mediationNetwork == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return decodeInts(new int[0], TextUtils.getCapsMode("", 0, 0) + 12).intern();
        } else {
            // Any other value, including null, yields an empty string, which hasNetworkName treats
            // as missing.
            return mediationNetwork == ISAdQualityMediationNetwork.OTHER ? decodeInts(new int[0], 5 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern() : "";
        }
    }

    // Decodes an obfuscated string stored as packed 32-bit blocks.
    private static String decodeInts(int[] param, int identifier) {
        // Reads param two ints at a time as a 64-bit block, splits it into left and right halves,
        // runs 16 Feistel rounds with the cloned key, and writes four chars per block. The result
        // is cut to the first identifier chars.
        synchronized (CipherState.lock) {
            char[] resultChars = new char[4];
            char[] sourceChars = new char[param.length << 1];
            int[] kArr = intKey.clone();
            // The index steps by 2 because each block uses param[index] and param[index + 1].
            for (CipherState.index = 0; CipherState.index < param.length; CipherState.index += 2) {
                resultChars[0] = (char) (param[CipherState.index] >> 16);
                resultChars[1] = (char) param[CipherState.index];
                resultChars[2] = (char) (param[CipherState.index + 1] >> 16);
                resultChars[3] = (char) param[CipherState.index + 1];
                CipherState.left = (resultChars[0] << 16) + resultChars[1];
                CipherState.right = (resultChars[2] << 16) + resultChars[3];
                // The key clone is reversed before the rounds and again after them, so its order
                // is restored for the next block.
                CipherState.reverseKey(kArr);
                for (int i = 0; i < 16; i++) {
                    CipherState.right = CipherState.feistel(CipherState.left ^= kArr[i]) ^ CipherState.right;
                    CipherState.left = CipherState.left ^ CipherState.right;
                    CipherState.right = CipherState.left ^ CipherState.right;
                    CipherState.left = CipherState.left ^ CipherState.right;
                }
                // These three XORs undo the last round's swap before the final key words are
                // applied.
                CipherState.left = CipherState.left ^ CipherState.right;
                CipherState.right = CipherState.left ^ CipherState.right;
                CipherState.left = CipherState.left ^ CipherState.right;
                // Key words 16 and 17 are XORed into the halves after the rounds, so the key array
                // needs at least 18 entries.
                CipherState.right ^= kArr[16];
                CipherState.left ^= kArr[17];
                resultChars[0] = (char) (CipherState.left >>> 16);
                resultChars[1] = (char) CipherState.left;
                resultChars[2] = (char) (CipherState.right >>> 16);
                resultChars[3] = (char) CipherState.right;
                CipherState.reverseKey(kArr);
                // Block index i fills chars 2i to 2i+3. For example, the block at index 2 writes
                // positions 4 to 7.
                sourceChars[CipherState.index << 1] = resultChars[0];
                sourceChars[(CipherState.index << 1) + 1] = resultChars[1];
                sourceChars[(CipherState.index << 1) + 2] = resultChars[2];
                sourceChars[(CipherState.index << 1) + 3] = resultChars[3];
            }
            return new String(sourceChars, 0, identifier);
        }
    }

    // Decodes an obfuscated string from a slice of the shared character table.
    private static String decodeChars(int param, int param2, char param3) {
        synchronized (CharCipher.lock) {
            char[] sourceChars = new char[param];
            for (CharCipher.index = 0; CharCipher.index < param; CharCipher.index++) {
                // Char i is charKey[param2 + i] XOR (i * charKeyFactor) XOR param3, with the long
                // result narrowed to a char. param2 selects the slice of the table and param sets
                // its length.
                sourceChars[CharCipher.index] = (char) (int) (charKey[CharCipher.index + param2] ^ CharCipher.index * charKeyFactor ^ param3);
            }
            return new String(sourceChars);
        }
    }
}
