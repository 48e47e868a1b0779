/*
 * Builds one JSON report and hands it to a WebViewTracker. sendReport fills in the sender's id, a
 * time value from decodeString, the label given at construction and an optional flag. It then
 * passes the object, the sender's view, the tracker's active state and the extra object to that
 * tracker's report method.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewReportTask extends Task {
    private String label;
    private Object extra;
    private ReportSender sender;

    WebViewReportTask(ReportSender reportSender, String label, Object obj) {
        this.sender = reportSender;
        this.label = label;
        this.extra = obj;
    }

    private static long xorKey = 7815998009041492461L;

    // Decodes an obfuscated string constant.
    static private String decodeString(String value, int keySize) {
        char[] array = value != null ? value.toCharArray() : null;

        // XorState's key and index are shared static fields, so the whole loop holds its lock to
        // keep concurrent decodes from overwriting each other's index.
        synchronized (XorState.lock) {
            String result;
            XorState.key = keySize;
            char[] outValue = new char[array.length];
            for (XorState.index = 0; XorState.index < array.length; XorState.index++) {
                // Each char is XORed with key times its position and with xorKey, and the char
                // cast keeps only the low 16 bits.
                outValue[XorState.index] = (char) (array[XorState.index] ^ (XorState.key *
                        XorState.index) ^ xorKey);
            }
            result = new String(outValue);
            return result;
        }
    }

    @Override
    public final void sendReport() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ConfigKeys.KEY_ID, this.sender.id);
            jSONObject.put(ConfigKeys.KEY_TIME, decodeString("", KeyEvent.keyCodeFromString("") + 3413).intern());
            jSONObject.put(ConfigKeys.KEY_TYPE, this.label);
            // The flag key is written only when true, so a false flag leaves it out of the JSON.
            if (this.sender.flag) {
                jSONObject.put(ConfigKeys.KEY_FLAG, true);
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the report below is still sent with whatever
            // fields were already put.
            float length = PointF.length(0.0F, 0.0F);
            Logger2.logWarning(decodeString("", 56383 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), decodeString("", 8581 - TextUtils.getTrimmedLength("")).intern() + e.getLocalizedMessage());
        }
        this.sender.listener.tracker.report(jSONObject, this.sender.view, WebViewTracker.getTrackerState(this.sender.listener.tracker), this.extra);
    }
}
