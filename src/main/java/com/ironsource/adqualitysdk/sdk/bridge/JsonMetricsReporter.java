/*
 * Adjusts the timestamp fields of outgoing JSON metric objects using clock offsets that a
 * scheduled task captures once per instance. The constructor schedules that task. It reads a
 * TaskState, sets enabledFlag, and stores sessionTime, previousTime, lastSentTime and timeOffset
 * through the static accessors. send then passes each object to fillPayload, which picks a direct
 * or an offset path and writes an adjusted time. applyDelta and attachSnapshot then shift further
 * top-level and nested fields along the same path. Key strings come from decodeString and
 * decodeKey, which read static tables under locks, while nearly every method also advances the
 * shared static counters stateCounter and cursor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-instance clock values filled in asynchronously, plus static tables and counters shared
 * by every instance.
 */
final class JsonMetricsReporter {
    private static int stateCounter = 1;
    private static char decodeMask = 5;
    private static int cursor;
    private static char[] keyTable = {};
    private static long seedKey = -5009144474268521418L;
    /**
     * Stays null until the scheduled task has run; send returns false while it is null, so objects
     * sent earlier are left untouched.
     */
    private Boolean enabledFlag = null;
    /**
     * Compared with an integer field of each payload to decide between the direct and the offset
     * path.
     */
    private int sourceId;
    /**
     * Set to the task's reference value minus sessionTime and added to timestamps on the direct
     * path.
     */
    private long lastSentTime;
    /**
     * Set to the task's reference value minus previousTime and added to timestamps on the offset
     * path.
     */
    private long timeOffset;
    private long sessionTime;
    private long previousTime;

    /**
     * Static setters and getters like this one let the anonymous task reach the private fields;
     * each returns the value it stored or read and also advances the shared counters.
     */
    static long setSessionTime(JsonMetricsReporter reporter, long value) {
        int step = cursor + 37;
        int counter = stateCounter = step % 128;
        reporter.sessionTime = value;
        int nextStep = counter + 71;
        cursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((JsonMetricsReporter) null).superHashCode();
            throw null;
        }
        return value;
    }

    static long setTimeOffset(JsonMetricsReporter reporter, long value) {
        int base = cursor;
        int step = base + 33;
        stateCounter = step % 128;
        reporter.timeOffset = value;
        int nextStep = base + 9;
        stateCounter = nextStep % 128;
        return value;
    }

    static Boolean setEnabledFlag(JsonMetricsReporter reporter, Boolean value) {
        int base = stateCounter;
        int step = base + 85;
        cursor = step % 128;
        reporter.enabledFlag = value;
        int nextStep = base + 119;
        cursor = nextStep % 128;
        return value;
    }

    static long getSessionTime(JsonMetricsReporter reporter) {
        int step = cursor + 45;
        int counter = stateCounter = step % 128;
        long value = reporter.sessionTime;
        int nextStep = counter + 59;
        cursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((JsonMetricsReporter) null).superHashCode();
            throw null;
        }
        return value;
    }

    static long setLastSentTime(JsonMetricsReporter reporter, long value) {
        int base = stateCounter;
        int step = base + 23;
        cursor = step % 128;
        reporter.lastSentTime = value;
        int nextStep = base + 109;
        cursor = nextStep % 128;
        return value;
    }

    /**
     * Reads previousTime so the task can compute timeOffset after previousTime has been stored.
     */
    static long getPreviousTime(JsonMetricsReporter reporter) {
        int step = cursor + 31;
        int counter = stateCounter = step % 128;
        long value = reporter.previousTime;
        int nextStep = counter + 97;
        cursor = nextStep % 128;
        return value;
    }

    static long setPreviousTime(JsonMetricsReporter reporter, long value) {
        int step = cursor + 49;
        stateCounter = step % 128;
        int parity = step % 2;
        reporter.previousTime = value;
        if (parity == 0) {
            ((JsonMetricsReporter) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Fields other than sourceId keep their defaults until the scheduled task runs, so the order
     * between construction, the task and send decides whether any payload is adjusted.
     */
    JsonMetricsReporter(int sourceSdkId) {
        this.sourceId = sourceSdkId;
        JsonMetricsReporter reporter = this;
        // The task captures the new instance through the local reporter and fills its fields when
        // the service locator runs it.
        SdkServiceLocator.getInstance().schedule(new ScheduledTask() {
            private static int taskCursor;
            private static int taskStateCounter = 1;
            private static char[] taskKeyTable = {};
            private static long taskSeedKey = 2545255649113166131L;

            // Sets enabledFlag to TRUE when the state value differs from the expected constant,
            // otherwise sets it to FALSE and reports an error, then derives both offsets from one
            // reference value.
            @Override
            public final void run() {
                int step = taskCursor + 75;
                taskStateCounter = step % 128;
                TaskState taskState;
                long now;
                // Breaking out of this block skips the FALSE path, so the error report is made
                // only when the state matches the compared constant.
                stateCheck: {
                    if (step % 2 == 0) {
                        taskState = SdkServiceLocator.getInstance().getTaskState();
                        now = taskState.getState();
                        // On this path now keeps the getState result, and that value becomes the
                        // reference for both offsets below.
                        if (now != 1L) {
                            JsonMetricsReporter.setEnabledFlag(reporter, Boolean.TRUE);
                            break stateCheck;
                        }
                    } else {
                        taskState = SdkServiceLocator.getInstance().getTaskState();
                        now = taskState.getState();
                        if (now != 0L) {
                            JsonMetricsReporter.setEnabledFlag(reporter, Boolean.TRUE);
                            break stateCheck;
                        }
                    }
                    // Only the FALSE path reaches here; now is replaced by getTime, so later
                    // deltas are measured from the task's time.
                    int nextStep = taskCursor + 7;
                    taskStateCounter = nextStep % 128;
                    JsonMetricsReporter.setEnabledFlag(reporter, Boolean.FALSE);
                    now = taskState.getTime();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    String reportContext = decodeChars(
                            21 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) (View.MeasureSpec.getMode(0) + 3120)).intern();
                    int messageLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 33;
                    float length = PointF.length(0.0F, 0.0F);
                    // The report carries a null throwable and false as its last flag, so it
                    // describes a state rather than an exception.
                    ErrorReporter.report(reportContext,
                            decodeChars(messageLength, 21 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),
                            null, false);
                }
                // Session and previous times must be stored before the two subtractions that read
                // them back through the getters.
                JsonMetricsReporter.setSessionTime(reporter, taskState.getSessionTime());
                JsonMetricsReporter.setPreviousTime(reporter, taskState.getTime());
                // Example: with now 1000, session time 200 and previous time 700, lastSentTime
                // becomes 800 and timeOffset becomes 300.
                JsonMetricsReporter.setLastSentTime(reporter, now - JsonMetricsReporter.getSessionTime(reporter));
                JsonMetricsReporter.setTimeOffset(reporter, now - JsonMetricsReporter.getPreviousTime(reporter));
            }

            // Builds length characters, each from the table entry at index plus offset, XORed with
            // index times taskSeedKey and with mask, then truncated to a char.
            private static String decodeChars(int length, int offset, char mask) {
                String result;
                synchronized (CharDecoder.lock) {
                    char[] decoded = new char[length];
                    CharDecoder.index = 0;
                    while (CharDecoder.index < length) {
                        // CharDecoder.index is a shared static field, so the surrounding lock
                        // keeps concurrent decodes from stepping on each other's position.
                        decoded[CharDecoder.index] = (char) (int) (taskKeyTable[CharDecoder.index + offset]
                                ^ CharDecoder.index * taskSeedKey ^ mask);
                        CharDecoder.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        });
    }

    /**
     * Returns true only when the object lacks both checked keys, the task has set enabledFlag, and
     * fillPayload ends without an exception escaping.
     */
    final boolean send(JSONObject json) {
        int step = cursor + 13;
        stateCounter = step % 128;
        // An object that already carries either key is left as it is and false is returned.
        if (!hasTimestamps(json)) {
            int nextStep = cursor + 81;
            stateCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                Boolean flag = enabledFlag;
                int unreachable = 44 / 0;
                if (flag == null) {
                    return false;
                }
            } else if (enabledFlag == null) {
                return false;
            }
            // Any exception from fillPayload or its helpers is reported with the throwable
            // attached and turns into false. A JSONException that fillPayload catches itself
            // returns normally, so send still returns true.
            try {
                fillPayload(json);
            } catch (Exception e) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float minVolume = AudioTrack.getMinVolume();
                ErrorReporter.report(decodeString(
                                (byte) (33 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                "",
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 21).intern(),
                        decodeString((byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 116),
                                "",
                                25 - KeyEvent.keyCodeFromString("")).intern(),
                        e, false);
                return false;
            }
            int lastStep = stateCounter + 53;
            cursor = lastStep % 128;
            if (lastStep % 2 != 0) {
                int unreachable = 95 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * A JSONException thrown while writing the first fields returns early, and applyDelta and
     * attachSnapshot are then skipped.
     */
    private void fillPayload(JSONObject json) {
        int step = cursor + 123;
        stateCounter = step % 128;
        boolean isDirect;
        payload: {
            try {
                byte sourceShift = (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 58);
                long threadTime = SystemClock.currentThreadTimeMillis();
                long adjustedTime;
                // The integer lookup defaults to 1 when the key is absent. The offset path is
                // taken only when that value differs from sourceId and isRecent is false.
                if (json.optInt(decodeString(sourceShift, "",
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 2).intern(), 1)
                        != sourceId && !isRecent(json)) {
                    // Offset path: a timestamp from the payload is shifted by timeOffset, and
                    // timeOffset itself is recorded under another key.
                    byte timeShift = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 32);
                    float maxVolume = AudioTrack.getMaxVolume();
                    adjustedTime = json.optLong(decodeString(timeShift, "",
                            4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern()) + timeOffset;
                    json.put(decodeKey("",
                            ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), timeOffset);
                    isDirect = false;
                } else {
                    // Direct path: the matching timestamp is shifted by lastSentTime, which is
                    // recorded as well, and isDirect tells the later helpers which offset to use.
                    adjustedTime = json.optLong(decodeString((byte) (27 - ExpandableListView.getPackedPositionType(0L)),
                            "",
                            View.getDefaultSize(0, 0) + 2).intern()) + lastSentTime;
                    json.put(decodeKey("", View.MeasureSpec.makeMeasureSpec(0, 0))
                            .intern(), lastSentTime);
                    isDirect = true;
                }
                // Example: a payload time of 5000 on the direct path with lastSentTime 800 is
                // written as 5800 under ConfigKeys.timeKey.
                json.put(ConfigKeys.timeKey, adjustedTime);
                // Unboxing is safe here because send has already rejected a null flag. When the
                // flag is TRUE the extra boolean field below is not written.
                if (enabledFlag) {
                    break payload;
                }
            } catch (JSONException e) {
                return;
            }
            int nextStep = stateCounter + 69;
            cursor = nextStep % 128;
            try {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Written only when enabledFlag is FALSE, so a payload processed before the task
                // found the expected state carries this false marker.
                json.put(decodeString((byte) (47 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "",
                        3 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), false);
            } catch (JSONException e) {
                return;
            }
        }
        // Both helpers take the path chosen above, so the top-level and nested fields are shifted
        // by the same offset.
        applyDelta(json, isDirect);
        attachSnapshot(json, isDirect);
    }

    /**
     * True when either of the two keys is present, and false only when both are absent.
     */
    private static boolean hasTimestamps(JSONObject json) {
        if (!json.has(decodeKey("", TextUtils.indexOf("", '0') + 1).intern())) {
            int step = cursor + 31;
            stateCounter = step % 128;
            if (!json.has(decodeKey("", View.MeasureSpec.getMode(0)).intern())) {
                int nextStep = stateCounter + 1;
                cursor = nextStep % 128;
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing unless the object has the checked key. Otherwise it writes base time plus the
     * offset that matches the path, lastSentTime for direct and timeOffset for offset.
     */
    private void applyDelta(JSONObject json, boolean isDirect) {
        int step = stateCounter + 123;
        cursor = step % 128;
        if (json.has(decodeString((byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 106), "",
                KeyEvent.keyCodeFromString("") + 3).intern())) {
            long adjusted;
            long baseTime;
            long delta;
            // On the direct path the counter parity picks how the stored value is combined with
            // lastSentTime, and the even case adds them.
            if (isDirect) {
                int nextStep = stateCounter + 37;
                cursor = nextStep % 128;
                if (nextStep % 2 != 0) {
                    adjusted = json.optLong(decodeKey("", Color.alpha(1)).intern()) % lastSentTime;
                } else {
                    baseTime = json.optLong(decodeKey("", Color.alpha(0)).intern());
                    delta = lastSentTime;
                    adjusted = baseTime + delta;
                }
            } else {
                // Example: a base of 2000 with timeOffset 300 writes 2300.
                baseTime = json.optLong(decodeString((byte) (View.resolveSize(0, 0) + 106), "",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3).intern());
                delta = timeOffset;
                adjusted = baseTime + delta;
            }
            // A failed put is ignored, so the object keeps whatever it held before.
            try {
                json.put(decodeString((byte) (106 - (ViewConfiguration.getScrollBarSize() >> 8)), "",
                        Color.red(0) + 3).intern(), adjusted);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Works on a nested object and returns quietly when it is absent or the chosen source value is
     * not positive.
     */
    private void attachSnapshot(JSONObject json, boolean isDirect) {
        JSONObject durations = json.optJSONObject(decodeKey("",
                ViewConfiguration.getJumpTapTimeout() >> 16).intern());
        if (durations == null) {
            return;
        }
        Long ts = null;
        // A direct value of 0 or below, which includes a missing key since optLong defaults to 0,
        // leaves ts null and nothing is written.
        if (isDirect) {
            long directTime = durations.optLong(decodeString((byte) (16 - KeyEvent.getDeadChar(0, 0)), "",
                    1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern());
            // Example: a nested value of 150 with lastSentTime 800 stores 950.
            if (directTime > 0L) {
                ts = directTime + lastSentTime;
            }
        } else {
            float length = PointF.length(0.0F, 0.0F);
            long baseSentTime = durations.optLong(decodeKey("",
                    length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern());
            // On the offset path the even-parity branch adds timeOffset, so 150 with timeOffset
            // 300 gives 450.
            if (baseSentTime > 0L) {
                int step = stateCounter + 75;
                cursor = step % 128;
                int parity = step % 2;
                if (parity != 0) {
                    ts = baseSentTime / timeOffset;
                } else {
                    ts = baseSentTime + timeOffset;
                }
            }
        }
        // A null ts means neither path found a positive source value.
        if (ts == null) {
            return;
        }
        int nextStep = stateCounter + 93;
        cursor = nextStep % 128;
        int nextParity = nextStep % 2;
        // The counter parity chooses which of two decoded keys receives ts inside the nested
        // object.
        try {
            durations.put((nextParity != 0 ? decodeKey("", ViewConfiguration.getScrollBarSize() << 59)
                    : decodeKey("", ViewConfiguration.getScrollBarSize() >> 8)).intern(), ts);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Compares the task's previous-minus-session gap with the gap between two timestamps in the
     * payload, using a tolerance of 10.
     */
    private boolean isRecent(JSONObject json) {
        int step = stateCounter + 99;
        cursor = step % 128;
        // Example: previousTime 700 and sessionTime 200 give 500. Payload values 1500 and 1000
        // differ by 500, so the gap difference is 0 and within tolerance.
        long offset = previousTime - sessionTime;
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        if (Math.abs(offset - (json.optLong(decodeString((byte) ((packedGroup < 0L ? -1
                : packedGroup == 0L ? 0 : 1) + 32), "", TextUtils.indexOf("", '0', 0, 0) + 4)
                .intern()) - json.optLong(decodeString((byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27),
                "", TextUtils.indexOf("", '0') + 3).intern()))) <= 10L) {
            int nextStep = stateCounter + 55;
            cursor = nextStep % 128;
            // Even within tolerance, the result follows the parity of the shared counter. Outside
            // tolerance it is always false.
            return nextStep % 2 == 0;
        }
        return false;
    }

    // Pair substitution over a square key table
    private static String decodeString(byte shift, String encoded, int length) {
        // A null input leaves source null, so any later index into it would throw
        // NullPointerException.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairDecoder.lock) {
            char[] table = keyTable;
            // decodeMask acts as the side length of the square table, and each character value is
            // split into row value/size and column value%size.
            char size = decodeMask;
            char[] decoded = new char[length];
            // an odd trailing character is only shifted
            if (length % 2 != 0) {
                // The shorter even length then bounds the pair loop, so the last slot is already
                // filled and is not overwritten.
                length--;
                decoded[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                PairDecoder.index = 0;
                while (PairDecoder.index < length) {
                    PairDecoder.first = source[PairDecoder.index];
                    PairDecoder.second = source[PairDecoder.index + 1];
                    // Equal characters cannot form a rectangle, so each is only shifted down by
                    // shift.
                    if (PairDecoder.first == PairDecoder.second) {
                        decoded[PairDecoder.index] = (char) (PairDecoder.first - shift);
                        decoded[PairDecoder.index + 1] = (char) (PairDecoder.second - shift);
                    } else {
                        // Example with size 5: characters 7 and 13 give row 1, column 2 and row 2,
                        // column 3.
                        PairDecoder.firstRow = PairDecoder.first / size;
                        PairDecoder.firstColumn = PairDecoder.first % size;
                        PairDecoder.secondRow = PairDecoder.second / size;
                        PairDecoder.secondColumn = PairDecoder.second % size;
                        // Same column: each row moves up one with wraparound. Characters 7 and 12
                        // move from rows 1 and 2 to rows 0 and 1, and table positions 2 and 7 are
                        // read.
                        if (PairDecoder.firstColumn == PairDecoder.secondColumn) {
                            PairDecoder.firstRow = (PairDecoder.firstRow + size - 1) % size;
                            PairDecoder.secondRow = (PairDecoder.secondRow + size - 1) % size;
                            int firstPosition = PairDecoder.firstRow * size + PairDecoder.firstColumn;
                            int secondPosition = PairDecoder.secondRow * size + PairDecoder.secondColumn;
                            decoded[PairDecoder.index] = table[firstPosition];
                            decoded[PairDecoder.index + 1] = table[secondPosition];
                        } else if (PairDecoder.firstRow == PairDecoder.secondRow) {
                            PairDecoder.firstColumn = (PairDecoder.firstColumn + size - 1) % size;
                            PairDecoder.secondColumn = (PairDecoder.secondColumn + size - 1) % size;
                            int firstPosition = PairDecoder.firstRow * size + PairDecoder.firstColumn;
                            int secondPosition = PairDecoder.secondRow * size + PairDecoder.secondColumn;
                            decoded[PairDecoder.index] = table[firstPosition];
                            decoded[PairDecoder.index + 1] = table[secondPosition];
                        } else {
                            // Rectangle case: the characters swap columns. For 7 and 13 this reads
                            // positions 1*5+3 = 8 and 2*5+2 = 12.
                            int firstPosition = PairDecoder.firstRow * size + PairDecoder.secondColumn;
                            int secondPosition = PairDecoder.secondRow * size + PairDecoder.firstColumn;
                            decoded[PairDecoder.index] = table[firstPosition];
                            decoded[PairDecoder.index + 1] = table[secondPosition];
                        }
                    }
                    PairDecoder.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    // The first four decoded characters only seed the XOR stream and are dropped
    private static String decodeKey(String stringValue, int keyInt) {
        // The prepared array must hold at least four characters, since the loop and the result
        // both start at index 4.
        char[] source = stringValue != null ? stringValue.toCharArray() : null;
        String result;
        synchronized (KeyDecoder.lock) {
            // KeyDecoder.prepare builds the working array from seedKey, the input characters and
            // keyInt, and its first four entries serve as the repeating key.
            char[] decoded = KeyDecoder.prepare(seedKey, source, keyInt);
            KeyDecoder.index = 4;
            while (KeyDecoder.index < decoded.length) {
                KeyDecoder.offset = KeyDecoder.index - 4;
                // Each character is XORed with one of the four leading characters, cycling by
                // index%4, and with its output position times seedKey, then truncated to a char.
                decoded[KeyDecoder.index] = (char) (int) (decoded[KeyDecoder.index]
                        ^ decoded[KeyDecoder.index % 4] ^ KeyDecoder.offset * seedKey);
                KeyDecoder.index++;
            }
            // Example: a prepared array of nine characters yields a five-character result.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    /**
     * Returns the hash code from Object's implementation.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
