/*
 * Two-level int lookup: a group name selects a ConfigGroup, whose map holds int values by key.
 */
package com.gallania.base.city;

import java.util.HashMap;
import java.util.Map;

public class ConfigCache {

    private static final ConfigCache INSTANCE = new ConfigCache();

    public static ConfigCache getInstance() {
        return INSTANCE;
    }

    private Map<String, ConfigGroup> groups = new HashMap<>();

    private ConfigCache() {

    }

    public int getValue(String group, String key) {
        ConfigGroup map = groups.get(group);
        // An unknown group yields 0.
        if (map == null) {
            return 0;
        } else {
            return map.getValue(key);
        }
    }

    public static class ConfigGroup {
        private Map<String, Integer> values = new HashMap<>(3);

        public int getValue(String key) {
            // If the group exists but the key is absent, get returns null, and unboxing it to int
            // throws NullPointerException instead of returning 0.
            return values.get(key);
        }

        public void putValue(String key, int value) {
            values.put(key, value);
        }
    }
}
