/*
 * Resolves an argument list on behalf of ExpressionParser. It evaluates the list through the
 * parser and accepts only a ConstantExpression or VariableExpression result. Any other result is
 * reported through ExpressionParser.reportError and resolves to null. A table-lookup decoder
 * produces the prefix of the error message.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.List;

final class ListValueResolver implements ExpressionParser.ValueResolver {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * FILE and fromChars decide which input decryptString reads: the byte string first, then the
     * char string, otherwise the int codes. JOIN is the lookup table, and className is subtracted
     * from each looked-up character.
     */
    private static boolean FILE = true;
    private static int className = 155;
    private static boolean fromChars = true;
    private static char[] JOIN = {};

    /**
     * The parser whose evaluate is used and to which errors are reported.
     */
    private ExpressionParser expressionParser;

    ListValueResolver(ExpressionParser defaultExpressionParser) {
        expressionParser = defaultExpressionParser;
    }

    /**
     * Returns the accepted expression entry, or null when evaluate rejected it.
     */
    @Override
    public final Object resolve(List list) {
        stateA = (stateB + 89) % 128;
        BaseEntry evaluate = evaluate(list);
        int next = stateA + 57;
        stateB = next % 128;
        if (next % 2 != 0) {
            int i = 69 / 0;
        }
        return evaluate;
    }

    private BaseEntry evaluate(List<ExpressionArgument> list) {
        int next = stateA + 123;
        stateB = next % 128;
        if (next % 2 != 0) {
            boolean z = expressionParser.evaluate(list) instanceof ConstantExpression;
            super.hashCode();
            throw null;
        }

        BaseEntry entry = expressionParser.evaluate(list);
        // A null entry fails both instanceof tests, so it is reported, with "null" appended to the
        // message, and also yields null.
        if (!(entry instanceof ConstantExpression) && !(entry instanceof VariableExpression)) {
            ExpressionParser.reportError(expressionParser,
                    new StringBuilder()
                            .append(decryptString(null, null, TextUtils.getOffsetAfter("", 0) + 127, "").intern())
                            .append(entry).toString());
            return null;
        }
        stateA = (stateB + 27) % 128;
        return entry;
    }

    // Decodes an obfuscated string constant by reverse lookup in the character table.
    private static String decryptString(String chars, int[] codes, int offset, String bytes) {
        try {
            // ISO-8859-1 maps each character 0..255 to one byte. Java bytes are signed, so
            // characters 128..255 become negative before offset is added.
            byte[] byteValues = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charValues = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (DecodeState2.lock) {
                char[] table = JOIN;
                int base = className;
                if (FILE) {
                    char[] decryptedValues = new char[DecodeState2.count = byteValues.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.count) {
                        decryptedValues[DecodeState2.index] = (char) (table[byteValues[DecodeState2.count - 1 - DecodeState2.index] + offset] - base);
                        DecodeState2.index++;
                    }
                    return new String(decryptedValues);
                }
                if (fromChars) {
                    char[] decryptedValues = new char[DecodeState2.count = charValues.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.count) {
                        decryptedValues[DecodeState2.index] = (char) (table[charValues[DecodeState2.count - 1 - DecodeState2.index] - offset] - base);
                        DecodeState2.index++;
                    }
                    return new String(decryptedValues);
                }
                char[] decryptedValues = new char[DecodeState2.count = codes.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.count) {
                    decryptedValues[DecodeState2.index] = (char) (table[codes[DecodeState2.count - 1 - DecodeState2.index] - offset] - base);
                    DecodeState2.index++;
                }
                result = new String(decryptedValues);
            }
            return result;
        } catch (Throwable th) {
            // Any Throwable is rethrown unchanged, including the checked
            // UnsupportedEncodingException that getBytes declares.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown without wrapping.
     * The RuntimeException return type lets callers write throw rethrowUnchecked(th) without
     * declaring a checked exception.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
