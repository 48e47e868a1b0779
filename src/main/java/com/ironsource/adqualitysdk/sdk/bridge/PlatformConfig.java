package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vungle.ads.internal.network.VungleApiClient;

public abstract class PlatformConfig extends BaseProvider {

    @Override
    public final String getKey() {
        int i = lastIndex + 63;
        callCounter = i % 128;
        int len = (ViewConfiguration.getEdgeSlop() >> 16) + 6;

        char x0 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        float eX = 0f;
        float eY = 0f;
        float length = PointF.length(eX, eY);
        String intern = decryptChars(len, length > 0 ? 1 : (length == 0 ? 0 : -1), x0).intern();
        int i3 = callCounter + 101;
        lastIndex = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return intern;
    }

    public static final class VungleWarrenConfig extends PlatformConfig {

        private static long seedValue2;

        private static int offset;

        private static char mask = '\ud387';

        private static int callCounter = 0;

        private static int lastIndex = 1;

        @Override
        public final String getName() {
            int i = callCounter + 21;
            lastIndex = i % 128;
            String intern = decryptText(1562235182 - MotionEvent.axisFromString(""), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "", "", "\u0000\u0000\u0000\u0000").intern();
            int i3 = callCounter + 37;
            lastIndex = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return intern;
        }

        @Override
        public final Class getSdkClass() {
            int i = callCounter + 9;
            lastIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            Class<com.vungle.warren.VungleApiClient> sdkClass2 = com.vungle.warren.VungleApiClient.class;
            int i2 = lastIndex + 51;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return sdkClass2;
        }

        @Override
        public final AdBridgeBase createBridge() {
            VungleWarrenBridge bridge = new VungleWarrenBridge(decryptText((-16777216) - Color.rgb(0, 0, 0), (char) (18431 + TextUtils.indexOf("", '0')), "", "", "\u0000\u0000\u0000\u0000").intern());
            int i = lastIndex + 7;
            callCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return bridge;
        }

        // Decodes encryptedText with a key/IV driven linear congruential keystream.
        private static String decryptText(int i, char c, String key, String encryptedText, String IV) {

            char[] keyChar = key != null ? key.toCharArray() : null;
            char[] ivChar = IV != null ? IV.toCharArray() : null;
            char[] encryptedTextChar = encryptedText != null ? encryptedText.toCharArray() : null;
            synchronized (CharCipherState.lock) {
                char[] current_key = keyChar.clone();
                char[] current_iv = ivChar.clone();
                current_key[0] ^= c;

                current_iv[2] += i;

                int textLength = encryptedTextChar.length;
                char[] decryptedText = new char[textLength];
                for (CharCipherState.index = 0; CharCipherState.index < textLength; CharCipherState.index++) {

                    int key1 = (CharCipherState.index + 2) % 4;
                    int key2 = (CharCipherState.index + 3) % 4;

                    CharCipherState.temp = (char) (((current_key[CharCipherState.index % 4] * 32718) + current_iv[key1]) % 65535);
                    current_iv[key2] = (char) (((current_key[key2] * 32718) + current_iv[key1]) / 65535);
                    current_key[key2] = CharCipherState.temp;
                    decryptedText[(CharCipherState.index)] = (char) (encryptedTextChar[CharCipherState.index] ^ current_key[key2] ^ seedValue2 ^ offset ^ mask);
                }
                return new String(decryptedText);
            }
        }
    }

    public final static class VungleConfig extends PlatformConfig {

        @Override
        public final String getName() {
            int i = lastIndex2 + 93;
            callCounter2 = i % 128;
            if (i % 2 == 0) {
                return decryptString(
                        new int[] {},
                        62 - KeyEvent.keyCodeFromString("")).intern();
            }
            return decryptString(
                    new int[] {},
                    47 - KeyEvent.keyCodeFromString("")).intern();
        }

        @Override
        public final Class getSdkClass() {
            int i = callCounter2 + 9;
            lastIndex2 = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            int i2 = callCounter2 + 37;
            lastIndex2 = i2 % 128;
            return VungleApiClient.class;
        }

        @Override
        public final AdBridgeBase createBridge() {
            VungleBridge bridge = new VungleBridge(getKey());
            int i = lastIndex2 + 123;
            callCounter2 = i % 128;
            if (i % 2 == 0) {
                int i2 = 24 / 0;
            }
            return bridge;
        }

        private static int lastIndex2 = 0, callCounter2 = 1;

        private static int[] keyTable = {};

        // Decodes a string packed as pairs of ints with a 16-round Feistel cipher keyed by keyTable.
        private static String decryptString(int[] data, int length) {
            synchronized (CipherState.lock) {
            char[] h = new char[4];
            char[] output = new char[data.length << 1];
            int x2 = 0;
            int[] keys;
            int tmp = 0;
            keys = keyTable.clone();
            int x5 = CipherState.index = 0;
            while (x5 < data.length){
                h[0] = (char) (data[x5] >> 16);
                h[1] = (char) data[x5];
                h[2] = (char) (data[x5 + 1] >> 16);
                h[3] = (char) data[x5 + 1];
                CipherState.left = (h[0] << 16) + h[1];
                CipherState.right = (h[2] << 16) + h[3];
                CipherState.mixKeys(keys);


                for(int j = 0; j < 16; j++)
                {
                    CipherState.left ^= keys[j];
                    CipherState.right ^= CipherState.roundFunction(CipherState.left);

                    tmp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = tmp;
                }

                // swap
                x2 = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = x2;

                CipherState.right = CipherState.right ^ keys[16];
                CipherState.left = CipherState.left ^ keys[17];

                h[0] = (char) (CipherState.left >>> 16);
                h[1] = (char) CipherState.left;
                h[2] = (char) (CipherState.right >>> 16);
                h[3] = (char)CipherState.right;
                CipherState.mixKeys(keys);

                output[CipherState.index << 1] = h[0];
                output[(CipherState.index << 1) + 1] = h[1];
                output[(CipherState.index << 1) + 2] = h[2];
                output[(CipherState.index << 1) + 3] = h[3];
                CipherState.index += 2;
                x5 = CipherState.index;
            }
            String result = new String(output, 0, length);
            return result;

        }

        }
    }

    // Decodes len chars of finalCipher from the given position, masked by a per-index seed and a char key.
    private static String decryptChars(int len, int skip, char mask1) {
        synchronized (CharCipher.lock) {
            char[] plain = new char[len];
            for (CharCipher.index = 0; CharCipher.index < len; CharCipher.index++)
                plain[CharCipher.index] = (char) (finalCipher[CharCipher.index + skip] ^ (CharCipher.index * seedValue) ^ mask1);
            return new String(plain);
        }
    }
    private static long seedValue = 976425894902778690L;
    private static char[] finalCipher = {};

    private static int lastIndex = 0, callCounter = 1;
}
