/*
 * Wraps Tencent MTA statistics: init sets up periodic reporting, the app key, the install channel
 * and activity lifecycle hooks, and the other static methods send key-value events taken from
 * MtaEvent objects. A static HashMap keyed by event id holds events that were registered or begun,
 * so endAll can end them; tracking or ending an event removes its id. The map has no locking.
 */
package com.quararen.mta;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quararen.log.Logger;
import com.quararen.ut.AppContextProvider;
import com.quararen.ut.ChannelUtils;
import com.quararen.ut.debug.DebugConfig;
import com.tencent.mta.track.StatisticsDataAPI;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.stat.lifecycle.MtaActivityLifeCycle;
import com.tencent.stat.lifecycle.MtaActivityLifecycleCallback;

import java.util.HashMap;
import java.util.Map;

public class MtaTracker {

    private static Map<String, MtaEvent> events = new HashMap<>(); // 追踪中的事件列表 暂不支持事件并发

    public static void init(Application app, String appKey, boolean debug) { // 腾讯mta初始化参数
        StatConfig.setDebugEnable(debug);

        // Events are batched and sent every 5 minutes; trackInstant switches to INSTANT for a
        // single send.
        StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
        StatConfig.setSendPeriodMinutes(5);
        StatConfig.setEnableSmartReporting(true);

        StatConfig.setAppKey(app, appKey); // MTA_APPKEY
        String channel = ChannelUtils.getChannel();
        // The install channel is set only when ChannelUtils returns one.
        if (channel != null) {
            StatConfig.setInstallChannel(app, channel); // 设置渠道
        }

        StatConfig.setEnableStatService(true);
        StatService.registerActivityLifecycleCallbacks(app);

        // A failed start is only printed; init goes on and later calls still reach StatService.
        try {
            StatService.startStatService(app, appKey, "3.4.7");
        }  catch (MtaSDkException e) {
            // MTA初始化失败
            e.printStackTrace();
        }
        StatisticsDataAPI.instance(app);

        // Resume, pause and stop are forwarded to StatService; the other callbacks do nothing.
        MtaActivityLifeCycle.registerActivityLifecycleCallbacks(app, new MtaActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StatService.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StatService.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StatService.onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static void setUserId(String userId){
        // Uses the app context, so AppContextProvider must be ready.
        StatConfig.setCustomUserId(AppContextProvider.getContext(), userId);
    }

    public static MtaEvent getEvent(String eventId) {
        // Returns null when no event is registered under that id.
        return events.get(eventId);
    }

    public static void register(MtaEvent mtaEvent) {
        events.put(mtaEvent.eventId, mtaEvent);
    }

    public static void endAll() {
        // Iterates a copy because endEvent removes entries from events, and removing from a
        // HashMap while iterating it throws ConcurrentModificationException.
        Map<String, MtaEvent> copy = new HashMap<>(events);
        for (Map.Entry<String, MtaEvent> entry:
                copy.entrySet()) {
            endEvent(entry.getValue());
        }
        copy.clear();
    }

    public static void track(MtaEvent mtaEvent) {
        // Sends, then drops the id from the registry. The debug log lists the id, then one "key:
        // value" line per property; stringPropertyNames skips entries whose key or value is not a
        // String, so those are sent but not logged.
        StatService.trackCustomKVEvent(mtaEvent.getContext(), mtaEvent.eventId, mtaEvent.properties);
        removeEvent(mtaEvent);
        if (DebugConfig.isDebug) {
            StringBuilder sb = new StringBuilder();
            sb.append(mtaEvent.eventId);
            for (String s:
                 mtaEvent.properties.stringPropertyNames()) {
                sb.append("\n").append(s).append(": ").append(mtaEvent.properties.getProperty(s));
            }
            Logger.tag("mta_event").debug(sb.toString());
        }
    }

    public static void trackOnce(MtaEvent mtaEvent) {
        // First call: markReported returns false and the event is tracked; later calls on the same
        // instance are skipped. A new instance with the same id is tracked again.
        if (!mtaEvent.markReported()) {
            track(mtaEvent);
        }
    }

    public static void trackInstant(MtaEvent mtaEvent) {
        // Saves the current strategy, forces INSTANT for this send, then restores it unless it was
        // null.
        StatReportStrategy onPreEvent = StatConfig.getStatSendStrategy();
        StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
        track(mtaEvent);
        if (onPreEvent != null) {
            StatConfig.setStatSendStrategy(onPreEvent);
        }
    }

    public static void beginEvent(MtaEvent mtaEvent) {
        StatService.trackCustomBeginKVEvent(mtaEvent.getContext(), mtaEvent.eventId, mtaEvent.properties);
        // Begin keeps the event in the registry, so endAll also ends it.
        register(mtaEvent);
    }

    public static void endEvent(MtaEvent mtaEvent) {
        // Ends the event in MTA and drops its id from the registry.
        StatService.trackCustomEndKVEvent(mtaEvent.getContext(), mtaEvent.eventId, mtaEvent.properties);
        removeEvent(mtaEvent);
    }

    private static void removeEvent(MtaEvent mtaEvent) {
        // Removal is by id, so it drops whatever event is stored under that id, even a different
        // instance.
        if (events.containsKey(mtaEvent.eventId)) {
            events.remove(mtaEvent.eventId);
        }
    }

}
