/*
 * Stand-in for Tencent MTA 3.4.7 (com.tencent.stat.StatService), which the registry does not
 * serve. Tencent's statistics servers can't be reached: events and page visits are collected
 * here and "reported" by writing them to the log (tag "MtaReport"), one line each: an event
 * collected under StatReportStrategy.INSTANT at once, the others every StatConfig.getSendPeriodMinutes().
 * With StatConfig.setEnableStatService(false), or before startStatService, nothing is collected.
 */
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Collects page visits, sessions and custom events as text lines once startStatService has run
 * with a non-empty key. That call also starts a main-thread timer that flushes the pending lines
 * every sendPeriodMinutes; under INSTANT a line is logged at once instead. A page's time runs from
 * onResume to onPause of the same class name. A timed event's time runs from begin to end with the
 * same id and the same properties, sorted by key, so {b=2, a=1} and {a=1, b=2} match. Each logged
 * line gets the custom user id and install channel when they are set.
 */
public class StatService {
    private static final String TAG = "MtaReport";
    private static final List<String> pending = new ArrayList<>();
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static final Map<String, Long> eventStarts = new HashMap<>();
    private static Handler handler;
    private static boolean started;
    private static int startedActivities;
    private static int sessions;

    private static final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            flush();
            handler.postDelayed(this, StatConfig.sendPeriodMinutes * 60_000L);
        }
    };

    private StatService() {
    }

    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (TextUtils.isEmpty(appKey)) {
            throw new MtaSDkException("MTA app key is empty");
        }
        StatConfig.appKey = appKey;
        started = true;
        if (handler != null) {
            handler.removeCallbacks(periodic);
        }
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(periodic, StatConfig.sendPeriodMinutes * 60_000L);
    }

    /** Counts sessions: one begins whenever an activity starts while none was started. */
    public static void registerActivityLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    collect("session " + (++sessions));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void onResume(Context context) {
        pageStarts.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void onPause(Context context) {
        String page = context.getClass().getName();
        Long start = pageStarts.remove(page);
        if (start != null) {
            collect("page " + page + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static void onStop(Context context) {
        pageStarts.remove(context.getClass().getName());
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        collect("event " + eventId + " " + text(properties));
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
        eventStarts.put(eventId + text(properties), SystemClock.elapsedRealtime());
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
        Long start = eventStarts.remove(eventId + text(properties));
        if (start != null) {
            collect("event " + eventId + " " + text(properties) + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    /** Reports everything collected so far. */
    static synchronized void flush() {
        for (String line : pending) {
            report(line);
        }
        pending.clear();
    }

    private static void report(String line) {
        Log.i(TAG, line + (StatConfig.customUserId == null ? "" : " user=" + StatConfig.customUserId)
                + (StatConfig.installChannel == null ? "" : " channel=" + StatConfig.installChannel));
    }

    private static synchronized void collect(String line) {
        if (!started || !StatConfig.enabled) {
            return;
        }
        if (StatConfig.strategy == StatReportStrategy.INSTANT) {
            report(line);
        } else {
            pending.add(line);
        }
    }

    private static String text(Properties properties) {
        Map<String, String> sorted = new TreeMap<>();
        if (properties != null) {
            for (Map.Entry<Object, Object> e : properties.entrySet()) {
                sorted.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return sorted.toString();
    }
}
