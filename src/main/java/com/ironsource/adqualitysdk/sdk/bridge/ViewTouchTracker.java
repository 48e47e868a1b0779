package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewTouchTracker {
    private static int charOffset = 161;
    private static ViewTouchTracker instance;
    private TouchPoint lastTouch = new TouchPoint(-1, -1, -1L, -1L);
    private ViewVisitor viewListener;
    private Map<RelativeLayout, Object> overlays = new WeakHashMap<>();

    private ViewTouchTracker() {
    }

    public static synchronized ViewTouchTracker getInstance() {
        if (instance == null) {
            instance = new ViewTouchTracker();
        }

        return instance;
    }

    public synchronized void register() {
        if (viewListener == null) {
            viewListener = new ViewVisitor() {

                @Override
                public final void onViewAdded(View view) {
                    if (!AdQualityCore.getInstance().isStopped()) {
                        if (view instanceof ViewGroup) {
                            ViewGroup root = (ViewGroup) view;

                            if (root.getContext() instanceof Activity) {
                                root = findRootView(root, (ViewGroup) ((Activity) root.getContext()).findViewById(android.R.id.content));
                            }

                            attachListener(root, createLayoutListener(root));
                        }
                    } else {
                        unregister();
                    }
                }

                @Override
                public final void onViewRemoved(View view) {
                }
            };

            ActivityListeners.getInstance().addVisitor(viewListener);
        }
    }

    public synchronized void unregister() {
        if (viewListener != null) {
            for (ViewGroup overlay : overlays.keySet()) {
                ViewParent parent = overlay.getParent();

                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(overlay);
                }
            }

            overlays.clear();
            ActivityListeners.getInstance().removeVisitor(viewListener);
            viewListener = null;
        }
    }

    public synchronized TouchPoint getLastTouch() {
        return lastTouch;
    }

    private synchronized void setLastTouch(TouchPoint lastTouch) {
        ViewTouchTracker.this.lastTouch = lastTouch;
    }

    /**
     * Walks up from grandParent until it reaches the view whose parent is child and returns the
     * view visited just before that one; returns the topmost ancestor if child is never reached.
     */
    private static ViewGroup findRootView(ViewGroup child, ViewGroup grandParent) {
        if (grandParent == null) {
            return child;
        }

        ViewGroup previous = grandParent;
        ViewGroup viewGroup = grandParent;

        while (viewGroup != null) {
            ViewParent parent = viewGroup.getParent();

            if (parent == child) {
                return previous;
            }

            if (!(parent instanceof ViewGroup)) {
                break;
            }

            previous = viewGroup;
            viewGroup = (ViewGroup) parent;
        }

        return viewGroup;
    }

    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup group) {
        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                attachListener(group, this);
            }
        };
        return listener;
    }

    private void attachListener(ViewGroup view, View.OnLayoutChangeListener listener) {
        if (view == null) {
            return;
        }

        if (containsOnlyTextViews(view)) {
            return;
        }

        Activity activity = ContextUtils.getActivity(view);

        if (WindowChecker.getInstance().requiresOverlay(activity)) {
            // Add the overlay only once per view hierarchy
            if (view.findViewById(160766228) == null) {
                addOverlay(view, listener);
            }
        } else if (WindowChecker.getInstance().supportsTouchListeners(activity)) {
            attachTouchListeners(view, listener);
        }
    }

    private void addOverlay(final ViewGroup group, final View.OnLayoutChangeListener listener) {
        RelativeLayout overlay = new RelativeLayout(group.getContext()) {
            public void cancelLongPress() {
                // Suppress long press callbacks
            }
        };
        overlay.setAlpha(0);

        synchronized (this) {
            overlays.put(overlay, new Object());
        }

        overlay.setId(160766228);

        new Handler(Looper.getMainLooper()).post(new Task() {
            @Override
            public final void runSafely() {
                try {
                    group.addView(overlay, 0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    group.addView(overlay);
                }

                attachTouchListeners(overlay, listener);
            }
        });
    }

    private void attachTouchListeners(ViewGroup root, View.OnLayoutChangeListener listener) {
        final TouchEvent.TouchListener touchListener = new TouchEvent.TouchListener() {
            @Override
            public final boolean handleTouch(TouchEvent touchEvent, View view, MotionEvent motionEvent) {
                ViewTouchTracker.this.onTouch(motionEvent);
                return true;
            }
        };

        // Posted to the main looper, so the listeners are attached asynchronously
        new Handler(Looper.getMainLooper()).post(new Task() {
            @Override
            public final void runSafely() {
                attachTouchListener(root, touchListener);

                for (int i = 0; i < root.getChildCount(); i++) {
                    View child = root.getChildAt(i);

                    if (child instanceof ViewGroup) {
                        attachTouchListeners((ViewGroup) child, listener);
                    } else {
                        attachTouchListener(child, touchListener);
                    }
                }

                // Remove first so the layout listener is never registered twice
                root.removeOnLayoutChangeListener(listener);
                root.addOnLayoutChangeListener(listener);
            }
        });
    }

    private static void attachTouchListener(View child, TouchEvent.TouchListener touchListener) {
        ViewListeners.setTouchListener(child, touchListener);
    }

    private void onTouch(final MotionEvent event) {
        try {
            final MotionEvent copy = MotionEvent.obtain(event);

            Dispatcher.execute(new Task() {
                private static char gridSize = '\u0006';
                private static char[] grid = {};

                @Override
                public final void runSafely() {
                    try {
                        int x = Math.round(copy.getRawX());
                        int y = Math.round(copy.getRawY());

                        if (ScreenBounds.containsPoint(x, y)) {
                            TouchPoint last = new TouchPoint(x, y, CryptoUtils.currentTime(), CryptoUtils.elapsedTime());
                            setLastTouch(last);
                        } else {
                            byte tagKey = (byte) ((android.os.Process.myPid() >> 22) + 23);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Logger2.d(decodePairs(tagKey, "", 26 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern(), decodePairs((byte) (Color.argb(0, 0, 0, 0) + 71), "", ExpandableListView.getPackedPositionChild(0L) + 50).intern() + x + decodePairs((byte) (View.resolveSizeAndState(0, 0, 0) + 60), "", 2 - TextUtils.indexOf("", "")).intern() + y + decodePairs((byte) (123 - TextUtils.getCapsMode("", 0, 0)), "", Color.alpha(0) + 1).intern());
                        }
                    } catch (Throwable t) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        ErrorReporter.report(decodePairs((byte) (24 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), "", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 26).intern(), decodePairs((byte) (44 - View.combineMeasuredStates(0, 0)), "", 16 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), t, false);
                    }
                }

                /**
                 * Decodes an obfuscated string literal two characters at a time using the grid table.
                 */
                private static String decodePairs(byte key, String encoded, int length) {
                    char[] chars = encoded != null ? encoded.toCharArray() : null;
                    String result;

                    synchronized (PairCipherState.lock) {
                        char[] table = grid;
                        char size = gridSize;
                        char[] decoded = new char[length];

                        if (length % 2 != 0) {
                            length--;
                            decoded[length] = (char) (chars[length] - key);
                        }

                        if (length > 1) {
                            PairCipherState.index = 0;

                            while (PairCipherState.index < length) {
                                PairCipherState.first = chars[PairCipherState.index];
                                PairCipherState.second = chars[PairCipherState.index + 1];

                                if (PairCipherState.first == PairCipherState.second) {
                                    decoded[PairCipherState.index] = (char) (PairCipherState.first - key);
                                    decoded[PairCipherState.index + 1] = (char) (PairCipherState.second - key);
                                } else {
                                    PairCipherState.firstRow = PairCipherState.first / size;
                                    PairCipherState.firstColumn = PairCipherState.first % size;
                                    PairCipherState.secondRow = PairCipherState.second / size;
                                    PairCipherState.secondColumn = PairCipherState.second % size;

                                    if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                                        PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                                        PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                                        int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                                        int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                                        decoded[PairCipherState.index] = table[firstIndex];
                                        decoded[PairCipherState.index + 1] = table[secondIndex];
                                    } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                                        PairCipherState.firstColumn = (PairCipherState.firstColumn + size - 1) % size;
                                        PairCipherState.secondColumn = (PairCipherState.secondColumn + size - 1) % size;
                                        int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                                        int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                                        decoded[PairCipherState.index] = table[firstIndex];
                                        decoded[PairCipherState.index + 1] = table[secondIndex];
                                    } else {
                                        int firstIndex = PairCipherState.firstRow * size + PairCipherState.secondColumn;
                                        int secondIndex = PairCipherState.secondRow * size + PairCipherState.firstColumn;
                                        decoded[PairCipherState.index] = table[firstIndex];
                                        decoded[PairCipherState.index + 1] = table[secondIndex];
                                    }
                                }

                                PairCipherState.index += 2;
                            }
                        }

                        result = new String(decoded);
                    }

                    return result;
                }
            });
        } catch (Throwable throwable) {
            String tag = decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 26, AndroidCharacter.getMirror('0') - 22, TextUtils.lastIndexOf("", '0') + 264, "", false).intern();
            float length = PointF.length(0.0F, 0.0F);
            ErrorReporter.report(tag, decodeString(4 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 32 - (ViewConfiguration.getTapTimeout() >> 16), (ViewConfiguration.getJumpTapTimeout() >> 16) + 256, "", true).intern(), throwable, false);
        }
    }

    private static boolean containsOnlyTextViews(ViewGroup viewGroup) {
        boolean areChildrenTextViews = true;

        try {
            if (viewGroup.getChildCount() != 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    areChildrenTextViews = viewGroup.getChildAt(i) instanceof TextView;

                    if (!areChildrenTextViews) {
                        return false;
                    }
                }
            }
        } catch (Throwable t) {
            String tag = decodeString(26 - View.combineMeasuredStates(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 26, View.MeasureSpec.getSize(0) + 263, "", false).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            float maxVolume = AudioTrack.getMaxVolume();
            Logger2.e(tag, decodeString(15 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 52 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (ViewConfiguration.getLongPressTimeout() >> 16) + 257, "", true).intern(), t);
            areChildrenTextViews = false;
        }

        return areChildrenTextViews;
    }

    /**
     * Decodes an obfuscated string literal by shifting, rotating and optionally reversing its characters.
     */
    private static String decodeString(int rotation, int length, int offset, String encoded, boolean reverse) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;

        synchronized (ShiftCipherState.lock) {
            char[] decoded = new char[length];
            ShiftCipherState.index = 0;

            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = chars[ShiftCipherState.index];
                decoded[ShiftCipherState.index] = (char) (ShiftCipherState.current + offset);
                decoded[ShiftCipherState.index] -= charOffset;
                ShiftCipherState.index++;
            }

            if (rotation > 0) {
                ShiftCipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
                System.arraycopy(copy, ShiftCipherState.rotation, decoded, 0, length - ShiftCipherState.rotation);
            }

            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipherState.index = 0;

                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = decoded[length - ShiftCipherState.index - 1];
                    ShiftCipherState.index++;
                }

                decoded = reversed;
            }

            result = new String(decoded);
        }

        return result;
    }
}
