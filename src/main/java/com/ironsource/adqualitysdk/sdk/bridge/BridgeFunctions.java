/*
 * Connects a callback-driven bridge to Android view, media-player and web-view hooks. The new*
 * factories each capture a BridgeCallback plus a preset argument list and return a listener or
 * handler. When that listener fires, it calls the callback with the listener itself, the event
 * data, and then the preset arguments. The set* methods install a listener on a View or
 * MediaPlayer through ViewListeners, either as given or behind a wrapper that passes a null event.
 * createProxy sends every call on a generated proxy to the tracker's dispatcher as a named event.
 * The private decode helpers rebuild text for log messages and names under class-wide locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Most bridge entry points take their inputs from one positional List<Object>; index 0 is usually
 * the target or the callback.
 */
public final class BridgeFunctions extends BridgeFunction {

    /**
     * Unlike the other factories, this one reads the preset list only when a second argument
     * exists, and it returns null instead of logging when no callback is found.
     */
    public SchedulerListener buildListener(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {

        final BridgeCallback callback = getArg(args, 0, BridgeCallback.class);
        final List<Object> callArgs = new ArrayList<>();
        // The preset list is copied into callArgs, so later changes to the caller's list are not
        // seen by the listener.
        if (args.size() > 1) {
            callArgs.addAll(getArg(args, 1, List.class));
        }

        // When an event fires, the callback receives [listener, topic, eventArgs, preset...] in
        // that order, because concatArgs puts its varargs first.
        return callback != null ? new SchedulerListener() {
            @Override
            public void onEvent(String topic, List<Object> args) {
                callback.call(callHandler, activityTracker, concatArgs(callArgs, this, topic, args));
            }
        } : null;
    }

    /**
     * Registers a listener on the shared FrameScheduler singleton; it is usually one built by
     * buildListener. It returns null because the bridge expects a value from every call.
     */
    public static Object registerHandler(List<Object> args) {
        FrameScheduler.getInstance().addListener(getArg(args, 0, SchedulerListener.class));
        return null;
    }


    /**
     * Removes the listener at index 0 from the same FrameScheduler singleton that registerHandler
     * adds to.
     */
    public static Object unregisterHandler(List<Object> args) {
        FrameScheduler.getInstance().removeListener(getArg(args, 0, SchedulerListener.class));
        return null;
    }


    /**
     * Only reading the arguments sits inside the try. An exception thrown later by the callback
     * inside onTouch is not caught here.
     */
    public Object newTouchListener(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback2 = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            return new TouchEvent.TouchListener() {
                @Override
                public boolean onTouch(TouchEvent touchEvent, View view, MotionEvent motionEvent) {
                    // The callback's result, converted with asBoolean, becomes onTouch's return
                    // value. For example, with presets [a, b] the callback receives [listener,
                    // touchEvent, view, motionEvent, a, b].
                    return callback2.call(callHandler, activityTracker, concatArgs(callArgs, this, touchEvent, view, motionEvent)).asBoolean();
                }
            };

        } catch (Exception e) {
            // A failure while reading the arguments is logged under the tracker's tag, and the
            // caller gets null instead of a listener.
            Logger.error(activityTracker.getTag(), decodeStringXor("", 1 - TextUtils.getOffsetAfter("", 0)).intern(), e);
            return null;
        }
    }

    /**
     * Index 0 is the View, index 1 the listener, and index 2 an optional flag; a missing flag
     * counts as false.
     */
    public Object setTouchListener(List<Object> args) {
        View view = getArg(args, 0, View.class);
        // When the flag is true the listener is stored unchanged. Otherwise a wrapper is stored
        // that calls it with a null TouchEvent in place of the real one.
        if (isFlagSet(args, 2)) {
            ViewListeners.setListener(view, getArg(args, 1, TouchEvent.TouchListener.class));
        } else {
            final TouchEvent.TouchListener oldTouchListener = getArg(args, 1, TouchEvent.TouchListener.class);
            ViewListeners.setListener(view, new TouchEvent.TouchListener() {
                @Override
                public boolean onTouch(TouchEvent event, View view, MotionEvent motionEvent) {
                    return oldTouchListener.onTouch(null, view, motionEvent);
                }
            });
        }

        return null;
    }

    /**
     * Returns the View.OnTouchListener that ViewListeners reports for the View at index 0.
     */
    public static View.OnTouchListener getTouchListener(List<Object> args) {
        return ViewListeners.getTouchListener(getArg(args, 0, View.class));
    }


    /**
     * Built like newTouchListener, but onClick returns nothing, so the callback's result is
     * ignored.
     */
    public Object newClickListener(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback2 = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            return new ClickEvent.ClickListener() {
                @Override
                public void onClick(ClickEvent clickEvent, View view) {
                    // The callback receives [listener, clickEvent, view, preset...].
                    callback2.call(callHandler, activityTracker, concatArgs(callArgs, this, clickEvent, view));
                }
            };

        } catch (Exception e) {
            Logger.error(activityTracker.getTag(), decodeStringXor("", -MotionEvent.axisFromString("")).intern(), e);
            return null;
        }
    }

    /**
     * The branches are in the opposite order to setTouchListener, but the effect is the same: flag
     * false stores a wrapper that passes a null event, and flag true stores the listener as is.
     */
    public Object setClickListener(List<Object> args) {
        View view = getArg(args, 0, View.class);
        if (!isFlagSet(args, 2)) {
            final ClickEvent.ClickListener oldClickListener = getArg(args, 1, ClickEvent.ClickListener.class);
            ViewListeners.setListener(view, new ClickEvent.ClickListener() {
                @Override
                public void onClick(ClickEvent event, View view) {
                    oldClickListener.onClick(null, view);
                }
            });
        } else {
            ViewListeners.setListener(view, getArg(args, 1, ClickEvent.ClickListener.class));
        }
        return null;
    }

    public static View.OnClickListener getClickListener(List<Object> args) {
        return ViewListeners.getClickListener(getArg(args, 0, View.class));
    }

    /**
     * Returns null when index 0 yields no ValueHolder; otherwise it returns the holder's stored
     * value.
     */
    public static Object getHolderValue(List<Object> args) {
        ValueHolder valueHolder = getArg(args, 0, ValueHolder.class);
        return valueHolder == null ? null : valueHolder.getValue();
    }

    /**
     * Index 0 is the MediaPlayer, index 1 the completion listener, and index 2 the flag that
     * chooses between direct install and the null-event wrapper.
     */
    public Object setPlayerCompletionListener(List<Object> args) {
        MediaPlayer mediaPlayer = getArg(args, 0, MediaPlayer.class);
        if (!isFlagSet(args, 2)) {
            final PlayerCompletionEvent.PlayerCompletionListener oldCompletionListener = getArg(args, 1, PlayerCompletionEvent.PlayerCompletionListener.class);
            ViewListeners.setPlayerListener(mediaPlayer, new PlayerCompletionEvent.PlayerCompletionListener() {
                @Override
                public void onCompletion(PlayerCompletionEvent event, MediaPlayer mp) {
                    oldCompletionListener.onCompletion(null, mp);
                }
            });

        } else {
            ViewListeners.setPlayerListener(mediaPlayer, getArg(args, 1, PlayerCompletionEvent.PlayerCompletionListener.class));
        }
        return null;
    }

    /**
     * The callback receives [listener, completionEvent, mediaPlayer, preset...]; its result is
     * discarded.
     */
    public Object newPlayerCompletionListener(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback2 = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            return new PlayerCompletionEvent.PlayerCompletionListener() {
                @Override
                public void onCompletion(PlayerCompletionEvent playerCompletionEvent, MediaPlayer mediaPlayer) {
                    callback2.call(callHandler, activityTracker, concatArgs(callArgs, this, playerCompletionEvent, mediaPlayer));
                }
            };

        } catch (Exception e) {
            Logger.error(activityTracker.getTag(), decodeStringXor("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern(), e);
            return null;
        }
    }

    /**
     * This is the only player factory whose callback result is used. onError returns it through
     * asBoolean.
     */
    public Object newPlayerErrorListener(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback2 = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            return new PlayerErrorEvent.PlayerErrorListener() {
                @Override
                public boolean onError(PlayerErrorEvent playerErrorEvent, MediaPlayer mediaPlayer, int what, int extra) {
                    // The MediaPlayer error codes what and extra are passed through as boxed
                    // integers after the player, ahead of the presets.
                    return callback2.call(callHandler, activityTracker, concatArgs(callArgs, this, playerErrorEvent, mediaPlayer, what, extra)).asBoolean();
                }
            };

        } catch (Exception e) {
            Logger.error(activityTracker.getTag(), decodeStringPairs((byte) (TextUtils.lastIndexOf("", '0', 0) + 40), "", View.MeasureSpec.getMode(0) + 40).intern(), e);

            return null;
        }
    }

    /**
     * Same pattern as setTouchListener, applied to the player's error listener through
     * ViewListeners.setPlayerListener.
     */
    public Object setPlayerErrorListener(List<Object> args) {
        MediaPlayer mediaPlayer = getArg(args, 0, MediaPlayer.class);

        if (isFlagSet(args, 2)) {
            ViewListeners.setPlayerListener(mediaPlayer, getArg(args, 1, PlayerErrorEvent.PlayerErrorListener.class));
        } else {
            final PlayerErrorEvent.PlayerErrorListener oldListener = getArg(args, 1, PlayerErrorEvent.PlayerErrorListener.class);
            ViewListeners.setPlayerListener(mediaPlayer, new PlayerErrorEvent.PlayerErrorListener() {
                @Override
                public boolean onError(PlayerErrorEvent playerErrorEvent, MediaPlayer mediaPlayer, int what, int extra) {
                    return oldListener.onError(null, mediaPlayer, what, extra);
                }
            });
        }
        return null;
    }

    /**
     * The callback receives [listener, preparedEvent, mediaPlayer, preset...].
     */
    public Object newPlayerPreparedListener(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback2 = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            return new PlayerPreparedEvent.PlayerPreparedListener() {
                @Override
                public void onPrepared(PlayerPreparedEvent playerPreparedEvent, MediaPlayer mediaPlayer) {
                    callback2.call(callHandler, activityTracker, concatArgs(callArgs, this, playerPreparedEvent, mediaPlayer));
                }
            };

        } catch (Exception e) {
            Logger.error(activityTracker.getTag(), decodeStringXor("", 1 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), e);
            return null;
        }
    }

    /**
     * The flag at index 2 picks direct install; otherwise a wrapper forwards with a null
     * PlayerPreparedEvent.
     */
    public Object setPlayerPreparedListener(List<Object> args) {
        MediaPlayer mediaPlayer = getArg(args, 0, MediaPlayer.class);
        if (isFlagSet(args, 2)) {
            ViewListeners.setPlayerListener(mediaPlayer, getArg(args, 1, PlayerPreparedEvent.PlayerPreparedListener.class));
        } else {
            final PlayerPreparedEvent.PlayerPreparedListener oldPreparedListener = getArg(args, 1, PlayerPreparedEvent.PlayerPreparedListener.class);
            ViewListeners.setPlayerListener(mediaPlayer, new PlayerPreparedEvent.PlayerPreparedListener() {
                @Override
                public void onPrepared(PlayerPreparedEvent playerPreparedEvent, MediaPlayer mediaPlayer) {
                    oldPreparedListener.onPrepared(null, mediaPlayer);
                }
            });
        }
        return null;
    }

    /**
     * The callback receives [listener, seekEvent, mediaPlayer, preset...].
     */
    public Object newPlayerSeekListener(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback2 = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            return new PlayerSeekEvent.PlayerSeekListener() {
                @Override
                public void onSeek(PlayerSeekEvent playerSeekEvent, MediaPlayer mediaPlayer) {
                    callback2.call(callHandler, activityTracker, concatArgs(callArgs, this, playerSeekEvent, mediaPlayer));
                }
            };

        } catch (Exception e) {
            Logger.error(activityTracker.getTag(), decodeStringPairs((byte) (KeyEvent.keyCodeFromString("") + 125), "", (ViewConfiguration.getTapTimeout() >> 16) + 48).intern(), e);
            return null;
        }
    }

    /**
     * Seek listeners go through ViewListeners.setPlayerSeekListener rather than setPlayerListener,
     * which the other player setters use.
     */
    public Object setPlayerSeekListener(List<Object> args) {
        MediaPlayer mediaPlayer = getArg(args, 0, MediaPlayer.class);
        if (isFlagSet(args, 2)) {
            ViewListeners.setPlayerSeekListener(mediaPlayer, getArg(args, 1, PlayerSeekEvent.PlayerSeekListener.class));
        } else {
            final PlayerSeekEvent.PlayerSeekListener oldSeekListener = getArg(args, 1, PlayerSeekEvent.PlayerSeekListener.class);
            ViewListeners.setPlayerSeekListener(mediaPlayer, new PlayerSeekEvent.PlayerSeekListener() {
                @Override
                public void onSeek(PlayerSeekEvent playerSeekEvent, MediaPlayer mediaPlayer) {
                    oldSeekListener.onSeek(null, mediaPlayer);
                }
            });
        }

        return null;
    }


    /**
     * Returns a BridgeHandler whose onEvent calls the callback with [handler, api, eventArgs,
     * preset...]. The flag at index 2 is read and checked for type here but does not affect the
     * handler.
     */
    public Object newDelayedTask(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            final boolean isAwaitTask = isFlagSet(args, 2);
            return new BridgeHandler() {
                @Override
                public void onEvent(String api, List<Object> eventArgs) {
                    callback.call(callHandler, activityTracker, concatArgs(callArgs, this, api, eventArgs));
                }
            };
        } catch (Exception e) {
            String tag = activityTracker.getTag();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.error(tag, decodeStringPairs((byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8), "", 37 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), e);
            return null;
        }
    }

    /**
     * Builds its handler exactly as newDelayedTask does; the two differ only in the message logged
     * on failure.
     */
    public Object newWebTask(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callback = getArg(args, 0, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 1);
            final boolean isAwaitTask = isFlagSet(args, 2);
            return new BridgeHandler() {
                @Override
                public void onEvent(String api, List<Object> eventArgs) {
                    callback.call(callHandler, activityTracker, concatArgs(callArgs, this, api, eventArgs));
                }
            };
        } catch (Exception e) {
            Logger.error(activityTracker.getTag(), decodeStringXor("", 1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), e);
            return null;
        }
    }

    /**
     * Index 0 is the set callback, index 1 the reset callback, index 2 the preset list and index 3
     * a flag.
     */
    public Object newPairedTask(final ActivityTracker activityTracker, List<Object> args, final BridgeHandler callHandler) {
        try {
            final BridgeCallback callbackSet = this.<BridgeCallback>getArg(args, 0, BridgeCallback.class);
            final BridgeCallback callbackReset = this.<BridgeCallback>getArg(args, 1, BridgeCallback.class);
            final List<Object> callArgs = getArgList(args, 2);
            final boolean isAwaitTask = isFlagSet(args, 3);
            return new BridgeHandler() {
                @Override
                public void onEvent(String api, List<Object> eventArgs) {
                    // On each event the set callback runs before the reset callback, and each gets
                    // its own new argument list. If the set callback throws, the reset callback is
                    // not reached.
                    callbackSet.call(callHandler, activityTracker, concatArgs(callArgs, this, api, eventArgs));
                    callbackReset.call(callHandler, activityTracker, concatArgs(callArgs, this, api, eventArgs));
                }
            };
        } catch (Exception e) {
            Logger.error(activityTracker.getTag(), decodeStringPairs((byte) (90 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), "", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42).intern(), e);
            return null;
        }
    }

    /**
     * Despite the name, returns whether the object at index 0 is a proxy that ProxyFactory
     * recognises, not a conversion of its value.
     */
    public static boolean toBoolean(List<Object> args) {
        return ProxyFactory.isProxy(getArg(args, 0, Object.class));
    }

    /**
     * Wraps the WebView at index 0 in a ViewTracker labelled with a decoded name.
     */
    public static ViewTracker newWebViewWrapper(List<Object> args) {
        return ViewTracker.create(getArg(args, 0, WebView.class), decodeStringXor("", (android.os.Process.myTid() >> 22) + 1).intern());
    }

    /**
     * Index 0 must hold a non-null ViewTracker, such as one from newWebViewWrapper; a null one
     * throws a NullPointerException.
     */
    public static Object stopWebView(List<Object> args) {
        getArg(args, 0, ViewTracker.class).stop();
        return null;
    }

    public static Object resumeWebView(List<Object> args) {
        getArg(args, 0, ViewTracker.class).resume();
        return null;
    }

    /**
     * Returns a WebViewClient that ViewUtils builds for the WebView at index 0.
     */
    public static WebViewClient getWebViewClient(List<Object> args) {
        return ViewUtils.createWebViewClient(getArg(args, 0, WebView.class));
    }

    public static WebChromeClient getWebChromeClient(List<Object> args) {
        return ViewUtils.createWebChromeClient(getArg(args, 0, WebView.class));
    }

    /**
     * Index 0 is the interface to proxy and index 1 the target object. Index 2 is an optional flag
     * that wraps the parameters in one list. Index 3 is an optional event-name prefix that
     * defaults to the interface's simple name.
     */
    public Object createProxy(final ActivityTracker activityTracker, List<Object> args) {
        final Class aClass = getArg(args, 0, Class.class);
        final Object target = getArg(args, 1, Object.class);

        String flags;
        boolean toArray = false;

        // Optional arguments are detected by the list's size, so passing the prefix also means
        // passing the wrap flag.
        if (args.size() > 2) {
            toArray = getArg(args, 2, Boolean.class);
        }
        if (args.size() > 3) {
            flags = getArg(args, 3, String.class);
        } else {
            flags = aClass.getSimpleName();
        }
        final String finalFlags = flags;
        final boolean finalToArray = toArray;

        return ProxyFactory.create(aClass, target, new ProxyFactory.ProxyHandler() {
            @Override
            public void invoke(Object proxy, Method method, Object[] args) throws Throwable {

                // A null Method is ignored, so nothing is dispatched for it.
                if (method == null) return;

                try {
                    // The event name is the prefix, a decoded separator, and the invoked method's
                    // name.
                    String api = finalFlags + decodeStringShift(false, new int[]{}, "").intern() + method.getName();
                    // The generated proxy is expected to implement ValueHolder; if it does not,
                    // the ClassCastException is caught and logged below.
                    ValueHolder obj = (ValueHolder) proxy;

                    // The proxy goes first and the call's own arguments follow; a call with no
                    // arguments gives just [proxy]. For example, a call with argument x gives
                    // [proxy, x].
                    List<Object> params = concatArgs(args != null ? Arrays.asList(args) : new ArrayList<>(), obj);
                    // With the wrap flag, the list above becomes the single element of a new list,
                    // so [proxy, x] becomes [[proxy, x]].
                    if (finalToArray) {
                        List<Object> paramsArray = new ArrayList<>();
                        paramsArray.add(params);
                        params = paramsArray;
                    }

                    activityTracker.getDispatcher().dispatch(api, params);

                } catch (Exception e) {
                    // The log message joins decoded fragments with the method name and the prefix
                    // so the failing call can be identified.
                    Logger.error(activityTracker.getTag(), decodeStringShift(false, new int[]{}, "").intern() + method.getName() + decodeStringShift(true, new int[]{}, "").intern() + finalFlags + decodeStringShift(true, new int[]{}, "").intern(), e);
                }
            }
        });

    }

    /**
     * Returns a new list with the varargs first and then the items of what. A null what adds
     * nothing. Neither input list is changed.
     */
    private static List<Object> concatArgs(List<Object> what, Object... with) {
        List<Object> args = new ArrayList<Object>(Arrays.asList(with));
        if (what != null) {
            args.addAll(what);
        }
        return args;
    }

    /**
     * A missing index counts as false; otherwise the Boolean at that index is unboxed.
     */
    private static boolean isFlagSet(List<Object> args, int index) {
        return args.size() > index && getArg(args, index, Boolean.class);
    }


    ////////////////////  Start of String Encryption ////////////////////
    private static final long seed = -4213525505828552577L;

    /**
     * Number of leading characters of the transformed data that serve as a repeating key; they are
     * dropped from the output.
     */
    private static final int CIPHER_COOKIE = 4;

    // The first CIPHER_COOKIE chars of the transformed data act as a repeating xor key for the rest.
    private static String decodeStringXor(final String s, final int cookie) {
        // A null input is passed to the transform as a null array.
        final char[] chars = s != null ? s.toCharArray() : null;
        // The lock is needed because the loop counters are static fields of CipherState2 shared by
        // every caller.
        synchronized (CipherState2.lock) {
            final char[] res = CipherState2.transform(seed, chars, cookie);
            // Key characters rotate with the index: with 4 key chars and a transformed length of
            // 7, positions 4, 5 and 6 use key chars 0, 1 and 2.
            for (CipherState2.index = CIPHER_COOKIE; CipherState2.index < res.length; CipherState2.index++) {
                CipherState2.pos = CipherState2.index - CIPHER_COOKIE;
                // pos times seed is a long, and casting the result to char keeps only its low 16
                // bits, so the mask changes with each position.
                res[CipherState2.index] = (char) (res[CipherState2.index]
                        ^ res[CipherState2.index % CIPHER_COOKIE]
                        ^ (CipherState2.pos * seed));
            }
            // The output is 4 characters shorter than the transformed data, so the transform must
            // return at least 4 characters.
            return new String(res, CIPHER_COOKIE, res.length - CIPHER_COOKIE);
        }
    }

    /**
     * Character pool that decodeStringShift copies a slice of length chars from, starting at the
     * start offset in its layout array.
     */
    private static char[] shiftTable = {};

    // layout holds: start in the table, length, amount to subtract, rotation.
    private static String decodeStringShift(boolean reverse, int[] insOffsets, String s) throws UnsupportedEncodingException {
        // The input's bytes act as one bit per output position, so they must number at least the
        // slice length.
        final byte[] bits = s != null ? s.getBytes("") : null;
        synchronized (ShiftCipherState.lock) {
            // The steps run in a fixed order: bit decoding, rotation, reversal, then subtraction.
            // Changing the order changes the result.
            final int start = insOffsets[0];
            final int length = insOffsets[1];
            final int shift = insOffsets[2];
            final int rotation = insOffsets[3];
            final char[] table = shiftTable;
            char[] res = new char[length];
            System.arraycopy(table, start, res, 0, length);
            // Each output char is twice the slice char, plus the bit at that index, minus the
            // previously decoded char. The first char uses zero as the previous value.
            if (bits != null) {
                final char[] decoded = new char[length];
                ShiftCipherState.index = 0;
                char previous = '\0';
                while (ShiftCipherState.index < length) {
                    if (bits[ShiftCipherState.index] == 1) {
                        decoded[ShiftCipherState.index] = (char) ((res[ShiftCipherState.index] << 1) + 1 - previous);
                    } else {
                        decoded[ShiftCipherState.index] = (char) ((res[ShiftCipherState.index] << 1) - previous);
                    }
                    previous = decoded[ShiftCipherState.index];
                    ShiftCipherState.index++;
                }
                res = decoded;
            }
            // Rotates left by the rotation amount: for length 5 and rotation 2, [a,b,c,d,e]
            // becomes [c,d,e,a,b].
            if (rotation > 0) {
                final char[] copy = new char[length];
                System.arraycopy(res, 0, copy, 0, length);
                final int tail = length - rotation;
                System.arraycopy(copy, 0, res, tail, rotation);
                System.arraycopy(copy, rotation, res, 0, tail);
            }
            // Optionally reverses the whole array after the rotation.
            if (reverse) {
                final char[] reversed = new char[length];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = res[length - ShiftCipherState.index - 1];
                    ShiftCipherState.index++;
                }
                res = reversed;
            }
            // Subtracts the same amount from every character; a zero or negative amount leaves
            // them unchanged.
            if (shift > 0) {
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    res[ShiftCipherState.index] = (char) (res[ShiftCipherState.index] - shift);
                    ShiftCipherState.index++;
                }
            }
            return new String(res);
        }
    }

    /**
     * Side length of the square grid; a code c is at row c / 6 and column c % 6.
     */
    private static final int PAIR_DEC_MODULUS = 6;
    /**
     * Grid read row by row: the cell at row r and column k is at index r * 6 + k.
     */
    private static final char[] alphabetTable = {};

    // Decodes character pairs through a square substitution table of side PAIR_DEC_MODULUS.
    private static String decodeStringPairs(final byte cipherModulus, final String s, int cipherIndex) {

        final char[] chars = s != null ? s.toCharArray() : null;

        // CipherState's index, pair and grid fields are static and shared, so the lock keeps
        // concurrent decodes from overwriting each other.
        synchronized (CipherState.lock) {
            final char[] table = alphabetTable;
            // The output has exactly cipherIndex characters, so the input must have at least that
            // many.
            final char[] res = new char[cipherIndex];
            int intermediate;
            int idx;
            // For an odd length, the last char is only shifted down by cipherModulus, and the rest
            // are decoded as pairs.
            if (cipherIndex % 2 != 0) {
                cipherIndex--;
                res[cipherIndex] = (char) (chars[cipherIndex] - cipherModulus);
            }
            // Pairs are processed only when at least one full pair remains.
            if (cipherIndex > 1) {

                for (CipherState.index = 0; CipherState.index < cipherIndex; CipherState.index += 2) {
                    CipherState.first = chars[CipherState.index];
                    CipherState.second = chars[CipherState.index + 1];

                    // A pair of identical chars is not looked up in the grid; each char is shifted
                    // down by cipherModulus instead.
                    if (CipherState.first == CipherState.second) {
                        res[CipherState.index] = (char) (CipherState.first - cipherModulus);
                        res[CipherState.index + 1] = (char) (CipherState.second - cipherModulus);
                        continue;
                    }

                    CipherState.rowA = CipherState.first / PAIR_DEC_MODULUS;
                    CipherState.colA = CipherState.first % PAIR_DEC_MODULUS;
                    CipherState.rowB = CipherState.second / PAIR_DEC_MODULUS;
                    CipherState.colB = CipherState.second % PAIR_DEC_MODULUS;

                    // Same column: each char moves up one row, wrapping. For example, codes 7 and
                    // 13 (rows 1 and 2, column 1) read cells 1 and 7.
                    if (CipherState.colA == CipherState.colB) {
                        CipherState.rowA = (CipherState.rowA + PAIR_DEC_MODULUS - 1) % PAIR_DEC_MODULUS;
                        CipherState.rowB = (CipherState.rowB + PAIR_DEC_MODULUS - 1) % PAIR_DEC_MODULUS;
                        intermediate = CipherState.rowA * PAIR_DEC_MODULUS + CipherState.colA;
                        idx = CipherState.rowB * PAIR_DEC_MODULUS + CipherState.colB;
                        res[CipherState.index] = table[intermediate];
                        res[CipherState.index + 1] = table[idx];
                    } else if (CipherState.rowA == CipherState.rowB) {
                        CipherState.colA = (CipherState.colA + PAIR_DEC_MODULUS - 1) % PAIR_DEC_MODULUS;
                        CipherState.colB = (CipherState.colB + PAIR_DEC_MODULUS - 1) % PAIR_DEC_MODULUS;
                        intermediate = CipherState.rowA * PAIR_DEC_MODULUS + CipherState.colA;
                        idx = CipherState.rowB * PAIR_DEC_MODULUS + CipherState.colB;
                        res[CipherState.index] = table[intermediate];
                        res[CipherState.index + 1] = table[idx];
                    } else {
                        intermediate = CipherState.rowA * PAIR_DEC_MODULUS + CipherState.colB;
                        idx = CipherState.rowB * PAIR_DEC_MODULUS + CipherState.colA;
                        res[CipherState.index] = table[intermediate];
                        res[CipherState.index + 1] = table[idx];
                    }
                }
            }
            return new String(res);

        }
    }
    ////////////////////  End of String Encryption ////////////////////


}
