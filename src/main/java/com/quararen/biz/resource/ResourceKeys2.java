/*
 * Groups the string constants used as cache namespaces and entry keys for session data. The
 * UserKeys, DisturbKeys and BeautyKeys values are fixed literals, while each CacheKeys value
 * appends the current uid read from SessionStore.
 */
package com.quararen.biz.resource;

public class ResourceKeys2 {

    public static class UserKeys {
        public static final String userInfo = "user_info";
        public static final String richInfo = "rich_nfo";
        public static final String uid = "uid";
        public static final String spreadUid = "spreadUid";

    }

    public static class DisturbKeys {
        public static final String disturbMsg = "disturb_msg";
    }

    /**
     * Each key is computed once, when CacheKeys is first initialized. For example, with no user
     * loaded getUid() returns 0, giving "User:0", and a later login does not change it.
     */
    public static class CacheKeys {
        // User cache
        public static final String userCacheKey = "User:" + SessionStore.getUid();
        // Nim cache
        public static final String nimKey = "nim:" + SessionStore.getUid();

        public static final String configKey = "Config:" + SessionStore.getUid();

        public static final String rechargeKey = "recharge:" + SessionStore.getUid();


        // Beauty config
        public static final String beautyKey = "beauty:" + SessionStore.getUid();
    }

    /**
     * 美颜配置的缓存空间（即 CacheKeys.beautyKey）
     */
    public static final String CACHE_NAME = CacheKeys.beautyKey;

    public static class BeautyKeys {
        public static final String beautyParams = "beauty_params";
    }
}
