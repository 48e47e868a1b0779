package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;

import org.json.JSONObject;

final class ActivityEventHandler extends EventHandler {

	private static boolean useByteInput = true;
	// Counters driving the inserted control-flow branches
	private static int flowIndex = 1;
	private static int flowStep;
	private static int charBase = 132;
	private static boolean useCharInput = true;
	private static char[] alphabet = {};
	private ActivityTracker tracker;
	private boolean enabled;

	ActivityEventHandler(final ActivityTracker tracker, final boolean enabled) {
		super();
		this.tracker = tracker;
		this.enabled = enabled;
	}

	@Override
	public final void trackImpression(final JSONObject json, final Object viewObject, final Object activityObject) {
		int step = flowIndex + 27;
		flowStep = step % 128;
		int parity = step % 2;
		this.trackFocus(json, (View) viewObject, (Activity) activityObject);
		if (parity != 0) {
			int fault = 0 / 0;
		}
		int nextStep = flowStep + 27;
		flowIndex = nextStep % 128;
		if (nextStep % 2 == 0) {
			((ActivityEventHandler) null).baseHashCode();
			throw null;
		}
	}

	@Override
	public final void trackClick(final JSONObject json, final Object viewObject, final Object activityObject) {
		int step = flowStep + 101;
		flowIndex = step % 128;
		this.trackKey(json, (View) viewObject, (Activity) activityObject);
		int nextStep = flowIndex + 65;
		flowStep = nextStep % 128;
	}

	@Override
	public final void trackVisibility(final JSONObject json, final Object viewObject, final Object activityObject) {
		int step = flowIndex + 123;
		flowStep = step % 128;
		int parity = step % 2;
		this.trackLongPress(json, (View) viewObject, (Activity) activityObject);
		if (parity != 0) {
			int fault = 12 / 0;
		}
		int nextStep = flowIndex + 27;
		flowStep = nextStep % 128;
		if (nextStep % 2 != 0) {
			int fault = 14 / 0;
		}
	}

	@Override
	public final void trackVisibilityWithView(final JSONObject json, final Object viewObject, final Object extra, final Object activityObject) {
		int step = flowIndex + 91;
		flowStep = step % 128;
		this.trackDrag(json, (View) viewObject, extra, (Activity) activityObject);
		int nextStep = flowIndex + 111;
		flowStep = nextStep % 128;
		if (nextStep % 2 != 0) {
			throw null;
		}
	}

	@Override
	public final void trackTouch(final JSONObject json, final Object viewObject, final Object activityObject) {
		int step = flowStep + 99;
		flowIndex = step % 128;
		this.trackTap(json, (View) viewObject, (Activity) activityObject);
		int nextStep = flowIndex + 57;
		flowStep = nextStep % 128;
	}

	@Override
	public final void trackTouchWithView(final JSONObject json, final Object viewObject, final Object extra, final Object activityObject) {
		int step = flowIndex + 113;
		flowStep = step % 128;
		int parity = step % 2;
		this.trackFling(json, (View) viewObject, extra, (Activity) activityObject);
		if (parity != 0) {
			throw null;
		}
		int nextStep = flowStep + 95;
		flowIndex = nextStep % 128;
	}

	@Override
	public final void trackScroll(final JSONObject json, final Object viewObject, final Object activityObject) {
		int step = flowStep + 123;
		flowIndex = step % 128;
		this.trackDoubleTap(json, (View) viewObject, (Activity) activityObject);
		int nextStep = flowStep + 77;
		flowIndex = nextStep % 128;
		if (nextStep % 2 == 0) {
			((ActivityEventHandler) null).baseHashCode();
			throw null;
		}
	}

	@Override
	public final void trackScrollWithView(final JSONObject json, final Object viewObject, final Object extra, final Object activityObject) {
		int step = flowIndex + 25;
		flowStep = step % 128;
		int parity = step % 2;
		this.trackHover(json, (View) viewObject, extra, (Activity) activityObject);
		if (parity != 0) {
			int fault = 66 / 0;
		}
	}

	@Override
	public final void trackLongPress(final JSONObject json, final View view, final Activity activity) {
		int step = flowStep + 27;
		flowIndex = step % 128;
		this.dispatchEvent(decrypt(null, null, 127 - KeyEvent.keyCodeFromString(""), "").intern(), json, view, null, activity);
		int nextStep = flowStep + 85;
		flowIndex = nextStep % 128;
		if (nextStep % 2 == 0) {
			throw null;
		}
	}

	@Override
	public final void trackFocus(final JSONObject json, final View view, final Activity activity) {
		int step = flowStep + 35;
		flowIndex = step % 128;
		this.dispatchEvent(decrypt(null, null, 126 - ImageFormat.getBitsPerPixel(0), "").intern(), json, view, null, activity);
		int nextStep = flowIndex + 115;
		flowStep = nextStep % 128;
	}

	@Override
	public final void trackDrag(final JSONObject json, final View view, final Object extra, final Activity activity) {
		int step = flowIndex + 23;
		flowStep = step % 128;
		this.dispatchEvent(decrypt(null, null, android.os.Process.getGidForName("") + 128, "").intern(), json, view, extra, activity);
		int nextStep = flowIndex + 29;
		flowStep = nextStep % 128;
	}

	@Override
	public final void trackHover(final JSONObject json, final View view, final Object extra, final Activity activity) {
		int step = flowIndex + 87;
		flowStep = step % 128;
		this.dispatchEvent(decrypt(null, null, TextUtils.indexOf("", "", 0) + 127, "").intern(),
			json, view, extra, activity);
		int nextStep = flowStep + 45;
		flowIndex = nextStep % 128;
	}

	@Override
	public final void trackKey(final JSONObject json, final View view, final Activity activity) {
		int step = flowStep + 57;
		flowIndex = step % 128;
		this.dispatchEvent(decrypt(null, null, View.MeasureSpec.getSize(0) + 127, "").intern(), json, view, null, activity);
		int nextStep = flowIndex + 45;
		flowStep = nextStep % 128;
	}

	@Override
	public final void trackDoubleTap(final JSONObject json, final View view, final Activity activity) {
		int step = flowStep + 57;
		flowIndex = step % 128;
		int parity = step % 2;
		final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		this.dispatchEvent((parity == 0
				? decrypt(null, null, 97 % (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), "")
				: decrypt(null, null, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126, "")).intern(),
			json, view, null, activity);
		int nextStep = flowStep + 47;
		flowIndex = nextStep % 128;
	}

	@Override
	public final void trackFling(final JSONObject json, final View view, final Object extra, final Activity activity) {
		int step = flowStep + 101;
		flowIndex = step % 128;
		final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		this.dispatchEvent(decrypt(null, null, 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), "").intern(), json, view, extra, activity);
		int nextStep = flowStep + 87;
		flowIndex = nextStep % 128;
		if (nextStep % 2 == 0) {
			throw null;
		}
	}

	@Override
	public final void trackTap(final JSONObject json, final View view, final Activity activity) {
		int step = flowStep + 97;
		flowIndex = step % 128;
		this.dispatchEvent(decrypt(null, null,
				step % 2 == 0 ? (ViewConfiguration.getTapTimeout() >> 41) + 15
				: 127 - (ViewConfiguration.getTapTimeout() >> 16),
				"").intern(), json, view, null, activity);
		int nextStep = flowIndex + 121;
		flowStep = nextStep % 128;
	}

	private void dispatchEvent(final String eventName, final JSONObject json, final View view, final Object extra, final Activity activity) {
		ActivityTracker.trackEvent(this.tracker,
			new StringBuilder()
				.append(decrypt(null, null, 127 - Gravity.getAbsoluteGravity(0, 0), "").intern())
				.append(eventName).toString(),
			this.enabled, false, Arrays.asList(json, view, extra, activity));
		int step = flowStep + 81;
		flowIndex = step % 128;
	}

	// Decodes an obfuscated string literal through the shared character table
	private static String decrypt(final String chars, final int[] codes, final int shift, final String bytes) {
		try {
			byte[] byteData = bytes != null ? bytes.getBytes("") : null;
			char[] charData = chars != null ? chars.toCharArray() : null;
			String result;
			synchronized (TableCipher.lock) {
				char[] table = alphabet;
				int base = charBase;
				if (useByteInput) {
					char[] decoded = new char[TableCipher.length = byteData.length];
					TableCipher.index = 0;
					while (TableCipher.index < TableCipher.length) {
						decoded[TableCipher.index] = (char) (table[byteData[TableCipher.length - 1 - TableCipher.index] + shift] - base);
						TableCipher.index++;
					}
					return new String(decoded);
				}
				if (useCharInput) {
					char[] decoded = new char[TableCipher.length = charData.length];
					TableCipher.index = 0;
					while (TableCipher.index < TableCipher.length) {
						decoded[TableCipher.index] = (char) (table[charData[TableCipher.length - 1 - TableCipher.index] - shift] - base);
						TableCipher.index++;
					}
					return new String(decoded);
				}
				char[] decoded = new char[TableCipher.length = codes.length];
				TableCipher.index = 0;
				while (TableCipher.index < TableCipher.length) {
					decoded[TableCipher.index] = (char) (table[codes[TableCipher.length - 1 - TableCipher.index] - shift] - base);
					TableCipher.index++;
				}
				result = new String(decoded);
			}
			return result;
		}
		catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

	private int baseHashCode() {
		return super.hashCode();
	}
}
