package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

final class RevenueEventTask extends Task {

    private RevenueReporterListener callback;

    RevenueEventTask(RevenueReporterListener reporterCallback) {
        this.callback = reporterCallback;
    }

    @Override
    public final void run() {
        if (MediationRevenueReporter.isRevenueSent(callback.owner)) {
            MediationRevenueReporter.getReporter(callback.owner).sendEvent(decodeInts(new int[0], 24 + (ViewConfiguration.getTapTimeout() >> 16)).intern());
            MediationRevenueReporter.setRevenueSent(callback.owner, false);
        }
    }

    // Decodes an obfuscated string stored as packed 32-bit blocks.
    private static String decodeInts(int[] param, int identifier) {
        synchronized (CipherState.lock) {
            char[] resultChars = new char[4];
            char[] sourceChars = new char[param.length << 1];
            int[] kArr = intKeys.clone();
            for (CipherState.index = 0; CipherState.index < param.length; CipherState.index += 2) {
                resultChars[0] = (char) (param[CipherState.index] >> 16);
                resultChars[1] = (char) param[CipherState.index];
                resultChars[2] = (char) (param[CipherState.index + 1] >> 16);
                resultChars[3] = (char) param[CipherState.index + 1];
                CipherState.left = (resultChars[0] << 16) + resultChars[1];
                CipherState.right = (resultChars[2] << 16) + resultChars[3];
                CipherState.reverseKey(kArr);
                for (int i = 0; i < 16; i++) {
                    CipherState.right = CipherState.feistel(CipherState.left ^= kArr[i]) ^ CipherState.right;
                    CipherState.left = CipherState.left ^ CipherState.right;
                    CipherState.right = CipherState.left ^ CipherState.right;
                    CipherState.left = CipherState.left ^ CipherState.right;
                }
                CipherState.left = CipherState.left ^ CipherState.right;
                CipherState.right = CipherState.left ^ CipherState.right;
                CipherState.left = CipherState.left ^ CipherState.right;
                CipherState.right ^= kArr[16];
                CipherState.left ^= kArr[17];
                resultChars[0] = (char) (CipherState.left >>> 16);
                resultChars[1] = (char) CipherState.left;
                resultChars[2] = (char) (CipherState.right >>> 16);
                resultChars[3] = (char) CipherState.right;
                CipherState.reverseKey(kArr);
                sourceChars[CipherState.index << 1] = resultChars[0];
                sourceChars[(CipherState.index << 1) + 1] = resultChars[1];
                sourceChars[(CipherState.index << 1) + 2] = resultChars[2];
                sourceChars[(CipherState.index << 1) + 3] = resultChars[3];
            }
            return new String(sourceChars, 0, identifier);
        }
    }

    private static int[] intKeys = new int[0];
}
