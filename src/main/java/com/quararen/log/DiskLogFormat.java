/*
 * Builds the logger's CSV format strategy whose output goes to files under logDir instead of
 * logcat. build() starts a HandlerThread and hands its looper, logDir and the size cap to a
 * FileLogHandler. It wraps that handler in a FileLogPrinter and sets the printer as the CSV
 * strategy's log strategy, so the writes run off the calling thread.
 */
package com.quararen.log;

import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.FormatStrategy;

/**
 * File format for LogManager: CSV lines written by a FileLogPrinter into logDir, on a thread of
 * their own, in files of at most MAX_BYTES each.
 */
public class DiskLogFormat {
    /**
     * 500 * 1024 = 512,000 bytes, the cap passed to each FileLogHandler.
     */
    private static final int MAX_BYTES = 500 * 1024;

    private DiskLogFormat() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        @Nullable
        private String tag;
        private String logDir;

        public Builder tag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        public Builder logDir(@NonNull String logDir) {
            this.logDir = logDir;
            return this;
        }

        public FormatStrategy build() {
            // Each build() call starts a thread of its own, named after logDir.
            HandlerThread thread = new HandlerThread("FileLogger." + logDir);
            thread.start();
            FileLogPrinter printer = new FileLogPrinter(
                    new FileLogPrinter.FileLogHandler(thread.getLooper(), logDir, MAX_BYTES));
            CsvFormatStrategy.Builder builder = CsvFormatStrategy.newBuilder().logStrategy(printer);
            if (tag != null) {
                builder.tag(tag);
            }
            return builder.build();
        }
    }
}
