/*
 * Performs SDK start-up as a Task. It copies the ISAdQualityConfig into the core's settings,
 * builds the core's local storage, event store, data collector, session manager and event reporter
 * in dependency order, and wires listeners that send callbacks back into AdQualityCore. It then
 * starts the core with a context and a user id. Later steps read objects set by earlier steps
 * through AdQualityCore accessors, so the order of the setter calls matters. Any Throwable stops
 * the sequence, goes to ErrorReporter and becomes an EXCEPTION_ON_INIT failure on the core.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import org.json.JSONObject;

final class InitTask extends Task {

    private static long xorKey = -9020098904204469274L;

    /**
     * Not private, so the anonymous listeners below use it, and ReportGroupTask reaches it as
     * outer.initTask.core.
     */
    final AdQualityCore core;
    private ISAdQualityConfig config;
    private String sessionTag;
    private Application application;
    private Activity activity;

    /**
     * activity may be null; the null checks in execute then fall back to the Application for
     * tracking and for the start context.
     */
    InitTask(AdQualityCore qualityCore, ISAdQualityConfig config, String sessionTag, Application application, Activity activity) {
        super();

        this.core = qualityCore;
        this.config = config;
        this.sessionTag = sessionTag;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public final void execute() {

        try {
            // This value is replaced by the session manager's id further down when isUserIdSet
            // returns false.
            String userId = this.config.getUserId();
            AdQualityCore.setLogLevel(this.core, this.config.getLogLevel());
            long startTimeInMillis = SystemClock.elapsedRealtime();
            // The step argument depends only on the sign of elapsedRealtime: -1, 0 or 1 is added
            // to the constant, giving 27761, 27762 or 27763.
            Logger.d(xorDecode("", (startTimeInMillis < 0L ? -1 : startTimeInMillis == 0L ? 0 : 1) + 27762).intern(),
                    new StringBuilder()
                            .append(xorDecode("", View.MeasureSpec.getSize(0) + 12619).intern())
                            .append(this.sessionTag).toString());
            AppContextHolder.getInstance(this.application.getApplicationContext()).init();
            AdQualityCore.setTestMode(this.core, this.config.isTestMode());
            // The warning is logged only in test mode, after the flag has been stored on the core.
            if (this.config.isTestMode()) {
                Logger.w(xorDecode("", 27763 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(),
                        xorDecode("", 31327 - KeyEvent.getDeadChar(0, 0)).intern());
            }

            // Probe for an optional class; a missing class is ignored.
            try {
                Class.forName(xorDecode("", (KeyEvent.getMaxKeyCode() >> 16) + 19961).intern());
            } catch (Throwable ignored) {
            }

            // The same null check later picks the start context and the boolean passed to
            // SessionManager, so all three agree on whether an Activity was supplied.
            if (this.activity != null) {
                ActivityTracker.setCurrentActivity(this.activity);
            } else {
                ActivityTracker.setApplication(this.application);
            }

            // Settings are filled before SessionManager is created, because the manager receives
            // this settings object.
            AdQualityCore.getSettings(this.core).setSessionTag(this.sessionTag);
            AdQualityCore.getSettings(this.core).setInitializationSource(this.config.getInitializationSource());
            AdQualityCore.getSettings(this.core).setCoppa(this.config.getCoppa());
            AdQualityCore.getSettings(this.core).setDeviceIdType(this.config.getDeviceIdType());
            AdQualityCore.getSettings(this.core).setMetaData(this.config.getMetaData());
            // Storage, the event store, the collectors and the config manager all get the
            // application context, not the Activity.
            Context context = this.application.getApplicationContext();
            AdQualityCore.access$16400(this.core, context);
            AdQualityCore.setLocalStorage(this.core, new LocalStorage(context));
            AdQualityCore.getEnvironment(this.core);
            String defaultId = SdkEnvironment.getDefaultId();
            AdQualityCore.setEventStore(this.core, new EventStore(context, defaultId, ""));
            // ConfigManager is a singleton; ConfigInitCallback holds this task so its callback can
            // reach the core.
            ConfigManager.getInstance().init(context, AdQualityCore.access$16100(this.core), AdQualityCore.getEnvironment(this.core), new ConfigInitCallback(this), AdQualityCore.access$15200(this.core));
            AdQualityCore.setDataCollector(this.core, new DataCollector(context, AdQualityCore.access$16100(this.core), AdQualityCore.getEnvironment(this.core).getId()));
            // Captured by the config listener below and passed to SessionManager and
            // EventReporter, so all three use the same device id.
            String deviceId = DeviceIdProvider.getDeviceId(context);
            ConfigManager.getInstance().addListener(new ConfigListener() {
                private static char teaKey0 = '\u3a65';
                private static char teaKey1 = '\u1999';
                private static char teaKey2 = '\u1fe8';
                private static char teaKey3 = '\u5ea4';

                @Override
                public final void onConfigLoaded() {
                    // isEnabled receives a decoded feature name and the device id; when it returns
                    // false the core runs access$15700, the same routine the event-store listener
                    // triggers.
                    if (!ConfigManager.getInstance().isEnabled(teaDecode("", 6 - KeyEvent.keyCodeFromString("")).intern(), deviceId)) {
                        AdQualityCore.access$15700(core);
                    }
                }

                // Decodes an obfuscated string literal, two chars per block, keeping the first `length` chars.
                private static String teaDecode(String s, int length) {
                    char[] encoded = s != null ? s.toCharArray() : null;
                    String result;
                    // The lock guards BlockCipherState.index, which the other pair decoders also
                    // use.
                    synchronized (BlockCipherState.lock) {
                        char[] decoded = new char[encoded.length];
                        BlockCipherState.index = 0;
                        char[] block = new char[2];
                        while (BlockCipherState.index < encoded.length) {
                            block[0] = encoded[BlockCipherState.index];
                            block[1] = encoded[BlockCipherState.index + 1];
                            // sum starts at 58224 and drops by 40503 each round, e.g. 17721 after
                            // the first round.
                            int sum = 58224;
                            for (int round = 0; round < 16; round++) {
                                char right = block[1];
                                char left = block[0];
                                char newRight = (char) (right - (left + sum ^ (left << 4) + teaKey2 ^ (left >>> 5) + teaKey3));
                                block[1] = newRight;
                                int mixed = newRight + sum ^ (newRight << 4) + teaKey0;
                                block[0] = (char) (left - ((newRight >>> 5) + teaKey1 ^ mixed));
                                sum -= 40503;
                            }
                            decoded[BlockCipherState.index] = block[0];
                            decoded[BlockCipherState.index + 1] = block[1];
                            BlockCipherState.index += 2;
                        }
                        result = new String(decoded, 0, length);
                    }
                    return result;
                }
            });
            // The collector created above is shared with ConfigManager here, after its listener
            // has been added.
            ConfigManager.getInstance().setCollector(AdQualityCore.getDataCollector(this.core));
            AdQualityCore.access$15800(this.core, context);
            InitSettings settings = AdQualityCore.getSettings(this.core);
            SdkEnvironment environment = AdQualityCore.getEnvironment(this.core);
            SessionReportCallback reportCallback = new SessionReportCallback(this);
            // reportCallback wraps this task, which is how ReportGroupTask later reaches the
            // core's reporter.
            AdQualityCore.setSessionManager(this.core, new SessionManager(context, settings, environment, this.activity != null, deviceId, reportCallback));
            // This has to follow setSessionManager, because the generated id is read from the new
            // manager.
            if (!this.config.isUserIdSet()) {
                AdQualityCore.getSettings(this.core).useGeneratedUserId();
                userId = AdQualityCore.getSessionManager(this.core).getUserId();
            }

            // The forwarding listener is installed only when forwarding is enabled; each received
            // JSONObject is dispatched as EventType.RECEIVED.
            if (this.core.isEventForwardingEnabled()) {
                AdQualityCore.getSessionManager(this.core).setEventListener(new SdkEventListener() {
                    @Override
                    public void onEventReceived(JSONObject object) {
                        EventDispatcher.dispatch(AdQualityCore.access$14500(core), EventType.RECEIVED, object);
                    }
                });
            }

            // Every change in the event store triggers the core's access$15700 routine.
            AdQualityCore.getSessionManager(this.core).setStoreListener(new EventStore.Listener() {
                @Override
                public final void onChanged() {
                    AdQualityCore.access$15700(core);
                }
            });
            EventBuffer buffer = new EventBuffer();
            DataCollector collector = AdQualityCore.getDataCollector(this.core);
            SessionManager sessionManager = AdQualityCore.getSessionManager(this.core);
            // Success and failure reports from EventReporter are forwarded to the core's
            // onInitSuccess and onInitFailed.
            ISAdQualityInitListener initListener = new ISAdQualityInitListener() {
                @Override
                public final void adQualitySdkInitSuccess() {
                    AdQualityCore.onInitSuccess(core);
                }

                @Override
                public final void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                    AdQualityCore.onInitFailed(core, error, message);
                }
            };
            AdQualityCore.setEventReporter(this.core, new EventReporter(collector, sessionManager, deviceId, buffer, initListener));
            // The core's ad listener is fetched and null-checked on every callback, so a listener
            // set or cleared after init is still respected.
            AdQualityCore.getEventReporter(this.core).setAdListener(new ISAdQualityAdListener() {
                @Override
                public final void adDisplayed(String name, ISAdQualityAdType type) {
                    if (AdQualityCore.getAdListener(core) != null) {
                        AdQualityCore.getAdListener(core).adDisplayed(name, type);
                    }

                }

                @Override
                public final void adClosed(String name, ISAdQualityAdType type) {
                    if (AdQualityCore.getAdListener(core) != null) {
                        AdQualityCore.getAdListener(core).adClosed(name, type);
                    }

                }
            });
            EventReporter reporter = AdQualityCore.getEventReporter(this.core);
            // The handles wrap the reporter and session manager, so they can be created only after
            // both exist.
            AdQualityCore.setReporterHandle(this.core, new ReporterHandle(reporter));
            SessionManager handledSession = AdQualityCore.getSessionManager(this.core);
            AdQualityCore.setSessionHandle(this.core, new SessionHandle(handledSession));
            String tag = xorDecode("", 27763 - TextUtils.indexOf("", "")).intern();
            StringBuilder message = new StringBuilder();
            String prefix = xorDecode("", TextUtils.lastIndexOf("", '0', 0, 0) + 27942).intern();
            Logger.i(tag, message.append(prefix).append(AdQualityCore.getEnvironment(this.core).getSummary()).toString());
            // Start-up uses the Activity when one was given, otherwise the application context,
            // and passes either the configured or the generated user id.
            AdQualityCore.start(this.core, this.activity == null ? context : this.activity, userId);
            AdQualityCore.access$15100(this.core, context);
            AdQualityCore.access$13800(this.core);
            AdQualityCore.access$14200(this.core);
        } catch (Throwable error) {
            // The same decoded message goes both to ErrorReporter and to onInitFailed.
            String errorMessage = xorDecode("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34819).intern();
            ErrorReporter.report(xorDecode("", 27763 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), errorMessage, error, true, false, true);
            AdQualityCore.onInitFailed(this.core, ISAdQualityInitError.EXCEPTION_ON_INIT, errorMessage);
            return;
        }
    }

    // Decodes an obfuscated string literal with a position-dependent XOR.
    private static String xorDecode(String s, int step) {
        char[] encoded = s != null ? s.toCharArray() : null;
        String result;
        // The lock keeps XorCipherState.index and step consistent while other decoders share them.
        synchronized (XorCipherState.lock) {
            XorCipherState.step = step;
            char[] decoded = new char[encoded.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < encoded.length) {
                // Only the low 16 bits survive the char cast; with step 5, index 3 is XORed with
                // 15 and the key.
                decoded[XorCipherState.index] = (char) (int) (encoded[XorCipherState.index] ^ XorCipherState.index * XorCipherState.step ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
