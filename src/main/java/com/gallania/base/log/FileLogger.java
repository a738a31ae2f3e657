/*
 * Logger adapter that passes every accepted message to the parent adapter and also appends
 * WARN-and-above messages to files. Writes are posted to a Handler on a dedicated HandlerThread,
 * which runs them one at a time, in arrival order, off the caller's thread. Each write reopens the
 * file that getLogFile picks: the last numbered logs_N.csv while it is under MAX_FILE_SIZE,
 * otherwise the next number.
 */
package com.gallania.base.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.quararen.log.Logger;
import com.quararen.ut.storage.AppDirectories;
import com.quararen.ut.debug.DebugConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志输出到文件
 */

public class FileLogger extends Logger.ConfigurableLogAdapter {
    /**
     * 日志文件最大值 500k±
     */
    private static final int MAX_FILE_SIZE = 500 * 1024;

    private static String EXTENSION = ".csv";

    private Handler writeHandler;

    public FileLogger() {
        HandlerThread thread = new HandlerThread("LogUtil:savelog");
        thread.start();
        writeHandler = new WriteHandler(thread.getLooper());
    }

    @Override
    protected boolean isLoggable(@NonNull String tag, int priority) {
        // Outside debug builds only priority 5 and above pass; 5 matches android.util.Log.WARN.
        return DebugConfig.isDebug || priority >= 5;
    }

    @Override
    protected void log(int priority, String tag, @NonNull String message, Throwable t) {
        super.log(priority, tag, message, t);
        // 只有 WARN 及以上级别写入文件
        if (priority >= 5 && writeHandler != null) {
            // Only the message text reaches the file; the tag, priority and throwable are not
            // written, and no line break is added.
            writeHandler.sendMessage(writeHandler.obtainMessage(priority, message));
        }
    }


    class WriteHandler extends Handler {

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content = (String) msg.obj;
            File file = getLogFile(AppDirectories.LOG_DIR, "logs");
            FileWriter writer = null;
            try {
                // Append mode keeps the entries already in the file.
                writer = new FileWriter(file, true);
                writer.append(content);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                if (null != writer) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e1) {
                        // 忽略关闭时的异常
                    }
                }
            }
        }


        /**
         * 获取一个可用的日志文件
         *
         * @return 非满的文件或新建的文件，随时可写入
         */
        private File getLogFile(@NonNull String path, @NonNull String nameSpace) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();// create the path
            }

            int index = 0;
            File file = new File(dir, String.format("%s_%s", nameSpace, index) + EXTENSION);
            File lastFile = null;
            while (file.exists()) {
                index++;
                lastFile = file;
                file = new File(dir, String.format("%s_%s", nameSpace, index) + EXTENSION);
            }
            // Of the existing files only the last can be reused; e.g. with logs_0 at 600K and
            // logs_1 at 200K the scan stops at index 2 and returns logs_1, while logs_1 at 510K
            // yields a new logs_2.csv. The size is checked before writing, so a file can pass the
            // limit by one message.
            if (lastFile != null && lastFile.length() < MAX_FILE_SIZE) {
                file = lastFile;
            }
            return file;
        }
    }
}
