/*
 * Builds a script from the template in the static ConfigSettings, replacing placeholders in turn
 * with the SDK settings value, the configured script value, an optional wire-view value and the
 * instance token. It then encodes the bytes with ByteEncoder and loads the result into a WebView
 * after a decoded prefix. injectInto posts the load through Dispatcher, so the script is built
 * when the posted runnable runs, not at the call. setConfig must have run before then, because
 * buildScript dereferences config.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * Injects the configured script into a WebView.
 *
 * Usage:
 *   new WebViewScriptInjector(token, isWireView).injectInto(webView);
 */
public final class WebViewScriptInjector {
    static int counterBase = 1;
    static int counter;
    /**
     * Substituted last in buildScript and fixed for the life of the instance.
     */
    private final String token;
    /**
     * When false, the wire-view placeholder is replaced with an empty string; when true, it is
     * replaced with config.getWireViewValue().
     */
    private final boolean isWireView;

    /**
     * Shared by every instance; setConfig replaces it for all later builds.
     */
    private static ConfigSettings config;
    /**
     * Key schedule that decryptString clones on each call, so flipKey changes stay on the copy and
     * never reach this array.
     */
    private static int[] key = {};

    public WebViewScriptInjector(String token, boolean isWireView) {
        this.token = token;
        this.isWireView = isWireView;
    }

    /**
     * Static bridge that the posted runnable uses to reach the instance's getEncodedScript.
     */
    static String encodedScriptFor(WebViewScriptInjector injector) {
        int step = counterBase + 119;
        counter = step % 128;
        String encoded = injector.getEncodedScript();
        int next = counterBase + 93;
        counter = next % 128;
        if (next % 2 != 0) {
            int crash = 21 / 0;
        }
        return encoded;
    }

    /**
     * Dispatches the script injection for the given WebView.
     */
    public final void injectInto(final WebView webView) {
        try {
            // Exceptions thrown by post itself are caught below; failures inside run() happen
            // later and are outside this try.
            Dispatcher.post(new Runnable() {
                @Override
                public final void run() {
                    // The URL is a decoded prefix followed by the encoded script text.
                    webView.loadUrl((new StringBuilder(decryptString(new int[]{}, 3 - TextUtils.getTrimmedLength(""))
                    .intern())).append(encodedScriptFor(WebViewScriptInjector.this)).toString());
                }
            });
        } catch (Exception exception) {
           // On a failed post, logs the exception's localized message and returns without loading
           // anything.
           Logger2.error(decryptString(new int[]{}, 17 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), (new StringBuilder()).append(decryptString(new int[]{}, 31 - Color.red(0)).intern()).append(exception.getLocalizedMessage()).toString());
           return;
        }
        int step = counter + 31;
        counterBase = step % 128;
    }

    /**
     * Sets the configuration settings used during script generation.
     */
    public static void setConfig(ConfigSettings configSettings) {
        int step = counterBase + 47;
        int current = counter = step % 128;
        config = configSettings;
        int next = current + 43;
        counterBase = next % 128;
    }

    /**
     * Returns the raw (pre-encoding) script string.
     */
    private String buildScript() {
        int step = counterBase + 69;
        counter = step % 128;
        // The template is read on every build, so a later setConfig affects scripts built after
        // it.
        String script = config.getScriptTemplate();
        // Each replace works on the previous result, so inserted text that contains a later
        // placeholder would also be replaced.
        try {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            String settingsPlaceholder = decryptString(new int[]{}, 20 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))).intern();
            script = script.replace(settingsPlaceholder, getConfigValue());

            String scriptValuePlaceholder = decryptString(new int[]{}, 13 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
            script = script.replace(scriptValuePlaceholder, config.getScriptValue());

            // Example: with isWireView false the placeholder becomes empty; with true both
            // branches below insert the same getWireViewValue() result.
            if (!isWireView) {
                String wireViewPlaceholder = decryptString(new int[]{}, 12 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
                script = script.replace(wireViewPlaceholder, "");
            } else {
                int branchStep = counter + 21;
                counterBase = branchStep % 128;
                String wireViewPlaceholder;
                String wireViewValue;
                if (branchStep % 2 == 0) {
                    wireViewPlaceholder = decryptString(new int[]{}, 103 >> TextUtils.indexOf("", 'G')).intern();
                    wireViewValue = config.getWireViewValue();
                } else {
                    wireViewPlaceholder = decryptString(new int[]{}, TextUtils.indexOf("", '0') + 13).intern();
                    wireViewValue = config.getWireViewValue();
                }
                script = script.replace(wireViewPlaceholder, wireViewValue);
            }

            script = script.replace(decryptString(new int[]{}, 15 - ImageFormat.getBitsPerPixel(0)).intern(), token);
        } catch (Throwable throwable) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger2.error(decryptString(new int[]{}, 18 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1))).intern(), (new StringBuilder()).append(decryptString(new int[]{}, android.os.Process.getGidForName("") + 25).intern()).append(throwable.getLocalizedMessage()).toString());
            return script;
        }
        int endStep = counterBase + 15;
        counter = endStep % 128;
        return script;
    }

    /**
     * Returns the built script in encoded form.
     */
    final String getEncodedScript() {
        int step = counterBase + 49;
        counter = step % 128;
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        String encoded = ByteEncoder.encode(buildScript().getBytes());
        int next = counter + 23;
        counterBase = next % 128;
        if (next % 2 == 0) {
            int crash = 79 / 0;
        }
        return encoded;
    }

    /**
     * Reads the value for the first script placeholder from the SDK settings at call time.
     */
    private static String getConfigValue() {
        int step = counter + 25;
        counterBase = step % 128;
        int parity = step % 2;
        // Looked up through the service locator on each call, so the value reflects the settings
        // at build time.
        SdkSettings settings = SdkServiceLocator.getInstance().getSettings();
        if (parity == 0) {
            settings.getValue();
            throw null;
        }
        return settings.getValue();
    }


/**
 * Decodes pairs of ints: each int splits into two 16-bit chars, and each pair forms 32-bit left
 * and right halves. In each of 16 rounds, left is XORed with a key word, mixed through round()
 * into right, and the halves are swapped. A final swap undoes the last round's swap, key words 16
 * and 17 are XORed into the halves, and four chars per pair are written. Runs under
 * FeistelState.lock because index, left and right are shared static fields.
 */
private static String decryptString(int[] encrypted, int length) {
    String decoded;
    synchronized (FeistelState.lock) {
        char[] buffer = new char[4];
        char[] result = new char[encrypted.length << 1];
        int[] key = WebViewScriptInjector.key.clone();
        FeistelState.index = 0;
        while (FeistelState.index < encrypted.length) {
            buffer[0] = (char)(encrypted[FeistelState.index] >> 16);
            buffer[1] = (char)encrypted[FeistelState.index];
            buffer[2] = (char)(encrypted[FeistelState.index + 1] >> 16);
            buffer[3] = (char)encrypted[FeistelState.index + 1];
            FeistelState.left = (buffer[0] << 16) + buffer[1];
            FeistelState.right = (buffer[2] << 16) + buffer[3];
            // Applied to the local key copy before and after each block.
            FeistelState.flipKey(key);
            int i = 0;
            while (i < 16) {
                FeistelState.left ^= key[i];
                FeistelState.right = FeistelState.round(FeistelState.left) ^ FeistelState.right;
                int temp = FeistelState.left;
                FeistelState.left = FeistelState.right;
                FeistelState.right = temp;
                i++;
            }
            int temp = FeistelState.left;
            FeistelState.left = FeistelState.right;
            FeistelState.right = temp;
            FeistelState.right ^= key[16];
            FeistelState.left ^= key[17];
            buffer[0] = (char)(FeistelState.left >>> 16);
            buffer[1] = (char)FeistelState.left;
            buffer[2] = (char)(FeistelState.right >>> 16);
            buffer[3] = (char)FeistelState.right;
            FeistelState.flipKey(key);
            result[FeistelState.index << 1] = buffer[0];
            result[(FeistelState.index << 1) + 1] = buffer[1];
            result[(FeistelState.index << 1) + 2] = buffer[2];
            result[(FeistelState.index << 1) + 3] = buffer[3];
            FeistelState.index += 2;
        }
        // The result buffer holds two chars per input int; only the first length chars become the
        // string.
        decoded = new String(result, 0, length);
    }
    return decoded;
}
}
