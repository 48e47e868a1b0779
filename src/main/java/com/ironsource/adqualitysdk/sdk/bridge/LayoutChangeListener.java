package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private ViewGroup group;
    private static final char CIPHER_WIDTH = 5;
    private static final char[] CIPHER_TABLE = new char[]{};
    private static int counterBase = 1;
    private static int counter = 0;
    private ViewGroupTracker owner;

    LayoutChangeListener(ViewGroupTracker owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int step = counter + 63;
        counterBase = step % 128;
        if (step % 2 == 0) {
            AdQualityCore.getInstance().isStopped();
            ((LayoutChangeListener) null).superHashCode();
            throw null;
        }
        if (AdQualityCore.getInstance().isStopped()) {
            return;
        }
        int nextStep = counter + 55;
        counterBase = nextStep % 128;
        try {
            ViewGroupTracker.onLayoutChanged(this.owner, this.group, this);
        } catch (Throwable throwable) {
            ErrorReporter.report(decryptString((byte) (android.os.Process.getGidForName("") + 102), "", (ViewConfiguration.getTapTimeout() >> 16) + 26).intern(), decryptString((byte) TextUtils.getOffsetBefore("", 0), "", 22 - TextUtils.indexOf("", '0', 0)).intern(), throwable, false);
        }
    }


    private static String decryptString(byte shift, String encoded, int length) {
        String decoded;
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        synchronized (CipherState.lock) {
            char[] table = CIPHER_TABLE;
            char modulus = CIPHER_WIDTH;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (charArray[length] - shift);
            }
            if (length > 1) {
                CipherState.pos = 0;
                while (CipherState.pos < length) {
                    CipherState.valA = charArray[CipherState.pos];
                    CipherState.valB = charArray[CipherState.pos + 1];
                    if (CipherState.valA == CipherState.valB) {
                        result[CipherState.pos] = (char) (CipherState.valA - shift);
                        result[CipherState.pos + 1] = (char) (CipherState.valB - shift);
                    } else {
                        CipherState.rowA = CipherState.valA / modulus;
                        CipherState.colA = CipherState.valA % modulus;
                        CipherState.rowB = CipherState.valB / modulus;
                        CipherState.colB = CipherState.valB % modulus;
                        if (CipherState.colA == CipherState.colB) {
                            CipherState.rowA = ((CipherState.rowA + modulus) - '\u0001') % modulus;
                            CipherState.rowB = ((CipherState.rowB + modulus) - '\u0001') % modulus;
                            int ind1 = CipherState.rowA * modulus + CipherState.colA;
                            int ind2 = CipherState.rowB * modulus + CipherState.colB;
                            result[CipherState.pos] = table[ind1];
                            result[CipherState.pos + 1] = table[ind2];
                        } else if (CipherState.rowA == CipherState.rowB) {
                            CipherState.colA = ((CipherState.colA + modulus) - '\u0001') % modulus;
                            CipherState.colB = ((CipherState.colB + modulus) - '\u0001') % modulus;
                            int ind1 = CipherState.rowA * modulus + CipherState.colA;
                            int ind2 = CipherState.rowB * modulus + CipherState.colB;
                            result[CipherState.pos] = table[ind1];
                            result[CipherState.pos + 1] = table[ind2];
                        } else {
                            int ind1 = CipherState.rowA * modulus + CipherState.colB;
                            int ind2 = CipherState.rowB * modulus + CipherState.colA;
                            result[CipherState.pos] = table[ind1];
                            result[CipherState.pos + 1] = table[ind2];
                        }
                    }
                    CipherState.pos = CipherState.pos + 2;
                }
            }
            decoded = new String(result);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
