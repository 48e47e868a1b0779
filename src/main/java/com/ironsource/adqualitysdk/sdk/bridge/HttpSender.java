package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpSender {
    // Control-flow state shared by all methods of this class.
    private static int flowCounter = 1;
    private static int flowSeed;
    private static boolean useBytes = true;
    private static int charOffset = 95;
    private static boolean useChars = true;
    private static char[] indexedAlphabet = {};
    private static char gridSize = '\u0007';
    private static char[] pairAlphabet = {};

    public static HttpResponse postJson(JSONObject json, String requestUrl) {
        int entry = flowSeed + 61;
        flowCounter = entry % 128;
        HttpResponse response;
        try {
            HttpURLConnection connection = openPostConnection(requestUrl);
            byte[] body = prepareBody(connection, json);
            long startTime = TimeUtils.now();
            writeBody(connection, body);
            String responseBody = readResponse(connection);
            int code = connection.getResponseCode();
            String reason = connection.getResponseMessage();
            if (code >= 400) {
                connection.disconnect();
            }
            response = new HttpResponse(
                    responseBody, code, reason, TimeUtils.now() - startTime);
        } catch (Throwable e) {
            float maxVolume = AudioTrack.getMaxVolume();
            Logger2.error(decrypt(null, null, 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "").intern(),
                    decryptPairs((byte) (View.MeasureSpec.getMode(0) + 121), "", TextUtils.indexOf("", '0') + 29).intern() + e.getLocalizedMessage(), e);
            return null;
        }
        int exit = flowSeed + 7;
        flowCounter = exit % 128;
        if (exit % 2 == 0) {
            int trap = 80 / 0;
        }
        return response;
    }

    public static HttpResponse get(String requestUrl) {
        int entry = flowCounter + 119;
        flowSeed = entry % 128;
        int entryParity = entry % 2;
        long startTime;
        String responseBody;
        int code;
        String reason;
        HttpResponse response;
        try {
            HttpURLConnection connection;
            if (entryParity == 0) {
                connection = openGetConnection(requestUrl);
                startTime = TimeUtils.now();
                responseBody = readResponse(connection);
                code = connection.getResponseCode();
                reason = connection.getResponseMessage();
            } else {
                connection = openGetConnection(requestUrl);
                startTime = TimeUtils.now();
                responseBody = readResponse(connection);
                code = connection.getResponseCode();
                reason = connection.getResponseMessage();
            }
            if (code >= (entryParity != 0 ? 22809 : 400)) {
                int inner = flowSeed + 21;
                flowCounter = inner % 128;
                connection.disconnect();
            }
            response = new HttpResponse(responseBody, code, reason, TimeUtils.now() - startTime);
        } catch (Throwable e) {
            Logger2.error(decrypt(null, null, 127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern(),
                    decryptPairs((byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 50), "", MotionEvent.axisFromString("") + 28).intern() + e.getLocalizedMessage(), e);
            return null;
        }
        int exit = flowCounter + 97;
        flowSeed = exit % 128;
        return response;
    }

    private static void writeBody(HttpURLConnection connection, byte[] body)
            throws IOException {
        connection.connect();
        OutputStream wr = new DataOutputStream(connection.getOutputStream());
        wr.write(body);
        wr.flush();
        closeQuietly(wr);
        int exit = flowCounter + 7;
        flowSeed = exit % 128;
    }

    private static byte[] prepareBody(HttpURLConnection connection, JSONObject json)
            throws JSONException, UnsupportedEncodingException {
        int entry = flowSeed + 25;
        flowCounter = entry % 128;
        byte[] bodyBytes;
        if (entry % 2 == 0) {
            String signed = signBody(json);
            bodyBytes = signed.getBytes(decryptPairs((byte) (Color.argb(1, 0, 0, 0) + 64), "", android.os.Process.myTid() * 150).intern());
            if (!isOversized(signed)) {
                int inner = flowSeed + 105;
                flowCounter = inner % 128;
                return bodyBytes;
            }
        } else {
            String signed = signBody(json);
            bodyBytes = signed.getBytes(decryptPairs((byte) (Color.argb(0, 0, 0, 0) + 94), "", 5 - (android.os.Process.myTid() >> 22)).intern());
            if (!isOversized(signed)) {
                int inner = flowSeed + 105;
                flowCounter = inner % 128;
                return bodyBytes;
            }
        }
        int middle = flowCounter + 27;
        flowSeed = middle % 128;
        // Large bodies are sent gzip-compressed with a matching header.
        byte headerShift = (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 50);
        float length = PointF.length(0.0F, 0.0F);
        String headerName = decryptPairs(headerShift, "", 16 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        connection.setRequestProperty(headerName,
                decrypt(null, null, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 127, "").intern());
        bodyBytes = gzip(bodyBytes);
        int exit = flowSeed + 105;
        flowCounter = exit % 128;
        return bodyBytes;
    }

    private static HttpURLConnection openPostConnection(String requestUrl)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl)
                .openConnection();
        connection.setRequestMethod(decryptPairs((byte) (105 - ExpandableListView.getPackedPositionChild(0L)), "", 4 - KeyEvent.getDeadChar(0, 0)).intern());
        connection.setRequestProperty(decryptPairs((byte) (ViewConfiguration.getPressedStateDuration() >> 16), "", TextUtils.lastIndexOf("", '0', 0) + 13).intern(),
                decryptPairs((byte) (99 - TextUtils.indexOf("", "", 0)), "", (ViewConfiguration.getFadingEdgeLength() >> 16) + 31).intern());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        int exit = flowCounter + 123;
        flowSeed = exit % 128;
        if (exit % 2 != 0) {
            ((HttpSender) null).superHashCode();
            throw null;
        }
        return connection;
    }

    private static HttpURLConnection openGetConnection(String requestUrl)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl)
                .openConnection();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        connection.setRequestMethod(decryptPairs((byte) (119 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)), "",
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3).intern());
        int exit = flowSeed + 97;
        flowCounter = exit % 128;
        if (exit % 2 == 0) {
            int trap = 5 / 0;
        }
        return connection;
    }

    private static String readResponse(HttpURLConnection connection) {
        BufferedReader rd = null;
        InputStream is = null;
        try {
            is = connection.getInputStream();
            rd = new BufferedReader(
                    new InputStreamReader(is));
            StringBuffer response = new StringBuffer();
            for (; ; ) {
                String line = rd.readLine();
                if (null == line) break;
                int lineStep = flowSeed + 125;
                flowCounter = lineStep % 128;
                if (response.length() > 0) {
                    response.append('\r');
                    int separatorStep = flowSeed + 83;
                    flowCounter = separatorStep % 128;
                }
                response.append(line);
                int appendStep = flowSeed + 105;
                flowCounter = appendStep % 128;
            }
            return response.toString();
        } catch (Throwable e) {
            String tag = decrypt(null, null, 126 - TextUtils.lastIndexOf("", '0'), "").intern();
            byte shift = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Logger2.error(tag,
                    decryptPairs(shift, "", 23 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)).intern(), e);
        } finally {
            closeQuietly(is);
            closeQuietly(rd);
        }
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        int current = flowCounter;
        int entry = current + 51;
        flowSeed = entry % 128;
        if (entry % 2 == 0) {
            if (closeable != null) {
                current += 7;
                flowSeed = current % 128;
                int innerParity = current % 2;
                try {
                    if (innerParity != 0) {
                        closeable.close();
                        throw null;
                    }
                    closeable.close();
                } catch (Throwable e) {
                    // ignored
                }
            }
        } else {
            try {
                throw null;
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    private static boolean isOversized(String body) {
        int entry = flowCounter + 97;
        flowSeed = entry % 128;
        if (body.length() > 256) {
            int inner = flowSeed + 21;
            flowCounter = inner % 128;
            return true;
        }
        return false;
    }

    private static byte[] gzip(byte[] bytes) {
        GZIPOutputStream gzipOS = null;
        byte[] byteArray;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            gzipOS = new GZIPOutputStream(bos);
            gzipOS.write(bytes);
            gzipOS.flush();
            gzipOS.close();
            byteArray = bos.toByteArray();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            if (gzipOS != null) {
                try {
                    gzipOS.close();
                } catch (Exception ignored) {
                }
            }
        }
        int exit = flowCounter + 51;
        flowSeed = exit % 128;
        return byteArray;
    }

    private static String signBody(JSONObject json) {
        String body = json.toString();
        String signature = SignatureUtils.sign(body);
        String signedBody = body.substring(0, body.lastIndexOf('}'))
                + decryptPairs((byte) (37 - View.resolveSizeAndState(0, 0, 0)), "", 7 - TextUtils.indexOf("", "", 0, 0)).intern() + signature + decryptPairs((byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 25), "", ExpandableListView.getPackedPositionChild(0L) + 3).intern();
        int exit = flowSeed + 27;
        flowCounter = exit % 128;
        return signedBody;
    }

    public static String getBody(HttpResponse response) {
        int entry = flowCounter + 3;
        flowSeed = entry % 128;
        if (entry % 2 != 0) {
            int trap = 23 / 0;
            if (response == null) {
                return null;
            }
        } else if (response == null) {
            return null;
        }
        String body = response.body();
        int exit = flowSeed + 11;
        flowCounter = exit % 128;
        return body;
    }

    // Decodes a string by reverse lookup in the indexed alphabet.
    private static String decrypt(String encoded, int[] codes, int shift, String raw) {
        try {
            byte[] rawBytes = raw != null ? raw.getBytes("") : null;
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            String result;
            synchronized (DecodeState.lock) {
                char[] alphabet = indexedAlphabet;
                int offset = charOffset;
                if (useBytes) {
                    char[] out = new char[DecodeState.length = rawBytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        out[DecodeState.index] = (char) (alphabet[rawBytes[DecodeState.length - 1 - DecodeState.index] + shift] - offset);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[DecodeState.length = encodedChars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        out[DecodeState.index] = (char) (alphabet[encodedChars[DecodeState.length - 1 - DecodeState.index] - shift] - offset);
                        DecodeState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    out[DecodeState.index] = (char) (alphabet[codes[DecodeState.length - 1 - DecodeState.index] - shift] - offset);
                    DecodeState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string two characters at a time using a square substitution grid.
    private static String decryptPairs(byte shift, String encoded, int length) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairDecodeState.lock) {
            char[] alphabet = pairAlphabet;
            char size = gridSize;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (encodedChars[length] - shift);
            }
            if (length > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < length) {
                    PairDecodeState.first = encodedChars[PairDecodeState.index];
                    PairDecodeState.second = encodedChars[PairDecodeState.index + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        out[PairDecodeState.index] = (char) (PairDecodeState.first - shift);
                        out[PairDecodeState.index + 1] = (char) (PairDecodeState.second - shift);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / size;
                        PairDecodeState.firstColumn = PairDecodeState.first % size;
                        PairDecodeState.secondRow = PairDecodeState.second / size;
                        PairDecodeState.secondColumn = PairDecodeState.second % size;
                        if (PairDecodeState.firstColumn == PairDecodeState.secondColumn) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + size - 1) % size;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + size - 1) % size;
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            out[PairDecodeState.index] = alphabet[firstIndex];
                            out[PairDecodeState.index + 1] = alphabet[secondIndex];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstColumn = (PairDecodeState.firstColumn + size - 1) % size;
                            PairDecodeState.secondColumn = (PairDecodeState.secondColumn + size - 1) % size;
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            out[PairDecodeState.index] = alphabet[firstIndex];
                            out[PairDecodeState.index + 1] = alphabet[secondIndex];
                        } else {
                            int firstIndex = PairDecodeState.firstRow * size + PairDecodeState.secondColumn;
                            int secondIndex = PairDecodeState.secondRow * size + PairDecodeState.firstColumn;
                            out[PairDecodeState.index] = alphabet[firstIndex];
                            out[PairDecodeState.index + 1] = alphabet[secondIndex];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
