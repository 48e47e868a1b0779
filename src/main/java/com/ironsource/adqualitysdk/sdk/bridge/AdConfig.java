/*
 * Turns a JSON configuration string into a handful of string fields plus lazily built sub-objects.
 * The constructor parses the string, reads five fields by keys that decryptA or decryptB produce,
 * and pushes every pair of one nested object into the listener Callback. getAdapter, getSettings
 * and getEntries each build their result from the kept JSONObject on the first call and return
 * that same instance afterwards. findMatch remembers its last answer together with the input it
 * was computed for. The static counters stateA and stateB are shared by all instances and
 * rewritten by the accessors.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdConfig {
    /**
     * Both counters are static, so every AdConfig instance writes the same pair. Each write stores
     * a non-negative sum modulo 128, which keeps both values in 0..127.
     */
    static int stateA = 0;
    static int stateB = 1;
    /**
     * decryptA XORs cipherKeyLong into each character. The four char constants are the additive
     * terms inside decryptB's rounds.
     */
    private static long cipherKeyLong = 4868865621034081255L;
    private static char cipherKeyA = '\u89bd';
    private static char cipherKeyB = '\u7330';
    private static char cipherKeyC = '\uf143';
    private static char cipherKeyD = '\u44bf';

    /**
     * adapter stays null until getAdapter builds it. listener is the Callback given to the
     * constructor; it receives the forwarded pairs and is also handed to the adapter.
     */
    private Callback adapter;
    private Callback listener;
    private ConfigSettings settings;
    /**
     * These two fields are findMatch's memo: the last result and the input string that produced
     * it.
     */
    private String cachedMatch;
    private String cachedMatchFor;
    private Map<String, ConfigEntry> entries;
    /**
     * The parsed source is kept so the lazy getters can read nested objects later. It stays null
     * if the constructor's string could not be parsed.
     */
    private JSONObject json;
    /**
     * This field is package-visible so the static getName and the factory inside getEntries can
     * read it directly.
     */
    String name;
    private String url;
    private String label;
    private String token;
    private String version;

    /**
     * Static reader of another instance's name field; it also moves stateA forward from stateB.
     */
    static String getName(AdConfig config) {
        int current = stateB;
        int next = current + 1;
        stateA = next % 128;
        String str = config.name;
        if (next % 2 != 0) {
            ((AdConfig) null).hashCode();
            throw null;
        }
        current += 51;
        stateA = current % 128;
        return str;
    }

    /**
     * Fields are assigned in order, so a failure partway leaves the earlier fields set and the
     * later ones null. Per org.json, optString yields an empty string for an absent key.
     */
    public AdConfig(String str, Callback callback) {
        try {
            json = new JSONObject(str);
            listener = callback;
            name = json.optString(decryptA("", 50332 - TextUtils.lastIndexOf("", '0', 0, 0)).intern());
            url = json.optString(decryptB("", Drawable.resolveOpacity(0, 0) + 11).intern());
            label = json.optString(decryptA("", 39318 - (ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1))).intern());
            token = json.optString(decryptA("", TextUtils.indexOf("", '0', 0) + 56520).intern());
            version = json.optString(decryptB("", (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)) + 6).intern());
            // The presence test means forwardEntries runs only when the key exists; otherwise the
            // listener receives nothing.
            if (json.has(decryptB("", 12 - (ExpandableListView.getPackedPositionForGroup(0) < 0 ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : 1))).intern())) {
                forwardEntries(json.optJSONObject(decryptB("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12).intern()));
            }
        } catch (Throwable th) {
            // Any Throwable from parsing or from the listener is logged rather than rethrown, so
            // construction always completes. name is null in this log call if the JSON itself
            // failed to parse.
            Logger.error(name, decryptB("", (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)) + 31).intern(), th);
        }
    }

    /**
     * Calls listener.setValue once per key, in the JSONObject's iteration order. Each value is
     * passed raw from opt, so it may be a String, Number, Boolean, JSONObject, JSONArray or
     * JSONObject.NULL.
     */
    private void forwardEntries(JSONObject jSONObject) {
        stateB = (stateA + 47) % 128;
        Iterator<String> itR = jSONObject.keys();
        while (itR.hasNext()) {
            String next = itR.next();
            listener.setValue(next, jSONObject.opt(next));
            stateB = (stateA + 53) % 128;
        }
    }

    /**
     * Instance form of the static getName. It returns whatever the constructor stored: an empty
     * string when the key was absent, or null if parsing failed before this field was set.
     */
    public final String getName() {
        int current = stateA;
        stateB = (current + 109) % 128;
        String str = name;
        stateB = (current + 115) % 128;
        return str;
    }

    public final String getUrl() {
        int current = stateA;
        stateB = (current + 103) % 128;
        String str = url;
        int next = current + 13;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return str;
    }

    public final String getLabel() {
        int next = stateA + 71;
        stateB = next % 128;
        String str = label;
        if (next % 2 == 0) {
            int i = 20 / 0;
        }
        return str;
    }

    public final String getToken() {
        int current = stateB;
        int next = current + 123;
        stateA = next % 128;
        if (next % 2 != 0) {
            super.hashCode();
            throw null;
        }
        String str = token;
        current += 73;
        stateA = current % 128;
        return str;
    }

    public final String getVersion() {
        int next = stateB + 95;
        stateA = next % 128;
        if (next % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return version;
    }

    /**
     * On the first call this builds a Callback from three inputs: a map produced by
     * EventReporter2.mapObject, whose values AdConfigEntryFactory creates with this config bound,
     * the listener, and the flag true. It then adds the items mapped from a nested array by
     * ArrayEntryFactory. Later calls skip the build and return the same object.
     */
    public final Callback getAdapter() {
        stateB = (stateA + 79) % 128;
        if (adapter == null) {
            (adapter = new Callback(EventReporter2.mapObject(json.optJSONObject(decryptA("", (android.os.Process.myTid() >> 22) + 23857).intern()), new AdConfigEntryFactory(this)), listener, true))
                    .addAll(EventReporter2.mapArray(json.optJSONArray(decryptB("", 7 - (KeyEvent.getMaxKeyCode() >> 16)).intern()), new ArrayEntryFactory()));
        }
        Callback result = adapter;
        stateA = (stateB + 33) % 128;
        return result;
    }

    public final ConfigSettings getSettings() {
        int next = stateA + 39;
        stateB = next % 128;
        if (next % 2 == 0) {
            super.hashCode();
            throw null;
        }
        if (settings == null) {
            // optJSONObject returns null when the key is missing or its value is not an object.
            // That null goes to ConfigSettings unchanged, and the wrapper is still cached.
            settings = new ConfigSettings(json.optJSONObject(decryptA("", 37889 - (ViewConfiguration.getTapTimeout() >> 16)).intern()));
            stateB = (stateA + 41) % 128;
        }
        return settings;
    }

    public final Map<String, ConfigEntry> getEntries() {
        stateA = (stateB + 67) % 128;
        if (entries == null) {
            // The map is built once. For each key, the anonymous factory creates a ConfigEntry
            // from three things: this config's name, the key, and the nested object stored under
            // that key.
            entries = EventReporter2.mapObject(json.optJSONObject(decryptB("", 9 - View.getDefaultSize(0, 0)).intern()), new EventReporter2.JsonMapFactory() {
                AdConfig adapter = AdConfig.this;

                @Override
                public final Object create(JSONObject jSONObject, String str) {
                    // optJSONObject(str) yields null when the value under this key is not a JSON
                    // object.
                    return new ConfigEntry(adapter.name, str, jSONObject.optJSONObject(str));
                }
            });
            stateB = (stateA + 69) % 128;
        }
        Map<String, ConfigEntry> map = entries;
        int next = stateB + 57;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return map;
    }

    // Walks the sorted keys and keeps the value of the last key that the given string is not below.
    public final String findMatch(String targetVersion) {
        int current = stateA;
        stateB = (current + 75) % 128;
        // The cache is reused only when the stored result is non-null and the input equals the
        // previous one, so a null answer is recomputed on every call. targetVersion must be
        // non-null, because equals is called on it.
        if (cachedMatch == null || !targetVersion.equals(cachedMatchFor)) {
            stateB = (current + 1) % 128;
            Map map = EventReporter2.toMap(json.optJSONObject(decryptA("", (ViewConfiguration.getScrollBarSize() >> 8) + 1987).intern()));
            // When no map is produced, both cache fields keep their previous contents.
            if (map != null) {
                List arrayList = new ArrayList(map.keySet());
                // Keys are visited in KeyComparator order and the loop never breaks, so the last
                // qualifying key wins. Example: sorted keys k1, k2, k3 where only k1 and k2
                // compare at or below the target leave match equal to map.get(k2).
                Collections.sort(arrayList, new KeyComparator());
                Iterator it = arrayList.iterator();
                String match = null;
                while (it.hasNext()) {
                    stateA = (stateB + 85) % 128;
                    String versionKey = (String) it.next();
                    if (StringUtils.compareVersions(targetVersion, versionKey) >= 0) {
                        match = (String) map.get(versionKey);
                    }
                }
                // The result is stored even when no key qualified and match is null.
                cachedMatch = match;
                cachedMatchFor = targetVersion;
            }
        }
        return cachedMatch;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String decryptA(String str, int i) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (XorState.lock) {
            XorState.key = i;
            char[] cArr = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                cArr[XorState.index] = (char) ((XorState.index * XorState.key) ^ chars[XorState.index] ^ cipherKeyLong);
                XorState.index++;
            }
            str = new String(cArr);
        }
        return str;
    }

    // Decodes an obfuscated string constant, two characters per block, then cuts it to the given length.
    private static String decryptB(String str, int i) {
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (CacheState.lock) {
            char[] cArr = new char[chars.length];
            CacheState.index = 0;
            char[] cArr2 = new char[2];
            while (CacheState.index < chars.length) {
                cArr2[0] = chars[CacheState.index];
                cArr2[1] = chars[CacheState.index + 1];
                int i2 = 58224;
                for (int i3 = 0; i3 < 16; i3++) {
                    cArr2[1] = (char) (cArr2[1] - ((cArr2[0] + i2) ^ ((cArr2[0] << 4) + cipherKeyD) ^ ((cArr2[0] >>> 5) + cipherKeyA)));
                    cArr2[0] = (char) (cArr2[0] - ((cArr2[1] + i2) ^ (((cArr2[1] << 4) + cipherKeyB) ^ ((cArr2[1] >>> 5) + cipherKeyC))));
                    i2 -= 40503;
                }
                cArr[CacheState.index] = cArr2[0];
                cArr[CacheState.index + 1] = cArr2[1];
                CacheState.index += 2;
            }
            // Only the first i decoded characters are kept. An i larger than the input length
            // throws StringIndexOutOfBoundsException.
            str = new String(cArr, 0, i);
        }
        return str;
    }
}
