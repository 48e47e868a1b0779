package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsEntry implements Comparable {
    // Call counters updated on every access; some branches throw depending on their parity.
    private static int sSeed = 1;
    private static int sTick;
    private static char[] sAnchorPoint = {};
    private ConfigSource2 source;

    @Override
    public final int compareTo(Object obj) {
        int i = sSeed + 63;
        sTick = i % 128;
        SettingsEntry settingsEntry = (SettingsEntry) obj;
        if (i % 2 != 0) {
            compareByTimestamp(settingsEntry);
            throw null;
        }
        return compareByTimestamp(settingsEntry);
    }

    public SettingsEntry(ConfigSource2 configSource) {
        this.source = configSource;
    }

    public final synchronized JSONObject getJson() {
        int i = sSeed + 97;
        sTick = i % 128;
        JSONObject json;
        if (i % 2 != 0) {
            json = this.source.getJson();
            int unused = 31 / 0;
        } else {
            json = this.source.getJson();
        }
        int j = sTick + 61;
        sSeed = j % 128;
        return json;
    }

    public final synchronized void report(int i) {
        int j = sSeed + 25;
        sTick = j % 128;
        if (this.source.getJson() != null) {
            int k = sSeed + 73;
            sTick = k % 128;
            if (k % 2 != 0) {
                EventReporter2.report(this.source.getJson(), i, trackedKeys());
                throw null;
            }
            EventReporter2.report(this.source.getJson(), i, trackedKeys());
        }
    }

    private static List<String> trackedKeys() {
        int i = sTick + 75;
        sSeed = i % 128;
        List<String> list = Arrays.asList(new String[]{ConfigKeys.TRACKED_KEY});
        int j = sTick + 97;
        sSeed = j % 128;
        return list;
    }

    public final ConfigSource2 getSource() {
        int i = sSeed + 27;
        int tick = sTick = i % 128;
        ConfigSource2 configSource = this.source;
        int j = tick + 15;
        sSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return configSource;
    }

    private long getTimestamp() {
        int i = sTick + 109;
        sSeed = i % 128;
        JSONObject json;
        String key;
        if (i % 2 == 0) {
            json = getJson();
            key = decode(false, new int[]{}, "\u0001\u0001");
        } else {
            json = getJson();
            key = decode(true, new int[]{}, "\u0001\u0001");
        }
        long timestamp = json.optLong(key.intern());
        int j = sTick + 125;
        sSeed = j % 128;
        if (j % 2 == 0) {
            int unused = 40 / 0;
        }
        return timestamp;
    }

    private long getPriority() {
        int i = sTick + 41;
        sSeed = i % 128;
        JSONObject json;
        String key;
        if (i % 2 == 0) {
            json = getJson();
            key = decode(false, new int[]{}, "");
        } else {
            json = getJson();
            key = decode(true, new int[]{}, "");
        }
        long priority = json.optInt(key.intern());
        int j = sSeed + 71;
        sTick = j % 128;
        return priority;
    }

    private String getSourceId() {
        int i = sTick + 31;
        sSeed = i % 128;
        if (i % 2 == 0) {
            this.source.getId();
            throw null;
        }
        String id = this.source.getId();
        int j = sTick + 13;
        sSeed = j % 128;
        return id;
    }

    public final String getLabel() {
        int i = sSeed + 65;
        sTick = i % 128;
        String label = getJson().optString(decode(false, new int[]{}, "").intern());
        int j = sTick + 55;
        sSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return label;
    }

    public final String getDescription() {
        int i = sSeed + 7;
        sTick = i % 128;
        String description = getJson().optString(decode(false, new int[]{}, "\u0001\u0001\u0001").intern(), null);
        int j = sSeed + 49;
        sTick = j % 128;
        if (j % 2 != 0) {
            int unused = 12 / 0;
        }
        return description;
    }

    public final void setData(String data) {
        int i = sTick + 39;
        sSeed = i % 128;
        try {
            JSONObject json;
            String key;
            if (i % 2 == 0) {
                json = getJson();
                key = decode(true, new int[]{}, "\u0001\u0001\u0001");
            } else {
                json = getJson();
                key = decode(false, new int[]{}, "\u0001\u0001\u0001");
            }
            json.put(key.intern(), data);
        } catch (JSONException unused) {
        }
    }

    @Override
    public final String toString() {
        int i = sSeed + 111;
        sTick = i % 128;
        String text = getJson().toString();
        int j = sSeed + 35;
        sTick = j % 128;
        if (j % 2 != 0) {
            ((SettingsEntry) null).superHashCode();
            throw null;
        }
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = sSeed + 57;
        int tick = i % 128;
        sTick = tick;
        if (this == obj) {
            sSeed = (tick + 45) % 128;
            tick += 7;
            sSeed = tick % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            SettingsEntry settingsEntry = (SettingsEntry) obj;
            boolean equal = getSourceId().equals(settingsEntry.getSourceId());
            int j = sSeed + 51;
            sTick = j % 128;
            if (j % 2 != 0) {
                int unused = 38 / 0;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (getSourceId() != null) {
            int i = sSeed + 3;
            sTick = i % 128;
            return getSourceId().hashCode();
        }
        int i = sTick + 87;
        sSeed = i % 128;
        return 0;
    }

    private int compareByTimestamp(SettingsEntry settingsEntry) {
        long timestamp = getTimestamp();
        long timestamp2 = settingsEntry.getTimestamp();
        if (timestamp < timestamp2) {
            int i = sSeed + 51;
            sTick = i % 128;
            return -1;
        }
        if (timestamp == timestamp2) {
            int i = sSeed + 71;
            sTick = i % 128;
            return compareByPriority(settingsEntry);
        }
        int i = sTick + 31;
        sSeed = i % 128;
        return 1;
    }

    private int compareByPriority(SettingsEntry settingsEntry) {
        int i = sSeed + 47;
        sTick = i % 128;
        long priority = getPriority();
        long priority2 = settingsEntry.getPriority();
        if (priority < priority2) {
            int j = sSeed + 45;
            sTick = j % 128;
            return -1;
        }
        if (priority == priority2) {
            int j = sTick + 3;
            sSeed = j % 128;
            return 0;
        }
        return 1;
    }

    // Rebuilds a string from the shared character table using the given offsets, mask, rotation and shift.
    private static String decode(boolean reverse, int[] params, String mask) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (DecodeState.LOCK) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = sAnchorPoint;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (DecodeState.index < length) {
                        if (maskBytes[DecodeState.index] == 1) {
                            unmasked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            unmasked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = unmasked[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = unmasked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
