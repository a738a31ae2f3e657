/*
 * Holds one boolean flag answering the config-switch request, put together through the nested
 * Builder.
 */
package vchat.core.app;

import java.io.Serializable;

/**
 * 获取配置开关响应
 *
 */

public class ConfigSwitchsResponse implements Serializable {
    public boolean inReview;

    public static class Builder {
        private boolean inReview;

        public Builder setInReview(boolean inReview) {
            this.inReview = inReview;
            return this;
        }

        /**
         * If the flag's setter is never called, the built response carries false, the Java default
         * for a boolean field.
         */
        public ConfigSwitchsResponse build() {
            ConfigSwitchsResponse configSwitchsResponse = new ConfigSwitchsResponse();
            configSwitchsResponse.inReview = this.inReview;
            return configSwitchsResponse;
        }
    }
}
