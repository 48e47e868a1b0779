package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    private static int branchSeed;
    private static int branchState = 1;
    private static char tableWidth = '\u0005';
    private static char[] table = {};
    private AppLifecycleManager owner;

    UncaughtExceptionReporter(AppLifecycleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        int next = branchSeed + 21;
        branchState = next % 128;
        byte shift = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 67);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        String tag = decode(shift, 10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                "").intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        ErrorReporter.reportCrash(tag,
                decode((byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 3),
                        KeyEvent.keyCodeFromString("") + 18,
                        "").intern(),
                decode((byte) (TextUtils.getCapsMode("", 0, 0) + 80), (ViewConfiguration.getScrollBarSize() >> 8) + 9,
                        "").intern(), e);
        this.owner.flush();
        AppLifecycleManager.getPreviousHandler(this.owner).uncaughtException(thread, e);
        int after = branchState + 51;
        branchSeed = after % 128;
    }

    // Decodes an obfuscated string constant using a square substitution grid.
    private static String decode(byte shift, int length, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (DecoderState.sLock) {
            char[] alphabet = table;
            char alphabetLength = tableWidth;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                DecoderState.sIndex = 0;
                while (DecoderState.sIndex < length) {
                    DecoderState.sA = input[DecoderState.sIndex];
                    DecoderState.sB = input[DecoderState.sIndex + 1];
                    if (DecoderState.sA == DecoderState.sB) {
                        out[DecoderState.sIndex] = (char) (DecoderState.sA - shift);
                        out[DecoderState.sIndex + 1] = (char) (DecoderState.sB - shift);
                    } else {
                        DecoderState.sRowA = DecoderState.sA / alphabetLength;
                        DecoderState.sColA = DecoderState.sA % alphabetLength;
                        DecoderState.sRowB = DecoderState.sB / alphabetLength;
                        DecoderState.sColB = DecoderState.sB % alphabetLength;
                        if (DecoderState.sColA == DecoderState.sColB) {
                            DecoderState.sRowA = (DecoderState.sRowA + alphabetLength - 1) % alphabetLength;
                            DecoderState.sRowB = (DecoderState.sRowB + alphabetLength - 1) % alphabetLength;
                            int first = DecoderState.sRowA * alphabetLength + DecoderState.sColA;
                            int second = DecoderState.sRowB * alphabetLength + DecoderState.sColB;
                            out[DecoderState.sIndex] = alphabet[first];
                            out[DecoderState.sIndex + 1] = alphabet[second];
                        } else if (DecoderState.sRowA == DecoderState.sRowB) {
                            DecoderState.sColA = (DecoderState.sColA + alphabetLength - 1) % alphabetLength;
                            DecoderState.sColB = (DecoderState.sColB + alphabetLength - 1) % alphabetLength;
                            int first = DecoderState.sRowA * alphabetLength + DecoderState.sColA;
                            int second = DecoderState.sRowB * alphabetLength + DecoderState.sColB;
                            out[DecoderState.sIndex] = alphabet[first];
                            out[DecoderState.sIndex + 1] = alphabet[second];
                        } else {
                            int first = DecoderState.sRowA * alphabetLength + DecoderState.sColB;
                            int second = DecoderState.sRowB * alphabetLength + DecoderState.sColA;
                            out[DecoderState.sIndex] = alphabet[first];
                            out[DecoderState.sIndex + 1] = alphabet[second];
                        }
                    }
                    DecoderState.sIndex += 2;
                }
            }
            decoded = new String(out);
        }
        return decoded;
    }
}
