/*
 * Provides static string helpers: comparing and checking version strings, pulling regex matches or
 * capture groups out of text, trimming suffixes, checking lengths, and detecting and inflating
 * Base64-wrapped gzip payloads. Every search method ends in findGroups, which compiles the pattern
 * on each call. findFirstMatch and findFirstInArray stop at the first hit, while findAllMatches
 * and findAllInArray keep collecting. Literal patterns, separators and a charset name are stored
 * as packed int words and rebuilt by decodeString under a shared lock. Most methods also step the
 * two static counters, which are shared by every caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public final class StringUtils {

    // Control-flow state, stepped throughout; carries no data of its own.
    private static int flowState;
    private static int flowSeed = 1;

    // Placeholder key words for the embedded string decoder.
    private static int[] KEY = new int[18];

    /**
     * Compares two version strings part by part and returns -1, 0 or 1. It removes matches of an
     * encoded pattern from each string, splits the rest on an encoded separator, and compares the
     * first differing part as an integer. A non-numeric differing part makes Integer.valueOf throw
     * NumberFormatException, and a null version throws NullPointerException.
     */
    public static int compareVersions(String version1, String version2) {
        int[] stripPattern = {985409169, -359610529, 2060529772, 1743535469};
        int index = 0;
        // MeasureSpec.getMode(0) is 0, so the pattern is cut to 7 chars. The separator length is
        // (getScrollDefaultDelay() >> 16) + 2, which is 2 for any delay below 65536.
        String[] parts1 = version1.replaceAll(decodeString(stripPattern, 7 - View.MeasureSpec.getMode(0)).intern(), "")
                .split(decodeString(new int[]{-228065143, 445564217}, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2)
                .intern());
        // Uses the same two packed arrays as version1, so both strings are stripped and split with
        // the same pattern and separator.
        String[] parts2 = version2.replaceAll(decodeString(new int[]{985409169, -359610529, 2060529772, 1743535469},
                View.MeasureSpec.makeMeasureSpec(0, 0) + 7).intern(), "")
                .split(decodeString(new int[]{-228065143, 445564217}, 1 - android.os.Process.getGidForName("")).intern());
        while (index < parts1.length) {
            int step = flowSeed + 117;
            flowState = step % 128;
            // The loop stops at the first index where the parts differ or version2 has run out, so
            // index points at the deciding part.
            if (index >= parts2.length || !parts1[index].equals(parts2[index])) {
                break;
            }
            int nextStep = flowState + 25;
            int seed = flowSeed = nextStep % 128;
            index++;
            int afterStep = seed + 11;
            flowState = afterStep % 128;
        }
        // Both lists still hold a part at index only when the loop stopped on a mismatch.
        if (index < parts1.length && index < parts2.length) {
            int step = flowSeed + 55;
            flowState = step % 128;
            return Integer.signum(Integer.valueOf(parts1[index]).compareTo(Integer.valueOf(parts2[index])));
        }
        // When all shared parts are equal, the longer list wins. For example, [1,2] against
        // [1,2,3] reaches index 2 and returns signum(2-3) = -1.
        int signum = Integer.signum(parts1.length - parts2.length);
        int exitStep = flowSeed + 31;
        flowState = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return signum;
    }

    /**
     * Returns every hit in order: whole matches if the pattern has no groups, otherwise each group
     * of each match. It returns an empty list when nothing matches. An invalid pattern makes
     * Pattern.compile throw PatternSyntaxException.
     */
    public static List<String> findAllMatches(String content, String pattern) {
        int step = flowSeed + 51;
        flowState = step % 128;
        List<String> matches = findGroups(content, pattern, false);
        int exitStep = flowSeed + 87;
        flowState = exitStep % 128;
        return matches;
    }

    /**
     * Runs each array entry as a pattern over body and joins the results in array order, keeping
     * duplicates. Entries are read with optString, so a non-string entry is used in its string
     * form.
     */
    public static List<String> findAllInArray(String body, JSONArray patterns) {
        List<String> matches = new ArrayList<>();
        int index = 0;
        while (index < patterns.length()) {
            int step = flowSeed + 1;
            flowState = step % 128;
            if (step % 2 != 0) {
                matches.addAll(findGroups(body, patterns.optString(index), false));
                index += 67;
            } else {
                matches.addAll(findGroups(body, patterns.optString(index), false));
                index++;
            }
            int exitStep = flowState + 95;
            flowSeed = exitStep % 128;
        }
        return matches;
    }

    /**
     * Tries the patterns in array order and returns the first non-null result of findFirstMatch.
     * It returns null for an empty array or when no pattern matches.
     */
    public static String findFirstInArray(String body, JSONArray patterns, boolean isUseRegex) {
        int step = flowSeed + 73;
        flowState = step % 128;
        for (int index = 0; index < patterns.length(); index++) {
            int loopStep = flowState + 119;
            flowSeed = loopStep % 128;
            if (loopStep % 2 == 0) {
                findFirstMatch(body, patterns.optString(index), isUseRegex);
                throw null;
            }
            // With isUseRegex set, findFirstMatch first runs the pattern through anchorPattern.
            String match = findFirstMatch(body, patterns.optString(index), isUseRegex);
            if (match != null) {
                int exitStep = flowState + 69;
                flowSeed = exitStep % 128;
                return match;
            }
        }
        return null;
    }

    /**
     * Returns the first value findGroups yields in single-match mode: group 1 of the first match,
     * or the whole match for a pattern without groups. If group 1 took no part in the match, its
     * value is null, so that case also returns null.
     */
    public static String findFirstMatch(String body, String regex, boolean isUseRegex) {
        List<String> groups = findGroups(body, isUseRegex ? anchorPattern(regex) : regex, true);
        if (groups.size() > 0) {
            int step = flowSeed + 1;
            flowState = step % 128;
            String first = groups.get(0);
            int exitStep = flowSeed + 123;
            flowState = exitStep % 128;
            return first;
        }
        return null;
    }

    // Collects the whole match when the pattern has no groups, otherwise every group.
    private static List<String> findGroups(String body, String regex, boolean isSingleMatch) {
        List<String> groups = new ArrayList<>();
        // Pattern.compile runs on every call; there is no cache of compiled patterns.
        Matcher m = Pattern.compile(regex).matcher(body);
        while (m.find()) {
            int groupCount = m.groupCount();
            int group = 1;
            if (groupCount == 0) {
                int step = flowState + 63;
                flowSeed = step % 128;
                if (step % 2 == 0) {
                    groups.add(m.group());
                    ((StringUtils) null).superHashCode();
                    throw null;
                }
                // Without groups, the whole matched text is the result.
                groups.add(m.group());
                // In collect-all mode the loop keeps scanning for later matches. In single mode
                // the first whole match ends the search.
                if (!isSingleMatch) {
                    continue;
                }
                return groups;
            }
            // Adds groups 1 to groupCount in order, including null for groups that did not take
            // part. For example, (a)(b) over "abab" gives [a, b, a, b] in collect-all mode and [a]
            // in single mode.
            for (; group <= m.groupCount(); group++) {
                int step = flowSeed + 5;
                flowState = step % 128;
                groups.add(m.group(group));
                if (isSingleMatch) {
                    return groups;
                }
            }
            int step = flowSeed + 89;
            flowState = step % 128;
        }
        return groups;
    }

    public static String removeSuffix(String sourse_strings, String suffix) {
        int step = flowState + 21;
        flowSeed = step % 128;
        // Drops suffix.length() chars from the end without checking that the string actually ends
        // with suffix. For example, ("file.txt", ".txt") gives "file" and ("abcd", "xy") gives
        // "ab". A suffix longer than the string makes substring throw
        // StringIndexOutOfBoundsException.
        String result = sourse_strings.substring(0, sourse_strings.length() - suffix.length());
        int exitStep = flowState + 1;
        flowSeed = exitStep % 128;
        if (exitStep % 2 == 0) {
            int never = 30 / 0;
        }
        return result;
    }

    /**
     * Returns true only when the whole non-empty string matches an encoded pattern, since
     * String.matches anchors at both ends. Null or empty input returns false without decoding
     * anything.
     */
    public static boolean isVersion(String version) {
        int step = flowSeed + 71;
        flowState = step % 128;
        if (!TextUtils.isEmpty(version)) {
            int[] versionPattern = {-1656398929, 1521400588, -1725874605, 1404441267, 1359639015, -641560657, 1095001018,
                    -1965658872};
            float minVolume = AudioTrack.getMinVolume();
            // The length is 14 plus the sign of AudioTrack.getMinVolume(), so 14 when that minimum
            // is 0.
            boolean matches = version.matches(decodeString(versionPattern, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14).intern());
            int exitStep = flowState + 55;
            flowSeed = exitStep % 128;
            return matches;
        }
        return false;
    }

    /**
     * Returns true for a string of 1 to length chars inclusive. For example, "abc" passes with
     * length 3 and fails with length 2. Null, an empty string, or a length of 0 or less gives
     * false.
     */
    public static boolean isValidLength(String string, int length) {
        if (!TextUtils.isEmpty(string) && string.length() > 0 && string.length() <= length) {
            int step = flowState + 47;
            flowSeed = step % 128;
            return true;
        }
        int step = flowState + 23;
        flowSeed = step % 128;
        return false;
    }

    // Adds the encoded prefix and suffix to the pattern when it lacks them.
    private static String anchorPattern(String regex) {
        int step = flowState + 25;
        flowSeed = step % 128;
        // Null or empty patterns are returned unchanged.
        if (!TextUtils.isEmpty(regex)) {
            // View.resolveSize(0, 0) is 0, so the start test uses a one-char string, while the
            // string prepended when that test fails is eight chars long.
            if (!regex.startsWith(decodeString(new int[]{-868200626, -230600055}, View.resolveSize(0, 0) + 1).intern())) {
                regex = new StringBuilder()
                        .append(decodeString(new int[]{-1503753903, -986068475, -1279442120, -436675457},
                        8 - Color.argb(0, 0, 0, 0)).intern()).append(regex).toString();
            }
            // The end test also uses one char; when it fails, a longer encoded string is appended.
            if (!regex.endsWith(decodeString(new int[]{-696718996, 273500843}, View.resolveSize(0, 0) + 1).intern())) {
                regex = new StringBuilder().append(regex)
                        .append(decodeString(new int[]{-397471083, -2042626781, 368099735, -712857515},
                        7 - TextUtils.indexOf("", "", 0, 0)).intern()).toString();
                int innerStep = flowSeed + 91;
                flowState = innerStep % 128;
            }
        }
        int exitStep = flowState + 123;
        flowSeed = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((StringUtils) null).superHashCode();
            throw null;
        }
        return regex;
    }

    /**
     * Checks that the text Base64-decodes and starts with a gzip header. The GZIPInputStream
     * constructor reads and checks that header, so opening and closing the stream is enough. Bad
     * Base64, null input or any other exception gives false, and so does a disabled Dispatcher.
     * Only the header is checked; the compressed body is not read here.
     */
    public static boolean isGzipBase64(String preloadString) {
        if (Dispatcher.isDisabled()) {
            int step = flowSeed + 33;
            int state = flowState = step % 128;
            int exitStep = state + 85;
            flowSeed = exitStep % 128;
            return false;
        }
        try {
            byte[] bytes = Base64.decode(preloadString, 0);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            new GZIPInputStream(bis).close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Inflates the Base64 gzip payload into a string. It returns null for null input, a disabled
     * Dispatcher, a payload rejected by isGzipBase64, or any failure while setting up or reading.
     */
    public static String gunzipBase64(String preloadString) {
        if (preloadString != null && !Dispatcher.isDisabled() && isGzipBase64(preloadString)) {
            int offset = 0;
            InputStream bis;
            InputStream gzis;
            byte[] buffer;
            try {
                byte[] bytes = Base64.decode(preloadString, 0);
                bis = new ByteArrayInputStream(bytes);
                gzis = new GZIPInputStream(bis);
                new ByteArrayOutputStream();
                // The buffer starts at 8192 bytes and holds all inflated bytes read so far.
                buffer = new byte[8192];
            } catch (Throwable e) {
                return null;
            }
            int step = flowSeed + 7;
            flowState = step % 128;
            while (true) {
                // The buffer doubles each time it fills. For example, a 20000-byte payload grows
                // it from 8192 to 16384 to 32768 before read returns -1.
                if (offset == buffer.length) {
                    buffer = Arrays.copyOf(buffer, offset * 2);
                }
                int size = buffer.length - offset;
                int res;
                try {
                    res = gzis.read(buffer, offset, size);
                    if (res == -1) {
                        gzis.close();
                        bis.close();
                        // The bytes are turned into text once, at the end, using an encoded
                        // charset name. This keeps a multi-byte character split across two reads
                        // intact.
                        return new String(buffer, 0, offset,
                                decodeString(new int[]{560130318, -1453844843, -1639978930, 1598181672},
                                5 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
                    }
                } catch (Throwable e) {
                    // If a read fails, the gzip stream is closed as far as possible, and the break
                    // leads to a null result.
                    try {
                        gzis.close();
                    } catch (Throwable ignored) {
                    }
                    break;
                }
                offset += res;
                step = flowState + 19;
                flowSeed = step % 128;
            }
            return null;
        }
        int exitStep = flowState + 123;
        flowSeed = exitStep % 128;
        return null;
    }

    // Decodes an embedded string from its packed words; the result is cut to the given length.
    private static String decodeString(int[] encoded, int length) {
        String result;
        // The cipher's index and halves are static FieldCipher fields, so the lock stops
        // concurrent decodes from overwriting each other's state.
        synchronized (FieldCipher.ControllerLock) {
            char[] split = new char[4];
            char[] data = new char[encoded.length << 1];
            // keyGen receives a copy, so the shared KEY array itself is never passed to keyGen.
            int[] key = KEY.clone();
            FieldCipher.index = 0;
            // Each pass reads two ints, so the array length must be even. Each int is split into
            // two 16-bit chars, which are rejoined into the 32-bit halves keyL and keyR.
            while (FieldCipher.index < encoded.length) {
                split[0] = (char) (encoded[FieldCipher.index] >> 16);
                split[1] = (char) encoded[FieldCipher.index];
                split[2] = (char) (encoded[FieldCipher.index + 1] >> 16);
                split[3] = (char) encoded[FieldCipher.index + 1];
                FieldCipher.keyL = (split[0] << 16) + split[1];
                FieldCipher.keyR = (split[2] << 16) + split[3];
                FieldCipher.keyGen(key);
                // Runs sixteen Feistel-style rounds. In each round the left half is XORed with a
                // round key, passed through keyCipher and folded into the right half, then the
                // halves swap.
                for (int round = 0; round < 16; round++) {
                    FieldCipher.keyR = FieldCipher.keyCipher(FieldCipher.keyL ^= key[round]) ^ FieldCipher.keyR;
                    int swap = FieldCipher.keyL;
                    FieldCipher.keyL = FieldCipher.keyR;
                    FieldCipher.keyR = swap;
                }
                // Undoes the last swap, then XORs the halves with key words 16 and 17.
                int last = FieldCipher.keyL;
                FieldCipher.keyL = FieldCipher.keyR;
                FieldCipher.keyR = last;
                FieldCipher.keyR = last ^ key[16];
                FieldCipher.keyL ^= key[17];
                split[0] = (char) (FieldCipher.keyL >>> 16);
                split[1] = (char) FieldCipher.keyL;
                split[2] = (char) (FieldCipher.keyR >>> 16);
                split[3] = (char) FieldCipher.keyR;
                FieldCipher.keyGen(key);
                // Each pair of ints fills four chars at twice its own index, so n ints yield 2n
                // chars, and length must not exceed 2n.
                data[FieldCipher.index << 1] = split[0];
                data[(FieldCipher.index << 1) + 1] = split[1];
                data[(FieldCipher.index << 1) + 2] = split[2];
                data[(FieldCipher.index << 1) + 3] = split[3];
                FieldCipher.index += 2;
            }
            // Keeps only the first length chars of the decoded data.
            result = new String(data, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
