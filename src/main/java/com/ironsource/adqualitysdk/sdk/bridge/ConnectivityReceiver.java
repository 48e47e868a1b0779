/*
 * Watches connectivity broadcasts and answers whether an active network is connected. The
 * constructor registers the receiver at once on the application context; each broadcast is wrapped
 * in a ConnectivityTask and handed to Dispatcher, and that task calls back into hasNetwork and
 * getLogTag. Listeners live in a set guarded by the instance lock and are notified from a copy of
 * it. The log tag, intent action and service name are produced at run time by decrypt from int
 * arrays and a key table filled in the static initialiser.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Shared counters: most methods set one to the other plus a constant, modulo 128, so each
     * stays within 0 to 127, and the parity of the sum picks a branch in several methods; no lock
     * guards them.
     */
    static int opIndex;

    static int opCounter;
    static String logTag;
    /**
     * Eighteen ints: decrypt XORs entries 0 to 15 in its rounds and entries 16 and 17 at the end
     * of each block.
     */
    private static int[] keyTable;
    /**
     * Kept as the application context, so register and unregister go through the same object
     * whatever context the caller passed in.
     */
    private Context appContext;
    private boolean registered = false;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and it is called once per
     * notifyListeners.
     */
    private Set<ConnectionListener> listeners = new HashSet<>();

    static String getLogTag() {
        int i = opIndex + 59;
        opCounter = i % 128;
        if (i % 2 == 0) {
            ((ConnectivityReceiver) null).hashCode();
            throw null;
        }
        return logTag;
    }

    /**
     * Static entry point for other classes; it goes through setRegistered, so the write takes the
     * receiver's lock.
     */
    static void markRegistered(ConnectivityReceiver receiver, boolean registered) {
        int i = opIndex + 41;
        opCounter = i % 128;
        receiver.setRegistered(registered);
        int i3 = opIndex + 79;
        opCounter = i3 % 128;
    }

    /**
     * The receiver argument is not read; the answer comes from isNetworkAvailable for the given
     * context.
     */
    static boolean hasNetwork(ConnectivityReceiver receiver, Context context) {
        int i = opIndex + 81;
        opCounter = i % 128;
        if (i % 2 == 0) {
            isNetworkAvailable(context);
            throw null;
        }
        return isNetworkAvailable(context);
    }

    public ConnectivityReceiver(Context context) {
        // Registration happens in the constructor, so each instance receives matching broadcasts
        // from creation until unregister; the context must not be null.
        appContext = context.getApplicationContext();
        Logger2.logInfo(logTag, decrypt(new int[]{1895305721, 1332865827, -1545500110, 243575598, -1149866182, -1645084613, 2145995328, -1912767410, -44128612, -1034827097, -1985035452, -1897914413, 1968464475, -1872792716, 1595739492, 1366971894}, (android.os.Process.myTid() >> 22) + 30).intern());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decrypt(new int[]{-1072575139, -379969675, 1534352560, -567546495, -8009819, -1266244966, 702640470, -1164157678, -164169340, 1142584323, -1029995911, 2130581777, 2059563727, 183758623, 637897614, -1002058098, 180745230, 920622199}, 36 - (android.os.Process.myTid() >> 22)).intern());
        appContext.registerReceiver(this, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, so a second
     * call on the same instance fails.
     */
    public final void unregister() {
        int i = opCounter + 89;
        opIndex = i % 128;
        appContext.unregisterReceiver(this);
        int i3 = opIndex + 81;
        opCounter = i3 % 128;
    }

    public final synchronized void addListener(ConnectionListener connectionListener) {
        int i = opIndex + 123;
        opCounter = i % 128;
        if (i % 2 != 0) {
            this.listeners.add(connectionListener);
            return;
        }
        this.listeners.add(connectionListener);
        super.hashCode();
        throw null;
    }

    public final synchronized void removeListener(ConnectionListener connectionListener) {
        int i = opIndex + 103;
        opCounter = i % 128;
        this.listeners.remove(connectionListener);
        int i3 = opIndex + 89;
        opCounter = i3 % 128;
    }

    /**
     * Copies under the lock so notifyListeners can call listeners without holding it; a listener
     * added or removed during a callback changes the live set, not the copy being walked.
     */
    private synchronized Set<ConnectionListener> snapshotListeners() {
        HashSet hashSet = new HashSet(this.listeners);
        int i3 = opIndex + 89;
        opCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 68 / 0;
        }
        return hashSet;
    }

    /**
     * Each listener in the snapshot gets onConnectionChanged once; one added during the walk is
     * not called until the next notification.
     */
    public final void notifyListeners() {
        Iterator<ConnectionListener> it = snapshotListeners().iterator();
        while (it.hasNext()) {
            it.next().onConnectionChanged();
            int i2 = opIndex + 57;
            opCounter = i2 % 128;
        }
        int i4 = opCounter + 61;
        opIndex = i4 % 128;
    }

    public final void iterateListeners() {
        int i = opCounter + 111;
        opIndex = i % 128;
        Iterator<ConnectionListener> it = snapshotListeners().iterator();
        int i3 = opIndex + 87;
        opCounter = i3 % 128;
        while (it.hasNext()) {
            int i5 = opIndex + 5;
            opCounter = i5 % 128;
            it.next();
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Dispatcher.execute(new ConnectivityTask(this, intent, context));
        int i = opIndex + 75;
        opCounter = i % 128;
    }

    /**
     * A null context gives null, which isNetworkAvailable treats as no network; otherwise the
     * active network info is returned, and that is itself null when no network is active.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        int i = opIndex + 53;
        opCounter = i % 128;
        if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(decrypt(new int[]{702640470, -1164157678, -1392051323, -1684407193, -376239105, -269561256}, Drawable.resolveOpacity(0, 0) + 12).intern())).getActiveNetworkInfo();
            int i3 = opIndex + 23;
            opCounter = i3 % 128;
            return activeNetworkInfo;
        }
        return null;
    }

    public final synchronized boolean isRegistered() {
        int i = opCounter + 19;
        opIndex = i % 128;
        if (i % 2 == 0) {
            boolean z = this.registered;
            int i2 = opCounter + 13;
            opIndex = i2 % 128;
            return z;
        }
        super.hashCode();
        throw null;
    }

    final synchronized void setRegistered(boolean registered) {
        int i = opIndex + 71;
        opCounter = i % 128;
        this.registered = registered;
        int i3 = opIndex + 59;
        opCounter = i3 % 128;
    }

    /**
     * True only when an active network exists and reports isConnected, in which case its type name
     * is logged between two decoded fragments; a null context, no active network or a network that
     * is not connected all give false.
     */
    static boolean isNetworkAvailable(Context context) {
        int i = opIndex + 97;
        opCounter = i % 128;
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null) {
            int i3 = opIndex + 73;
            opCounter = i3 % 128;
            if (i3 % 2 == 0) {
                networkInfo.isConnected();
                ((ConnectivityReceiver) null).hashCode();
                throw null;
            }
            if (networkInfo.isConnected()) {
                Logger2.logDebug(logTag, new StringBuilder().append(decrypt(new int[]{1629707547, 657328492, 1474289885, 1342520013}, TextUtils.indexOf("", '0', 0) + 9).intern()).append(networkInfo.getTypeName()).append(decrypt(new int[]{2124198339, 179647037, 1262350957, -1871878628, 686545111, -1211493575}, (ViewConfiguration.getScrollBarSize() >> 8) + 11).intern()).toString());
                return true;
            }
        }
        int i5 = opCounter + 13;
        opIndex = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return false;
    }

    static {
        // initKeyTable must run before the first decrypt call, because decrypt clones keyTable and
        // would fail while it is null.
        opCounter = 1;
        initKeyTable();
        logTag = decrypt(new int[]{1629707547, 657328492, 1858167539, -1219310141, -1651965719, 1346697530, -1156818960, -1995905252, -1348457785, 1815394219}, 20 - (android.os.Process.myPid() >> 22)).intern();
        int i = opIndex + 67;
        opCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string literal with the class key table.
    private static String decrypt(int[] iArr, int i) {
        // Each loop pass reads two ints as one block split into left and right halves, runs
        // sixteen XOR-and-swap rounds with keys 0 to 15, undoes the last swap, XORs keys 16 and
        // 17, and writes the block back as four chars, so the int array must have an even length.
        // The output holds two chars per input int and keeps the first i: sixteen ints give 32
        // chars, so i may be at most 32.
        String str;
        // CipherState.index, left and right are static fields shared with every decrypt copy, so
        // the whole decode runs under CipherState.lock.
        synchronized (CipherState.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[iArr.length * 2];
            // A clone goes to CipherState.mix, so the class table is never handed over and each
            // call starts from the same keys.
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
                // These three assignments undo the swap made by the last round before the closing
                // XORs with keys 16 and 17.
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
            // An i larger than twice the int count makes this String constructor throw
            // IndexOutOfBoundsException.
            str = new String(cArr2, 0, i);
        }
        return str;
    }

    static void initKeyTable() {
        keyTable = new int[]{2122278966, -1028962310, -1551100526, 1750173566, -367908708, 1556435544, -1104251555, 1576056311, -877537701, 831993725, 889648699, 1487514202, -1075654584, -264053196, -1240711573, -1145202918, 145654545, -1923854875};
    }
}
