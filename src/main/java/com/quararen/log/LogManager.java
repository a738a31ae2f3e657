/*
 * Routes every static logging call to one shared printer object, and configure builds adapters
 * from a LogConfig and attaches them to it. The console adapter consults
 * config.isLoggable(priority, tag), while the disk adapter checks the three-argument form before
 * writing. Only the disk branch records logDir, which isFileLogging later uses. Call setPrinter
 * before configure, because adapters go to whichever printer is current and Logger.printer
 * receives the reference only once.
 */
package com.quararen.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Printer;

/**
 * Static wrapper around one Printer instance. configure attaches a console adapter, plus a file adapter
 * when logDir is not null.
 */
public class LogManager {
    /**
     * Stays null until configure sees a non-null LogConfig.logDir; while it is null, isFileLogging
     * deletes nothing and returns false.
     */
    private static String logDir = null;
    @NonNull
    private static ResultCallback printer = new ResultCallback();

    /**
     * Subclasses supply both filters. tag and showThreadInfo feed the console builder, and tag and
     * logDir feed the disk builder.
     */
    public static abstract class LogConfig {
        public String logDir;                       //存储路径为空就不写入文件
        public boolean enableLogcat;
        public long maxFileSize;
        public boolean showThreadInfo;
        @Nullable
        public String tag;

        public abstract boolean isLoggable(int priority, @Nullable String tag, @NonNull String message);

        public abstract boolean isLoggable(int priority, @Nullable String tag);
    }

    /**
     * configure never calls clearAdapters itself; to replace the adapters from an earlier call,
     * call clearAdapters first.
     */
    public static void configure(@NonNull final LogConfig config) {
        LogUtils.requireNonNull(config);

        //log到控制台的配置
        addAdapter(new AndroidLogAdapter(LoginCallback.newBuilder()
                .hideThreadInfo(!config.showThreadInfo)
                .hideMethodInfo(!config.showThreadInfo)
                .tag(config.tag)
                .build()) {
            // Passes messages through unchanged; the console filtering is left to isLoggable
            // below.
            @Override
            public void log(int priority, @Nullable String tag, @NonNull String message) {
                super.log(priority, tag, message);
            }

            // The message is not available here, so the console filter can judge only priority and
            // tag.
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return config.isLoggable(priority, tag);
            }
        });
        //log到文件的配置
        if (config.logDir != null) {
            logDir = config.logDir;
            addAdapter(new DiskLogAdapter(DiskLogFormat.newBuilder()
                    .tag(config.tag)
                    .logDir(logDir)
                    .build()) {
                // Filtering inside log, rather than in isLoggable, gives config.isLoggable the
                // message text as well.
                @Override
                public void log(int priority, @Nullable String tag, @NonNull String message) {
                    if (config.isLoggable(priority, tag, message)) {
                        super.log(priority, tag, message);
                    }
                }
            });

        }
        // The printer is passed to com.orhanobut.logger.Logger.printer only when enableLogcat is set.
        if (config.enableLogcat) {
            com.orhanobut.logger.Logger.printer(printer);
        }
    }

    // 删除日志目录下的日志文件及目录本身
    public static boolean isFileLogging() {
        // Returns true only when the log directory itself was removed; it returns false when
        // logDir is null or other files remain in the directory.
        return LogUtils.deleteLogs(logDir, FileLogPrinter.fileSuffix);
    }


    private LogManager() {
    }

    /**
     * Only later addAdapter, clearAdapters and log calls reach the new printer. Adapters added
     * earlier, and the reference handed to Logger.printer in configure, stay with the old one.
     */
    public static void setPrinter(@NonNull ResultCallback printer) {
        LogManager.printer = LogUtils.requireNonNull(printer);
    }

    public static void addAdapter(@NonNull LogAdapter adapter) {
        printer.addAdapter(LogUtils.requireNonNull(adapter));
    }

    public static void clearAdapters() {
        printer.clearLogAdapters();
    }

    public static Printer getPrinter(@Nullable String tag) {
        return printer.t(tag);
    }

    public static void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        printer.log(priority, tag, message, throwable);
    }

    /**
     * Each level method forwards the message and varargs to the matching printer method: v, d, i,
     * w, e or wtf.
     */
    public static void verbose(@NonNull String message, @Nullable Object... args) {
        printer.v(message, args);
    }

    public static void debug(@NonNull String message, @Nullable Object... args) {
        printer.d(message, args);
    }

    public static void info(@NonNull String message, @Nullable Object... args) {
        printer.i(message, args);
    }

    public static void warn(@NonNull String message, @Nullable Object... args) {
        printer.w(message, args);
    }

    public static void error(@NonNull String message, @Nullable Object... args) {
        printer.e(message, args);
    }

    public static void error(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        printer.e(throwable, message, args);
    }

    public static void logObject(@Nullable Object object) {
        printer.d(object);
    }

    public static void wtf(@NonNull String message, @Nullable Object... args) {
        printer.wtf(message, args);
    }

    public static void setTagPrefix(@Nullable String prefix) {
        printer.setTagPrefix(prefix);
    }

    public static void setTagSuffix(@Nullable String suffix) {
        printer.setTagSuffix(suffix);
    }


}
