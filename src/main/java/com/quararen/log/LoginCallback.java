package com.quararen.log;

import android.support.annotation.Nullable;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Console format for LogManager: the logger's pretty box, with the thread line and the method
 * stack each switchable off.
 */
public class LoginCallback {
    private static final int METHOD_COUNT = 2;

    private LoginCallback() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean hideThreadInfo;
        private boolean hideMethodInfo;
        @Nullable
        private String tag;

        public Builder hideThreadInfo(boolean hide) {
            this.hideThreadInfo = hide;
            return this;
        }

        public Builder hideMethodInfo(boolean hide) {
            this.hideMethodInfo = hide;
            return this;
        }

        public Builder tag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        public FormatStrategy build() {
            PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(!hideThreadInfo)
                    .methodCount(hideMethodInfo ? 0 : METHOD_COUNT);
            // A null tag keeps the logger's own default tag.
            if (tag != null) {
                builder.tag(tag);
            }
            return builder.build();
        }
    }
}
