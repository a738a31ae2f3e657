/*
 * Carries a version string for the config-switch request; the nested Builder stores the value, and
 * build copies it into a new request.
 */
package vchat.core.app;

import java.io.Serializable;

/**
 * 获取配置开关请求
 *
 */

public class ConfigSwitchsRequest implements Serializable {
    public String version;

    public static class Builder {
        private String version;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * Each call returns a fresh object, so one Builder can produce several requests; version
         * stays null if setVersion was never called.
         */
        public ConfigSwitchsRequest build() {
            ConfigSwitchsRequest configSwitchsRequest = new ConfigSwitchsRequest();
            configSwitchsRequest.version = this.version;
            return configSwitchsRequest;
        }
    }
}
