package com.quararen.log;

import android.support.annotation.NonNull;

import timber.log.Timber;

/**
 * Static facade. Each call builds a tag from its caller's stack frame, passes it through tag(),
 * and then prints on the single shared defaultPrinter.
 */
public class Logger {
    private static LogPrinter defaultPrinter = new LogPrinter();
    private Logger() {
    }

    /**
     * 指定的日志初始化配置.
     * @param adapter the adapter
     */
    public static void init(@NonNull ConfigurableLogAdapter adapter) {
        // The adapter is handed unchanged to Timber.plant.
        Timber.plant(adapter);
    }

    /**
     * Provide the override and immediate tag for the next the next collecting.
     *
     * @param tag String
     * @return LogPrinter
     */
    public static LogPrinter tag(String tag) {
        // The tag is passed before the printer is returned. The tag and the print call that
        // follows are two separate calls.
        Timber.tag(tag);
        return defaultPrinter;
    }

    /**
     * VERBOSE 日志打印
     *
     * @param message messasge
     * @param args args
     */
    public static void verbose(String message, Object... args) {
        // Every public method must call callerTag directly. callerTag reads a fixed stack depth,
        // and an extra wrapper layer would shift which frame is reported.
        tag(callerTag()).verbose(message, args);
    }

    /**
     * VERBOSE 日志打印
     *
     * @param t throwable
     * @param message message
     * @param args args
     */
    public static void verbose(Throwable t, String message, Object... args) {
        tag(callerTag()).verbose(t, message, args);
    }

    /**
     * VERBOSE 日志打印
     *
     * @param t throwable
     */
    public static void verbose(Throwable t) {
        tag(callerTag()).verbose(t);
    }

    /**
     * DEBUG 日志打印
     *
     * @param message messasge
     * @param args message
     */
    public static void debug(String message, Object... args) {
        tag(callerTag()).debug(message, args);
    }

    /**
     * DEBUG 日志打印
     * @param t throwable
     * @param message message
     * @param args args
     */
    public static void debug(Throwable t, String message, Object... args) {
        tag(callerTag()).debug(t, message, args);
    }

    /**
     * DEBUG 日志打印
     *
     * @param t throwable
     */
    public static void debug(Throwable t) {
        tag(callerTag()).debug(t);
    }

    /**
     * INFO 日志打印
     *
     * @param message message
     * @param args args
     */
    public static void info(String message, Object... args) {
        tag(callerTag()).info(message, args);
    }

    /**
     * INFO 日志打印
     * @param t throwable
     * @para args args
     * @param message message
     */
    public static void info(Throwable t, String message, Object... args) {
        tag(callerTag()).info(t, message, args);
    }

    /**
     * INFO 日志打印
     *
     * @param t throwable
     */
    public static void info(Throwable t) {
        tag(callerTag()).info(t);
    }

    /**
     * WARN 日志
     *
     * @param message message
     * @param args message
     */
    public static void warn(String message, Object... args) {
        tag(callerTag()).warn(message, args);
    }

    /**
     * WARN 日志
     * @param t throbable
     * @param message message
     * @param args message args
     */
    public static void warn(Throwable t, String message, Object... args) {
        tag(callerTag()).warn(t, message, args);
    }

    /**
     * WARN 日志
     *
     * @param t Throwable
     */
    public static void warn(Throwable t) {
        tag(callerTag()).warn(t);
    }

    /**
     * ERROR 日志
     *
     * @param message message
     * @param args message
     */
    public static void error(String message, Object... args) {
        tag(callerTag()).error(message, args);
    }

    /**
     * ERROR 日志
     * @param t throwable
     * @param message message
     * @param args message
     */
    public static void error(Throwable t, String message, Object... args) {
        tag(callerTag()).error(t, message, args);
    }

    /**
     * ERROR 日志
     *
     * @param t Throwable
     */
    public static void error(Throwable t) {
        tag(callerTag()).error(t);
    }

    /**
     * WTF 日志
     *
     * @param message message
     * @param args message
     */
    public static void wtf(String message, Object... args) {
        tag(callerTag()).wtf(message, args);
    }

    /**
     * WTF 日志
     * @param t throwable
     * @param message message
     * @param args message args
     */
    public static void wtf(Throwable t, String message, Object... args) {
        tag(callerTag()).wtf(t, message, args);
    }

    /**
     * WTF 日志
     *
     * @param t Throwable
     */
    public static void wtf(Throwable t) {
        tag(callerTag()).wtf(t);
    }

    /**
     * 指定日志级别
     *
     * @param priority priority
     * @param message message
     * @param args message
     */
    public static void log(int priority, @NonNull String message, Object... args) {
        // The priority is passed through as given. This class does not check it.
        tag(callerTag()).log(priority, message, args);
    }

    /**
     * 指定日志级别
     *
     * @param priority priority
     * @param t Throwable
     * @param message message
     * @param args message
     */
    public static void log(int priority, Throwable t, @NonNull String message, Object... args) {
        tag(callerTag()).log(priority, t, message, args);
    }

    /**
     * 指定日志级别
     *
     * @param priority priority
     * @param t throwable
     */

    public static void log(int priority, Throwable t) {
        tag(callerTag()).log(priority, t);
    }

    /**
     * 获取调用的位置的标签
     *
     * @return String
     */
    private static String callerTag() {
        // Index 0 is callerTag and index 1 is the public Logger method, so index 2 is whoever
        // called Logger. Example tag: "[MainActivity onCreate:42]".
        StackTraceElement stackTraceElement = new Exception().getStackTrace()[2];
        String fileName = stackTraceElement.getClassName();
        // With no dot, lastIndexOf gives -1, so +1 yields 0 and the whole name is kept. Nested
        // classes keep their "$" part, as in "Outer$Inner".
        String fileShortName = fileName.substring(fileName.lastIndexOf(".") + 1);
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        String tag = "["
                + fileShortName
                + " "
                + methodName + ":"
                + lineNumber
                + "]";
        return tag;
    }

    private static String nullToEmpty(String string) {
        return (string == null ? "" : string);
    }

    /**
     * 日志打印类.
     */
    public static class LogPrinter {

        /**
         * Methods map to Timber: verbose to v, debug to d, info to i, warn to w, error to e, wtf
         * to wtf. Each log(priority, ...) form goes to log with the priority first.
         */
        public void verbose(String message, Object... args) {
            Timber.v(message, args);
        }

        /**
         * 打印verbose日志
         * @param t throwable
         * @param message String
         */
        public void verbose(Throwable t, String message, Object... args) {
            // Same as the plain form, plus the throwable as the first argument.
            Timber.v(t, message, args);
        }

        /**
         * 打印verbose日志
         *
         * @param t throwable
         */

        public void verbose(Throwable t) {
            // The throwable-only form passes no message or arguments.
            Timber.v(t);
        }

        /**
         * 打印debug日志
         *
         * @param message String
         */
        public void debug(String message, Object... args) {
            Timber.d(message, args);
        }

        /**
         * 打印debug日志
         * @param t throwable
         * @param message String
         */

        public void debug(Throwable t, String message, Object... args) {
            Timber.d(t, message, args);
        }

        /**
         * 打印debug日志
         *
         * @param t throwable
         */
        public void debug(Throwable t) {
            Timber.d(t);
        }

        /**
         * 打印info日志
         *
         * @param message String
         */
        public void info(String message, Object... args) {
            Timber.i(message, args);
        }

        /**
         * 打印info日志
         * @param t throwable
         * @param message string
         */

        public void info(Throwable t, String message, Object... args) {
            Timber.i(t, message, args);
        }

        /**
         * 打印info日志
         *
         * @param t throwable
         */

        public void info(Throwable t) {
            Timber.i(t);
        }

        /**
         * 打印warn日志
         *
         * @param message String
         */
        public void warn(String message, Object... args) {
            Timber.w(message, args);
        }

        /**
         * 打印警告日志
         * @param t throwable
         * @param message string
         */
        public void warn(Throwable t, String message, Object... args) {
            Timber.w(t, message, args);
        }

        /**
         * 打印警告日志
         *
         * @param t throwable
         */

        public void warn(Throwable t) {
            Timber.w(t);
        }

        /**
         * 打印error日志
         *
         * @param message String
         */
        public void error(String message, Object... args) {
            Timber.e(message, args);
        }

        /**
         * 打印error日志
         * @param t throwable
         * @param message string
         */

        public void error(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }

        /**
         * 打印error日志
         *
         * @param t throwable
         */
        public void error(Throwable t) {
            Timber.e(t);
        }

        /**
         * 打印wtf日志
         *
         * @param message String
         */
        public void wtf(String message, Object... args) {
            Timber.wtf(message, args);
        }

        /**
         * 打印wtf日志
         * @param t throwable
         * @param message string
         */

        public void wtf(Throwable t, String message, Object... args) {
            Timber.wtf(t, message, args);
        }

        /**
         * 打印wtf日志
         *
         * @param t throwable
         */
        public void wtf(Throwable t) {
            Timber.wtf(t);
        }

        /**
         * 打印日志
         *
         * @param priority int
         * @param message String
         */
        public void log(int priority, @NonNull String message, Object... args) {
            Timber.log(priority, message, args);
        }

        /**
         * 打印日志
         * @param priority int
         * @param t throwable
         * @param message string
         */
        public void log(int priority, Throwable t, @NonNull String message, Object... args) {
            Timber.log(priority, t, message, args);
        }

        /**
         * 打印日志
         * @param priority int
         * @param t throwable
         */
        public void log(int priority, Throwable t) {
            Timber.log(priority, t);
        }
    }

    /**
     * 可配置的日志适配器，公开父类的可重写方法.
     */
    public static class ConfigurableLogAdapter extends Timber.DebugTree {

        /**
         * Each override only calls super, so behaviour is the parent's. Subclasses of
         * ConfigurableLogAdapter can override these three methods in turn.
         */
        @Override
        protected void log(int priority, String tag, @NonNull String message, Throwable t) {
            super.log(priority, tag, message, t);
        }

        @Override
        protected boolean isLoggable(@NonNull String tag, int priority) {
            return super.isLoggable(tag, priority);
        }

        @Override
        protected String formatMessage(@NonNull String element, @NonNull Object[] args) {
            return super.formatMessage(element, args);
        }



    }
}
