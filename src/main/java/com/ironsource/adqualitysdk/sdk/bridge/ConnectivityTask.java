/*
 * Handles one received connectivity broadcast away from the receiver's callback. run checks the
 * intent's action, reads a boolean extra, and posts one follow-up task through
 * Dispatcher.postLater: NoConnectivityTask when the extra is true, otherwise NetworkConnectedTask
 * or NetworkDisconnectedTask depending on ConnectivityReceiver.hasNetwork. Any exception on the
 * way is passed to ErrorReporter instead of escaping run. Its strings come from its own decrypt
 * copy, keyed with a table different from the receiver's.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.util.TypedValue;
import android.view.ViewConfiguration;

final class ConnectivityTask extends Task {
    /**
     * Counters stepped as in the receiver, modulo 128; the parity of their sum picks which side of
     * the action test runs.
     */
    private static int opIndex = 1;

    private static int opCounter;
    /**
     * Its own eighteen keys, so this class's int arrays decode only through this class's decrypt.
     */
    private static int[] keyTable = new int[]{2005493371, -841400590, 148556833, -27146506, -979854212, -204338742, -634901745, -435974402, -1622115050, 1237570580, 1516339807, 1823527510, -623880020, 292068933, -1174726423, -1703220422, -24503458, -804044852};
    final ConnectivityReceiver receiver;

    private Intent intent;
    private Context context;

    ConnectivityTask(ConnectivityReceiver connectivityReceiver, Intent intent, Context context) {
        this.receiver = connectivityReceiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = opCounter + 63;
        opIndex = i % 128;
        int i2 = i % 2;
        try {
            // Both sides compare the action with the same decoded value and differ only in the
            // length expression; any other action makes run return without posting anything, and a
            // null action throws NullPointerException, which the catch reports.
            if (i2 == 0
                    ? !this.intent.getAction().equals(decrypt(new int[]{-99749323, 1845556534, 1803633288, 1179482042, -1184329417, -567585717, -133392581, 103764985, -2133062953, -1239390194, -2034173888, 1398933603, -33327527, 955762279, -1190007795, -752253118, -133220279, 1932281308}, 74 / (ViewConfiguration.getPressedStateDuration() >> 107)).intern())
                    : !this.intent.getAction().equals(decrypt(new int[]{-99749323, 1845556534, 1803633288, 1179482042, -1184329417, -567585717, -133392581, 103764985, -2133062953, -1239390194, -2034173888, 1398933603, -33327527, 955762279, -1190007795, -752253118, -133220279, 1932281308}, (ViewConfiguration.getPressedStateDuration() >> 16) + 36).intern())) {
                return;
            }
            // Color.green(0) is 0, so 27 chars are kept out of the 28 that fourteen ints decode
            // to.
            Logger2.logDebug(ConnectivityReceiver.getLogTag(), decrypt(new int[]{-525164393, 744399271, 261125374, -2132164689, -133392581, 103764985, -945656816, -1195558763, 957672357, -354227765, -1152515314, -1011681112, 1755163892, -1620884688}, Color.green(0) + 27).intern());
            // The extra defaults to false when absent, so an intent without it goes on to the
            // network check.
            boolean booleanExtra = this.intent.getBooleanExtra(decrypt(new int[]{-2016248418, -731969610, 1737838229, -700703233, -161254375, -556305078, -2135494626, -1708897537}, 14 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), false);
            if (!booleanExtra) {
                // hasNetwork reads the active network at the moment this task runs, not any state
                // carried in the intent.
                if (ConnectivityReceiver.hasNetwork(this.receiver, this.context)) {
                    Dispatcher.postLater(new NetworkConnectedTask(this));
                    return;
                }
                Dispatcher.postLater(new NetworkDisconnectedTask(this));
                return;
            }
            Logger2.logDebug(ConnectivityReceiver.getLogTag(), decrypt(new int[]{1299578726, -1743615335, 1864001520, -1117432411, 959356649, -144690878, 191461418, -661585442, 1132738218, 1886173234, 1952749992, 1394423201, -1818828902, -844891427, 2045928282, 315570959}, ImageFormat.getBitsPerPixel(0) + 32).intern());
            Dispatcher.postLater(new NoConnectivityTask(this));
        } catch (Exception e) {
            String tag = ConnectivityReceiver.getLogTag();
            int[] iArr = {-972276052, 1405703199, -1817963556, 341685493, 716079971, 617782936, 382410257, 1806188021, 1407827197, -843576403};
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0.0, so the sign expression is 0 and the length is 18, within
            // the 20 chars that ten ints decode to.
            ErrorReporter.report(tag, decrypt(iArr, 18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), e, false);
            return;
        }
        int i8 = opIndex + 85;
        opCounter = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 52 / 0;
        }
    }

    // Decodes an obfuscated string literal with the class key table.
    private static String decrypt(int[] iArr, int i) {
        // Same block routine as the receiver's decrypt, sharing CipherState and its lock but using
        // this class's keys; two chars come out per input int and the first i are kept.
        String str;
        synchronized (CipherState.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[iArr.length * 2];
            int[] iArr2 = keyTable.clone();
            CipherState.index = 0;
            while (CipherState.index < iArr.length) {
                cArr[0] = (char) (iArr[CipherState.index] >> 16);
                cArr[1] = (char) iArr[CipherState.index];
                cArr[2] = (char) (iArr[CipherState.index + 1] >> 16);
                cArr[3] = (char) iArr[CipherState.index + 1];
                CipherState.left = (cArr[0] << 16) + cArr[1];
                CipherState.right = (cArr[2] << 16) + cArr[3];
                CipherState.mix(iArr2);
                for (int i2 = 0; i2 < 16; i2++) {
                    CipherState.left = CipherState.left ^ iArr2[i2];
                    CipherState.right = CipherState.round(CipherState.left) ^ CipherState.right;
                    int swapped = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swapped;
                }
                int i3 = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = i3;
                CipherState.right = i3 ^ iArr2[16];
                CipherState.left ^= iArr2[17];
                cArr[0] = (char) (CipherState.left >>> 16);
                cArr[1] = (char) CipherState.left;
                cArr[2] = (char) (CipherState.right >>> 16);
                cArr[3] = (char) CipherState.right;
                CipherState.mix(iArr2);
                cArr2[CipherState.index << 1] = cArr[0];
                cArr2[(CipherState.index << 1) + 1] = cArr[1];
                cArr2[(CipherState.index << 1) + 2] = cArr[2];
                cArr2[(CipherState.index << 1) + 3] = cArr[3];
                CipherState.index += 2;
            }
            str = new String(cArr2, 0, i);
        }
        return str;
    }
}
