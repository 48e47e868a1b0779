/*
 * Wraps one raw configuration value, such as a JSON value, and offers typed readings of it plus
 * three flags. asBoolean and asNumber choose their result by the value's runtime type. toString
 * places a String value between two decoded delimiters. The flag setters return this, so calls can
 * be chained. stateA and stateB are static counters shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;

public final class ConfigValue {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * decryptString XORs this constant into each character.
     */
    private static long cachedFactor = 3675794903966310633L;

    /**
     * All three flags start false. setStrict can set strict either way, while lenient and ready
     * are only ever switched on, by withLenient and markReady, and nothing here clears them.
     */
    private boolean strict;
    private boolean lenient;
    private boolean ready;
    private Object value;

    /**
     * The value is stored as given and may be null.
     */
    public ConfigValue(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        int next = stateB + 89;
        stateA = next % 128;
        Object current = value;
        if (next % 2 == 0) {
            int i = 61 / 0;
        }
        return current;
    }

    /**
     * The result depends on the runtime type. null gives false, a Boolean is unboxed, an Integer
     * is true when nonzero, a String is true when non-empty, and any unlisted type gives true.
     * Example: Integer 0 gives false and "" gives false, but "0" gives true, because only
     * emptiness is tested.
     */
    public final boolean asBoolean() {
        boolean result = false;
        if (value == null) {
            int next = stateB + 51;
            stateA = next % 128;
            if (next % 2 == 0) {
                super.hashCode();
                throw null;
            }
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) this.value;
        }
        if (value instanceof Integer) {
            if (((Integer) value).intValue() != 0) {
                stateA = (stateB + 79) % 128;
                return true;
            }
            return false;
        }
        if (value instanceof Long) {
            if (((Long) value).longValue() != 0L) {
                int next = stateA + 111;
                stateB = next % 128;
                if (next % 2 == 0) {
                    result = true;
                }
            }
            return result;
        }
        if (value instanceof Double) {
            int next = stateA + 111;
            stateB = next % 128;
            if (next % 2 != 0 ? ((Double) value).doubleValue() != 1.0 : ((Double) value).doubleValue() != 0.0) {
                stateB = (stateA + 13) % 128;
                return true;
            }
            return false;
        }
        if (value instanceof String) {
            stateB = (stateA + 11) % 128;
            return !TextUtils.isEmpty((String) value);
        }
        // This line is reached by every type not tested above, for instance a JSONObject or a
        // JSONArray.
        return true;
    }

    /**
     * Integer, Long and Double values come back as Number. Anything else returns null with no
     * parsing, so the String "5" yields null.
     */
    public final Number asNumber() {
        int current = stateB;
        int next = (current + 105) % 128;
        stateA = next;
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            next += 97;
            stateB = next % 128;
            return (Long) value;
        }
        if (!(value instanceof Double)) {
            return null;
        }
        current += 67;
        stateA = current % 128;
        if (current % 2 == 0) {
            Double d = (Double) value;
            int i = 58 / 0;
            return d;
        }
        return (Double) value;
    }

    public final boolean isStrict() {
        int next = (stateA + 35) % 128;
        stateB = next;
        boolean b = strict;
        stateA = (next + 97) % 128;
        return b;
    }

    /**
     * Returns this so it can be chained with withLenient and markReady.
     */
    public final ConfigValue setStrict(boolean strict) {
        int next = (stateB + 107) % 128;
        stateA = next;
        this.strict = strict;
        stateB = (next + 119) % 128;
        return this;
    }

    public final boolean isLenient() {
        int next = (stateA + 45) % 128;
        stateB = next;
        boolean b = lenient;
        stateA = (next + 9) % 128;
        return b;
    }

    public final ConfigValue withLenient() {
        int current = stateB;
        stateA = (current + 29) % 128;
        lenient = true;
        int next = current + 7;
        stateA = next % 128;
        if (next % 2 == 0) {
            super.hashCode();
            throw null;
        }
        return this;
    }

    public final boolean isReady() {
        int current = stateB;
        stateA = (current + 37) % 128;
        boolean b = ready;
        stateA = (current + 79) % 128;
        return b;
    }

    public final ConfigValue markReady() {
        int current = (stateA + 85) % 128;
        stateB = current;
        ready = true;
        int next = current + 111;
        stateA = next % 128;
        if (next % 2 == 0) {
            super.hashCode();
            throw null;
        }
        return this;
    }

    @Override
    public final String toString() {
        stateA = (stateB + 73) % 128;
        if (value instanceof String) {
            // A String value is wrapped as delimiter + value + delimiter, using two decoded
            // strings.
            String quoted = new StringBuilder().append(decryptString("", (android.os.Process.myPid() >> 22) + 55201).intern())
                    .append(value).append(decryptString("", 55200 - (byte) KeyEvent.getModifierMetaStateMask()).intern())
                    .toString();
            int next = stateB + 109;
            stateA = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return quoted;
        }
        // Any other value goes through StringBuilder.append, so a null value prints as "null".
        return new StringBuilder().append(value).toString();
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String decryptString(String string, int positionedValue) {
        char[] encryptedCharValue = string != null ? string.toCharArray() : null;
        String result;
        synchronized (XorState.lock) {
            XorState.key = positionedValue;
            char[] decryptedValues = new char[encryptedCharValue.length];
            XorState.index = 0;
            while (XorState.index < encryptedCharValue.length) {
                decryptedValues[XorState.index] = (char) (encryptedCharValue[XorState.index] ^ XorState.index * XorState.key ^ cachedFactor);
                XorState.index++;
            }
            result = new String(decryptedValues);
        }
        return result;
    }
}
