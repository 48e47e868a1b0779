package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyRegistry extends FunctionRegistry {
    private static char gridSize = '\u0006';
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] gridChars = {};
    private static int[] keySchedule = {};

    static void applyVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int next = flowState + 23;
        flowCounter = next % 128;
        int parity = next % 2;
        writeVideoListener(placement, listener);
        if (parity == 0) {
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
    }

    static String nameOf(TJPlacement placement) {
        int next = flowState + 81;
        flowCounter = next % 128;
        String name = readName(placement);
        int after = flowCounter + 47;
        flowState = after % 128;
        return name;
    }

    static String responseOf(TJPlacementData data) {
        int next = flowCounter + 13;
        flowState = next % 128;
        String response = readHttpResponse(data);
        int after = flowCounter + 119;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return response;
    }

    static String urlOf(TJPlacementData data) {
        int next = flowCounter + 105;
        flowState = next % 128;
        String url = readUrl(data);
        int after = flowState + 71;
        flowCounter = after % 128;
        return url;
    }

    static String lastUrlOf(TJSplitWebView view) {
        int next = flowCounter + 109;
        flowState = next % 128;
        if (next % 2 != 0) {
            readLastUrl(view);
            throw null;
        }
        return readLastUrl(view);
    }

    static TJPlacementListener listenerOf(TJPlacement placement) {
        int next = flowCounter + 57;
        flowState = next % 128;
        TJPlacementListener listener = readListener(placement);
        int after = flowCounter + 21;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
        return listener;
    }

    static String placementNameOf(TJPlacementData data) {
        int next = flowCounter + 71;
        flowState = next % 128;
        String placementName = readPlacementName(data);
        int after = flowState + 81;
        flowCounter = after % 128;
        return placementName;
    }

    static TJPlacementVideoListener videoListenerOf(TJPlacement placement) {
        int next = flowState + 95;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            readVideoListener(placement);
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
        TJPlacementVideoListener listener = readVideoListener(placement);
        int after = flowCounter + 45;
        flowState = after % 128;
        if (after % 2 != 0) {
            int divided = 55 / 0;
        }
        return listener;
    }

    public TapjoyRegistry(String initialName) {
        super(initialName);
    }

    @Override
    final Class classForName(String name) {
        int hashCode = name.hashCode();
        int index = 24;
        int alternate = 0;
        switch (hashCode) {
            case -1983375197:
                if (name.equals(decodeBlocks(new int[]{}, 15 - TextUtils.getTrimmedLength("")).intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case -1687314074:
                if (name.equals(decodePairs((byte) (22 - View.resolveSize(0, 0)),
                        "",
                        29 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1640254126:
                if (name.equals(decodePairs((byte) (Gravity.getAbsoluteGravity(0, 0) + 90),
                        "",
                        17 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -1628534628:
                if (name.equals(decodePairs((byte) (86 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        "", 9 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                        .intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -1429063965:
                if (!name.equals(decodePairs((byte) (-16777201 - Color.rgb(0, 0, 0)),
                        "",
                        android.os.Process.getGidForName("") + 20).intern())) {
                    index = -1;
                    break;
                }
                index = 14;
                break;
            case -1414965228:
                if (name.equals(decodeBlocks(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 14).intern())) {
                    int next = flowState + 117;
                    flowCounter = next % 128;
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -1147119309:
                if (name.equals(decodeBlocks(new int[]{},
                        20 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    int next = flowState + 25;
                    flowCounter = next % 128;
                    index = next % 2 == 0 ? 59 : 12;
                    break;
                }
                index = -1;
                break;
            case -872754855:
                if (name.equals(decodePairs((byte) (TextUtils.lastIndexOf("", '0', 0) + 13),
                        "",
                        15 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    int next = flowCounter + 1;
                    flowState = next % 128;
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case -721136035:
                if (name.equals(decodePairs((byte) (121 - TextUtils.getOffsetBefore("", 0)),
                        "", View.getDefaultSize(0, 0) + 8).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -668579974:
                {
                    int[] blocks = {};
                    float length = PointF.length(0.0F, 0.0F);
                    if (!name.equals(decodeBlocks(blocks, 31 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        index = -1;
                        break;
                    }
                    int next = flowCounter + 35;
                    flowState = next % 128;
                    index = next % 2 != 0 ? 112 : 10;
                    break;
                }
            case -593336436:
                {
                    byte shift = (byte) (122 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
                    alternate = 23;
                    if (name.equals(decodePairs(shift,
                            "",
                            23 - offset).intern())) {
                        index = alternate;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -217417742:
                if (name.equals(decodeBlocks(new int[]{},
                        ExpandableListView.getPackedPositionChild(0L) + 36).intern())) {
                    int next = flowState + 79;
                    flowCounter = next % 128;
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 178410181:
                if (name.equals(decodeBlocks(new int[]{},
                        24 - TextUtils.indexOf("", '0', 0)).intern())) {
                    index = 25;
                    break;
                }
                index = -1;
                break;
            case 206635148:
                if (name.equals(decodePairs((byte) (102 - (ViewConfiguration.getEdgeSlop() >> 16)),
                        "",
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16).intern())) {
                    index = alternate;
                    break;
                }
                index = -1;
                break;
            case 268330895:
                if (name.equals(decodeBlocks(new int[]{}, 16 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    int next = flowCounter + 37;
                    flowState = next % 128;
                    index = next % 2 != 0 ? 72 : 19;
                    break;
                }
                index = -1;
                break;
            case 327820672:
                if (name.equals(decodeBlocks(new int[]{},
                        23 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    int next = flowCounter + 125;
                    flowState = next % 128;
                    index = next % 2 != 0 ? 65 : 18;
                    break;
                }
                index = -1;
                break;
            case 705136807:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodePairs((byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 113),
                            "",
                            10 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                        index = 20;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 741045788:
                if (name.equals(decodePairs((byte) (View.resolveSize(0, 0) + 58),
                        "",
                        26 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 832039888:
                if (name.equals(decodePairs((byte) (50 - (ViewConfiguration.getEdgeSlop() >> 16)),
                        "",
                        ExpandableListView.getPackedPositionChild(0L) + 24).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 906946425:
                if (name.equals(decodeBlocks(new int[]{}, 63 - AndroidCharacter.getMirror('0')).intern())) {
                    int next = flowCounter + 89;
                    flowState = next % 128;
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case 1317517621:
                {
                    byte shift = (byte) (38 - (android.os.Process.myTid() >> 22));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodePairs(shift, "",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 14).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1504750787:
                if (name.equals(decodePairs((byte) (98 - ExpandableListView.getPackedPositionChild(0L)),
                        "",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1519750415:
                {
                    int[] blocks = {};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeBlocks(blocks, 11 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        index = 21;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1815593736:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodePairs((byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 70),
                            "",
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7).intern())) {
                        int next = flowCounter + 3;
                        flowState = next % 128;
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1891461874:
                if (name.equals(decodePairs((byte) (29 - TextUtils.getTrimmedLength("")),
                        "",
                        21 - View.resolveSize(0, 0)).intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 2041573826:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodePairs((byte) (30 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            "",
                            28 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8:
                return Browser.class;
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                return TJWebView.class;
            case 13:
                return TJAdUnit.class;
            case 14:
                return TJPlacementListener.class;
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                {
                    Class type = TJAdUnit.TJAdUnitVideoListener.class;
                    int next = flowCounter + 69;
                    flowState = next % 128;
                    return type;
                }
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                return TJActionRequest.class;
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
            case 25:
                return TJSplitWebView.class;
            default:
                return null;
        }
    }

    @Override
    public final String getVersion() {
        int next = flowState + 111;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            Tapjoy.getVersion();
            throw null;
        }
        String version = Tapjoy.getVersion();
        int after = flowCounter + 67;
        flowState = after % 128;
        if (after % 2 != 0) {
            int divided = 58 / 0;
        }
        return version;
    }

    @Override
    final Map<String, FunctionRegistry.FunctionHandler> getHandlers() {
        Map<String, FunctionRegistry.FunctionHandler> map = new HashMap<>();
        map.put(decodeBlocks(new int[]{}, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16).intern(), new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                return TapjoyRegistry.placementNameOf((TJPlacementData) params.get(0));
            }
        });
        map.put(decodePairs((byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 124), "",
                TextUtils.indexOf("", "") + 6).intern(), new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                return TapjoyRegistry.urlOf((TJPlacementData) params.get(0));
            }
        });
        int[] blocks = {};
        float length = PointF.length(0.0F, 0.0F);
        map.put(decodeBlocks(blocks, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 15).intern(), new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                return TapjoyRegistry.responseOf((TJPlacementData) params.get(0));
            }
        });
        map.put(decodeBlocks(new int[]{}, Gravity.getAbsoluteGravity(0, 0) + 7).intern(),
                new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                return TapjoyRegistry.nameOf((TJPlacement) params.get(0));
            }
        });
        map.put(decodePairs((byte) (55 - ImageFormat.getBitsPerPixel(0)),
                "",
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11).intern(), new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                return TapjoyRegistry.listenerOf((TJPlacement) params.get(0));
            }
        });
        map.put(decodeBlocks(new int[]{}, (ViewConfiguration.getScrollBarSize() >> 8) + 16).intern(), new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                return TapjoyRegistry.videoListenerOf((TJPlacement) params.get(0));
            }
        });
        map.put(decodeBlocks(new int[]{}, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16).intern(), new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                TapjoyRegistry.applyVideoListener((TJPlacement) params.get(0), (TJPlacementVideoListener) params.get(1));
                return null;
            }
        });
        map.put(decodePairs((byte) ((ViewConfiguration.getTouchSlop() >> 8) + 53),
                "", 10 - KeyEvent.getDeadChar(0, 0)).intern(),
                new FunctionRegistry.FunctionHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext callContext) {
                return TapjoyRegistry.lastUrlOf((TJSplitWebView) params.get(0));
            }
        });
        int next = flowState + 49;
        flowCounter = next % 128;
        return map;
    }

    private static String readPlacementName(TJPlacementData data) {
        int next = flowCounter + 15;
        flowState = next % 128;
        String placementName = data.getPlacementName();
        int after = flowState + 119;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return placementName;
    }

    private static String readUrl(TJPlacementData data) {
        int next = flowCounter + 39;
        flowState = next % 128;
        if (next % 2 != 0) {
            data.getUrl();
            throw null;
        }
        return data.getUrl();
    }

    private static String readHttpResponse(TJPlacementData data) {
        int next = flowCounter + 65;
        flowState = next % 128;
        String httpResponse = data.getHttpResponse();
        int after = flowCounter + 37;
        flowState = after % 128;
        if (after % 2 != 0) {
            int divided = 75 / 0;
        }
        return httpResponse;
    }

    private static String readName(TJPlacement placement) {
        int next = flowState + 69;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            placement.getName();
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
        return placement.getName();
    }

    private static TJPlacementListener readListener(TJPlacement placement) {
        int next = flowState + 117;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            placement.getListener();
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
        TJPlacementListener listener = placement.getListener();
        int after = flowCounter + 27;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return listener;
    }

    private static TJPlacementVideoListener readVideoListener(TJPlacement placement) {
        int next = flowCounter + 109;
        flowState = next % 128;
        TJPlacementVideoListener videoListener = placement.getVideoListener();
        int after = flowCounter + 69;
        flowState = after % 128;
        if (after % 2 != 0) {
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
        return videoListener;
    }

    private static void writeVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int next = flowCounter + 5;
        flowState = next % 128;
        int parity = next % 2;
        placement.setVideoListener(listener);
        if (parity != 0) {
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
        int after = flowCounter + 31;
        flowState = after % 128;
    }

    private static String readLastUrl(TJSplitWebView view) {
        int next = flowState + 27;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            view.getLastUrl();
            ((TapjoyRegistry) null).superHashCode();
            throw null;
        }
        return view.getLastUrl();
    }

    // Decodes character pairs against a square character grid of side gridSize.
    private static String decodePairs(byte shift, String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairCipher.LOCK) {
            char[] grid = gridChars;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                PairCipher.index = 0;
                while (PairCipher.index < length) {
                    PairCipher.first = source[PairCipher.index];
                    PairCipher.second = source[PairCipher.index + 1];
                    if (PairCipher.first == PairCipher.second) {
                        output[PairCipher.index] = (char) (PairCipher.first - shift);
                        output[PairCipher.index + 1] = (char) (PairCipher.second - shift);
                    } else {
                        PairCipher.firstRow = PairCipher.first / size;
                        PairCipher.firstColumn = PairCipher.first % size;
                        PairCipher.secondRow = PairCipher.second / size;
                        PairCipher.secondColumn = PairCipher.second % size;
                        if (PairCipher.firstColumn == PairCipher.secondColumn) {
                            PairCipher.firstRow = (PairCipher.firstRow + size - 1) % size;
                            PairCipher.secondRow = (PairCipher.secondRow + size - 1) % size;
                            int firstPosition = PairCipher.firstRow * size + PairCipher.firstColumn;
                            int secondPosition = PairCipher.secondRow * size + PairCipher.secondColumn;
                            output[PairCipher.index] = grid[firstPosition];
                            output[PairCipher.index + 1] = grid[secondPosition];
                        } else if (PairCipher.firstRow == PairCipher.secondRow) {
                            PairCipher.firstColumn = (PairCipher.firstColumn + size - 1) % size;
                            PairCipher.secondColumn = (PairCipher.secondColumn + size - 1) % size;
                            int firstPosition = PairCipher.firstRow * size + PairCipher.firstColumn;
                            int secondPosition = PairCipher.secondRow * size + PairCipher.secondColumn;
                            output[PairCipher.index] = grid[firstPosition];
                            output[PairCipher.index + 1] = grid[secondPosition];
                        } else {
                            int firstPosition = PairCipher.firstRow * size + PairCipher.secondColumn;
                            int secondPosition = PairCipher.secondRow * size + PairCipher.firstColumn;
                            output[PairCipher.index] = grid[firstPosition];
                            output[PairCipher.index + 1] = grid[secondPosition];
                        }
                    }
                    PairCipher.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes 64-bit blocks with a 16-round Feistel network keyed by keySchedule.
    private static String decodeBlocks(int[] blocks, int length) {
        String result;
        synchronized (BlockCipher.LOCK) {
            char[] chunk = new char[4];
            char[] output = new char[blocks.length << 1];
            int[] keys = keySchedule.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < blocks.length) {
                chunk[0] = (char) (blocks[BlockCipher.index] >> 16);
                chunk[1] = (char) blocks[BlockCipher.index];
                chunk[2] = (char) (blocks[BlockCipher.index + 1] >> 16);
                chunk[3] = (char) blocks[BlockCipher.index + 1];
                BlockCipher.left = (chunk[0] << 16) + chunk[1];
                BlockCipher.right = (chunk[2] << 16) + chunk[3];
                BlockCipher.prepareKeys(keys);
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.round(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ keys[16];
                BlockCipher.left ^= keys[17];
                chunk[0] = (char) (BlockCipher.left >>> 16);
                chunk[1] = (char) BlockCipher.left;
                chunk[2] = (char) (BlockCipher.right >>> 16);
                chunk[3] = (char) BlockCipher.right;
                BlockCipher.prepareKeys(keys);
                output[BlockCipher.index << 1] = chunk[0];
                output[(BlockCipher.index << 1) + 1] = chunk[1];
                output[(BlockCipher.index << 1) + 2] = chunk[2];
                output[(BlockCipher.index << 1) + 3] = chunk[3];
                BlockCipher.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
