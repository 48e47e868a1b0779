package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

final class WebViewProvider implements ViewProvider {

	// Counters driving the inserted control-flow branches
	private static int flowIndex = 1;
	private static long cipherKey = 9123637211593282409L;
	private static int flowStep;
	private ActivityTracker tracker;
	private Callback callback;
	private String label;

	WebViewProvider(final ActivityTracker tracker, final Callback callback, final String label) {
		this.tracker = tracker;
		this.callback = callback;
		this.label = label;
	}

	@Override
	public final List<WebView> collectViews(final Object target) {
		int step = flowIndex + 35;
		flowStep = step % 128;
		List list;
		try {
			list = (List) this.callback.execute(ActivityTracker.access$14000(this.tracker), this.tracker, Collections.singletonList(target)).get();
		}
		catch (Exception e) {
			Logger.log(decrypt("", -TextUtils.lastIndexOf("", '0', 0)).intern(),
					new StringBuilder()
						.append(decrypt("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern())
						.append(this.label).toString());
			return null;
		}
		int nextStep = flowIndex + 85;
		flowStep = nextStep % 128;
		if (nextStep % 2 != 0) {
			((WebViewProvider) null).baseHashCode();
			throw null;
		}
		return list;
	}

	// Decodes an obfuscated string literal; the first four characters form the rolling key
	private static String decrypt(final String input, final int offset) {
		char[] chars = input != null ? input.toCharArray() : null;
		String result;
		synchronized (CharCipher.lock) {
			char[] decoded = CharCipher.expand(cipherKey, chars, offset);
			CharCipher.index = 4;
			while (CharCipher.index < decoded.length) {
				CharCipher.step = CharCipher.index - 4;
				decoded[CharCipher.index] = (char) (int) (decoded[CharCipher.index] ^ decoded[CharCipher.index % 4] ^ CharCipher.step * cipherKey);
				CharCipher.index++;
			}
			result = new String(decoded, 4, decoded.length - 4);
		}
		return result;
	}

	private int baseHashCode() {
		return super.hashCode();
	}
}
