/*
 * Runs the manager's access$14600 step on the Dispatcher. If it throws, the throwable is logged
 * with a decoded tag and message, and then access$14700 runs on the manager. String decoding uses
 * the same key-block XOR scheme as ActivityLifecycleListener, with this class's own key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;

final class CpuErrorReportTask extends Task {
    private static int branchState;
    private static long cipherKey = 3457255484627974385L;
    private static int branchSeed = 1;
    private CpuErrorReporter outer;

    CpuErrorReportTask(CpuErrorReporter outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        int next = branchSeed + 93;
        branchState = next % 128;
        // branchSeed is never assigned here and stays 1, so next is 94, branchState becomes 94,
        // and parity is 0.
        int parity = next % 2;
        try {
            if (parity != 0) {
                AppLifecycleManager.access$14600(this.outer.manager);
                ((CpuErrorReportTask) null).superHashCode();
                throw null;
            }
            AppLifecycleManager.access$14600(this.outer.manager);
        } catch (Throwable e) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            String tag = decryptStringAt("",
                    elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern();
            float minVolume = AudioTrack.getMinVolume();
            Logger2.log(tag, decryptStringAt("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1).intern(), e);
            // The fallback runs only after the failure has been logged.
            AppLifecycleManager.access$14700(this.outer.manager);
            return;
        }
        int after = branchSeed + 33;
        branchState = after % 128;
    }

    // Decodes an obfuscated string constant; the first four chars of the prepared buffer are the key block.
    private static String decryptStringAt(String encoded, int index) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (CipherState2.sLock) {
            char[] buffer = CipherState2.prepare(cipherKey, input, index);
            CipherState2.sStep = 4;
            while (CipherState2.sStep < buffer.length) {
                CipherState2.sTemp = CipherState2.sStep - 4;
                buffer[CipherState2.sStep] = (char) (int) (buffer[CipherState2.sStep]
                        ^ buffer[CipherState2.sStep % 4] ^ CipherState2.sTemp * cipherKey);
                CipherState2.sStep++;
            }
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
