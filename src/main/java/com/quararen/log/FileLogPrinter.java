package com.quararen.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes happen on the Handler's looper thread, not on the caller's thread.
 */
class FileLogPrinter implements LogStrategy {
    public static String fileSuffix = ".csv";
    @NonNull
    private final Handler handler;

    public FileLogPrinter(@NonNull Handler handler) {
        this.handler = LogUtils.requireNonNull(handler);
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull final String message) {
        LogUtils.requireNonNull(message);
        // The priority travels as msg.what and the message as msg.obj. The tag is dropped.
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    /**
     * A handler object that writes log messages to disk.
     */
    static class FileLogHandler extends Handler {
        @NonNull
        private final String logDir;
        private final int maxFileSize;

        FileLogHandler(@NonNull Looper looper, @NonNull String logDir, int maxFileSize) {
            super(LogUtils.requireNonNull(looper));
            this.logDir = LogUtils.requireNonNull(logDir);
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Expects msg.obj to be a String, as FileLogPrinter.log posts it. Any other object fails
            // this cast.
            String content = (String) msg.obj;

            FileWriter fileWriter = null;
            // The file is chosen again for every message. Output moves to a new file as soon as
            // the current one reaches maxFileSize.
            File logFile = getLogFile(logDir, "logs");

            try {
                // Opened in append mode, so earlier lines in the file are kept.
                fileWriter = new FileWriter(logFile, true);
                // writeLine adds no line break, so the message must carry its own.
                writeLine(fileWriter, content);

                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // IOExceptions are swallowed, and the message is lost.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) { /* fail silently */ }
                }
            }
        }

        /**
         * Write a line to a file.
         *
         * @param fileWriter The file writer.
         * @param content    The line to print.
         */
        private void writeLine(@NonNull FileWriter fileWriter, @NonNull String content) throws IOException {
            LogUtils.requireNonNull(fileWriter);
            LogUtils.requireNonNull(content);

            fileWriter.append(content);
        }

        /**
         * Given a directory this will return a file that can be used to log
         * into. It reuses the last existing file while it is below the
         * maximum size, otherwise it returns the next unused file name.
         *
         * @param dir    The directory where we are logging information to.
         * @param prefix The prefix name of the log.
         * @return The file that is currently ready for logging.
         */
        private File getLogFile(@NonNull String dir, @NonNull String prefix) {
            LogUtils.requireNonNull(dir);
            LogUtils.requireNonNull(prefix);

            // Create the directory.
            File directory = new File(dir);
            if (!directory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                directory.mkdirs();
            }

            // Files are numbered prefix_0, prefix_1, and so on, and the scan stops at the first
            // missing index. Example: with logs_0.csv and logs_1.csv present, lastFile is
            // logs_1.csv and file is logs_2.csv.
            int index = 0;
            File lastFile = null;
            File file = new File(directory, String.format("%s_%s" + fileSuffix, prefix, index));
            while (file.exists()) {
                lastFile = file;
                file = new File(directory, String.format("%s_%s" + fileSuffix, prefix, ++index));
            }

            if (lastFile != null) {
                // A last file of exactly maxFileSize bytes counts as full, so the next index is
                // used.
                if (lastFile.length() < maxFileSize) {
                    file = lastFile;
                }
            }

            return file;
        }
    }
}
