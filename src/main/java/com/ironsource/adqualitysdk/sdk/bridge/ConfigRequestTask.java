package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigRequestTask extends Task {
    private static char gridSize = '\u0006';
    private static char[] cipherTable = {};
    final AdLoader adLoader;
    private Request request;
    private ResultCallback callback;
    private String cacheKey;
    private String url;

    ConfigRequestTask(AdLoader adLoader, String str, Request request, String cacheKey, ResultCallback callback) {
        this.adLoader = adLoader;
        this.url = str;
        this.request = request;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.fetchAndCache(this.url, this.request, this.cacheKey, this.callback);
    }

    private void fetchAndCache(String str, Request request, String str2, ResultCallback callback) {
        if (!AdLoader.getNetworkMonitorHolder(this.adLoader).getNetworkMonitor().isConnected()) {
            awaitNetwork(request, callback);
            return;
        }
        try {
            HttpResponse httpResponse = HttpSender.get(str);
            if (httpResponse != null && httpResponse.getStatus().getCode() == 200) {
                String body = parseResponse(HttpSender.getBody(httpResponse));
                if (!Charset.forName(decodeString((byte) (82 - (ViewConfiguration.getScrollBarSize() >> 8)), "", 8 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()).newEncoder().canEncode(body)) {
                    ErrorReporter.report(decodeString((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 31), "", TextUtils.getOffsetBefore("", 0) + 8).intern(), new StringBuilder().append(decodeString((byte) (94 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22).intern()).append(str).append(decodeString((byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 90), "", KeyEvent.getDeadChar(0, 0) + 23).intern()).toString(), null, false);
                    return;
                } else if (!TextUtils.isEmpty(body)) {
                    AdLoader.getCache(this.adLoader).save(str2, body);
                    Dispatcher.post(new ConfigResultTask(callback, str2, body));
                    return;
                } else {
                    return;
                }
            } else if (!AdLoader.getNetworkMonitorHolder(this.adLoader).getNetworkMonitor().isConnected()) {
                awaitNetwork(request, callback);
                return;
            } else {
                // a null response throws here and is reported below
                if ((httpResponse.getStatus().getCode() == 403 || httpResponse.getStatus().getCode() == 404) && str.contains(decodeString((byte) (Color.rgb(0, 0, 0) + 16777266), "", 4 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    request.prepareRetry();
                    this.adLoader.load(request, callback);
                }
                return;
            }
        } catch (Exception e) {
            if (!AdLoader.getNetworkMonitorHolder(this.adLoader).getNetworkMonitor().isConnected()) {
                awaitNetwork(request, callback);
                return;
            } else {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                ErrorReporter.report(decodeString((byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 30), "", View.getDefaultSize(0, 0) + 8).intern(), new StringBuilder().append(decodeString((byte) (80 - ImageFormat.getBitsPerPixel(0)), "", Color.alpha(0) + 33).intern()).append(str).toString(), e, false);
                return;
            }
        }
    }

    private static String parseResponse(String str) throws JSONException {
        JSONObject json = new JSONObject(str);
        String decodeString = json.optString(decodeString((byte) (TextUtils.getTrimmedLength("") + 107), "", KeyEvent.keyCodeFromString("") + 3).intern());
        if (TextUtils.isEmpty(decodeString)) {
            return str;
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String optString = json.optString(decodeString((byte) (79 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "", 2 - View.getDefaultSize(0, 0)).intern());
        String lastString = json.optString(decodeString((byte) (30 - View.MeasureSpec.getSize(0)), "", Color.green(0) + 4).intern());
        return CryptoUtils.decrypt(decodeString, AdLoader.access$13800(), optString, lastString);
    }

    private void awaitNetwork(Request request, ResultCallback callback) {
        AdLoader.getNetworkMonitorHolder(this.adLoader).getNetworkMonitor().addListener(new ConnectionListener() {

            @Override
            public final void onNetworkReady() {
                AdLoader.getNetworkMonitorHolder(ConfigRequestTask.this.adLoader).getNetworkMonitor().removeListener(this);
                AdLoader.sendRequest(ConfigRequestTask.this.adLoader, request, callback);
            }
        });
    }

    // Decodes an obfuscated string with a digraph substitution table.
    private static String decodeString(byte b, String str, int i) {
        String s;
        synchronized (CipherState.lock) {
            char[] toCharArray;
            char[] cArr;
            int i2;
            if (str != null) {
                toCharArray = str.toCharArray();
            } else {
                toCharArray = null;
            }
            cArr = cipherTable;
            char c = gridSize;
            char[] cArr2 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr2[i] = (char) (toCharArray[i] - b);
            }
            if (i > 1) {
                CipherState.index = 0;
                while (CipherState.index < i) {
                    CipherState.first = toCharArray[CipherState.index];
                    CipherState.second = toCharArray[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        cArr2[CipherState.index] = (char) (CipherState.first - b);
                        cArr2[CipherState.index + 1] = (char) (CipherState.second - b);
                    } else {
                        CipherState.firstRow = CipherState.first / c;
                        CipherState.firstCol = CipherState.first % c;
                        CipherState.secondRow = CipherState.second / c;
                        CipherState.secondCol = CipherState.second % c;
                        if (CipherState.firstCol == CipherState.secondCol) {
                            CipherState.firstRow = ((CipherState.firstRow + c) - 1) % c;
                            CipherState.secondRow = ((CipherState.secondRow + c) - 1) % c;
                            i2 = (CipherState.firstRow * c) + CipherState.firstCol;
                            int i3 = (CipherState.secondRow * c) + CipherState.secondCol;
                            cArr2[CipherState.index] = cArr[i2];
                            cArr2[CipherState.index + 1] = cArr[i3];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstCol = ((CipherState.firstCol + c) - 1) % c;
                            CipherState.secondCol = ((CipherState.secondCol + c) - 1) % c;
                            i2 = (CipherState.firstRow * c) + CipherState.firstCol;
                            int i4 = (CipherState.secondRow * c) + CipherState.secondCol;
                            cArr2[CipherState.index] = cArr[i2];
                            cArr2[CipherState.index + 1] = cArr[i4];
                        } else {
                            i2 = (CipherState.firstRow * c) + CipherState.secondCol;
                            int i5 = (CipherState.secondRow * c) + CipherState.firstCol;
                            cArr2[CipherState.index] = cArr[i2];
                            cArr2[CipherState.index + 1] = cArr[i5];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            s = new String(cArr2);
        }
        return s;
    }
}
