/*
 * Hands out one shared EventBus: setBus installs a specific instance, and getDefault otherwise
 * falls back to the library's default bus on its first call.
 */
package com.gallania.base.callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventBusHelper {
    private static EventBus bus = null;

    private EventBusHelper() {
    }

    public static void setBus(EventBus bus) {
        EventBusHelper.bus = bus;
    }

    @Subscribe
    public static EventBus getDefault() {
        if (bus == null) {
            bus = EventBus.getDefault();
        }
        return bus;
    }
}
