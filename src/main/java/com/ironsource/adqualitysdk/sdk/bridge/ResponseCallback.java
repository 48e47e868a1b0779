/*
 * Handles the outcome of a request made for a ResponseHandler. A 2xx status logs, adds each
 * settings entry's source to the manager's sources, and posts ResponseSuccessTask. A 403 posts a
 * ForbiddenEntryTask for every registry entry while holding the manager's monitor. Any other
 * status is logged with its code and message. Every non-2xx status then posts ResponseFailureTask.
 * onError posts ResponseErrorTask. Strings are decoded through the alphabet table as in
 * ExceptionLoggingTask, with offset 96.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.List;

final class ResponseCallback implements ResponseListener {
    private static int branchState = 1;
    private static int branchSeed;
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int offset = 96;
    private static char[] alphabet = {};
    final ResponseHandler outer;

    ResponseCallback(ResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void onResponse(HttpResponse response) throws UnsupportedEncodingException {
        int statusCode = response.getResult().getStatusCode();
        String message = response.getResult().getMessage();
        // The range is inclusive, so 204 counts as success but 300 does not.
        if (statusCode >= 200 && statusCode <= 299) {
            // TextUtils.indexOf("", '0') is -1, so this shift is 127. getOffsetBefore("", 0) is 0,
            // so the next shift is also 127.
            Logger2.log(decode(126 - TextUtils.indexOf("", '0'), null, null,
                    "").intern(),
                    decode(TextUtils.getOffsetBefore("", 0) + 127, null, null,
                    "")
                    .intern(), this.outer.error);
            // The cast is unchecked, so an item that is not a SettingsEntry throws
            // ClassCastException inside the loop.
            for (SettingsEntry entry : (List<SettingsEntry>) this.outer.items) {
                // Sources are added on the calling thread before the success task is posted.
                AppLifecycleManager.getSources(this.outer.manager).add(entry.getSource());
            }
            Dispatcher.post(new ResponseSuccessTask(this, response));
            // Returning here keeps a success from also posting ResponseFailureTask.
            return;
        }
        if (statusCode == 403) {
            // Holding the manager's monitor keeps code that also locks the manager from
            // interleaving with this loop.
            synchronized (this.outer.manager) {
                for (Registry.Entry entry : AppLifecycleManager.getEntries(this.outer.manager)) {
                    Dispatcher.post(new ForbiddenEntryTask(entry));
                }
            }
        } else {
            // Color.red(0) is 0, so the shift is 127. The log line is a decoded prefix, the
            // status, a decoded separator and the message.
            Logger2.log(decode(Color.red(0) + 127, null, null, "").intern(),
                    new StringBuilder()
                    .append(decode((ViewConfiguration.getTapTimeout() >> 16) + 127, null, null,
                    "")
                    .intern()).append(statusCode)
                    .append(decode((ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, null, "").intern())
                    .append(message).toString());
        }
        // Both 403 and other non-2xx statuses reach this line, so each failure posts exactly one
        // ResponseFailureTask.
        Dispatcher.post(new ResponseFailureTask(this, response, statusCode, message));
    }

    @Override
    public final void onError(HttpResponse response, String reason) {
        Dispatcher.post(new ResponseErrorTask(this, response, reason));
        // branchSeed is never assigned in this class and stays 0, so next is 105, which is odd,
        // and branchState becomes 105.
        int next = branchSeed + 105;
        branchState = next % 128;
        if (next % 2 == 0) {
            int crash = 96 / 0;
        }
    }

    // Decodes an obfuscated string constant by reverse lookup in the alphabet table.
    private static String decode(int shift, int[] codes, String chars, String bytes) throws UnsupportedEncodingException {
        byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
        char[] charInput = chars != null ? chars.toCharArray() : null;
        String decoded;
        synchronized (DecodeState2.sLock) {
            char[] alphabet = ResponseCallback.alphabet;
            int offset = ResponseCallback.offset;
            // Both flags start true and are never reassigned here, so the byte branch is taken.
            if (useBytes) {
                char[] out = new char[DecodeState2.sLen = byteInput.length];
                DecodeState2.sPos = 0;
                while (DecodeState2.sPos < DecodeState2.sLen) {
                    // Each byte plus shift indexes the alphabet, 96 is subtracted, and the input
                    // is read back to front.
                    out[DecodeState2.sPos] = (char) (alphabet[byteInput[DecodeState2.sLen - 1 - DecodeState2.sPos] + shift] - offset);
                    DecodeState2.sPos++;
                }
                return new String(out);
            }
            if (useChars) {
                char[] out = new char[DecodeState2.sLen = charInput.length];
                DecodeState2.sPos = 0;
                while (DecodeState2.sPos < DecodeState2.sLen) {
                    out[DecodeState2.sPos] = (char) (alphabet[charInput[DecodeState2.sLen - 1 - DecodeState2.sPos] - shift] - offset);
                    DecodeState2.sPos++;
                }
                return new String(out);
            }
            char[] out = new char[DecodeState2.sLen = codes.length];
            DecodeState2.sPos = 0;
            while (DecodeState2.sPos < DecodeState2.sLen) {
                out[DecodeState2.sPos] = (char) (alphabet[codes[DecodeState2.sLen - 1 - DecodeState2.sPos] - shift] - offset);
                DecodeState2.sPos++;
            }
            decoded = new String(out);
        }
        return decoded;
    }
}
