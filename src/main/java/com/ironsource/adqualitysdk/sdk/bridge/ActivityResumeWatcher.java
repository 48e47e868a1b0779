/*
 * Turns activity lifecycle callbacks into background and foreground notices for the listener. A
 * pause posts a task on the main-thread handler that reports onBackground after 500 ms. Any
 * create, start or resume before then cancels that task. Once the task has run, pendingResume is
 * set so the next resume reports onForeground once. The constructor registers the callback with
 * AppLifecycle, and release() cancels pending work and unregisters it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches activity pause/resume and notifies the listener when the app goes to the background
 * (after a short delay) and when it returns to the foreground.
 */
public final class ActivityResumeWatcher {
    LifecycleListener listener;
    private ActivityLifecycleCallback lifecycleCallback;
    /**
     * Set only by the delayed background task and cleared on the next resume, so onForeground is
     * reported only after onBackground has been reported.
     */
    boolean pendingResume = false;
    private Handler handler;

    public ActivityResumeWatcher(LifecycleListener listener) {
        this.listener = listener;
        // Bound to the main looper, so the delayed background task always runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
        final ActivityResumeWatcher watcher = this;
        lifecycleCallback = new ActivityCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                // Example: pause, then resume 200 ms later, removes the task before it runs, so
                // the flag stays false and nothing is reported; resume 800 ms later finds the flag
                // true and reports foreground.
                if (pendingResume) {
                    pendingResume = false;
                    final LifecycleListener currentListener = watcher.listener;
                    if (currentListener != null) {
                        currentListener.onForeground(activity);
                    }
                }
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(final Activity activity) {
                // Each pause posts a new task; removeCallbacksAndMessages(null) in the other
                // callbacks clears every pending task at once.
                handler.postDelayed(new Task() {
                    @Override
                    public final void execute() {
                        pendingResume = true;
                        if (watcher.listener != null) {
                            watcher.listener.onBackground(activity);
                        }
                    }
                }, 500);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }
        };
        AppLifecycle.getInstance().addCallback(lifecycleCallback);
    }

    public final void release() {
        // Clears a pending background task so it cannot report after release; the callback field
        // is nulled so a second release does not unregister again.
        handler.removeCallbacksAndMessages(null);
        if (lifecycleCallback != null) {
            AppLifecycle.getInstance().removeCallback(lifecycleCallback);
            lifecycleCallback = null;
        }
    }
}
