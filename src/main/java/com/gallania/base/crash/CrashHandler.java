/*
 * A process-wide singleton that becomes the default uncaught-exception handler once init has run.
 * Each uncaught exception is first written to a timestamped file under the app's files directory,
 * then passed to whichever handler was the default before init.
 */
package com.gallania.base.crash;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash-&lt;time&gt;.log, then
 * hands the exception on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Application application;
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * A repeated init does not chain the handler to itself: when this is already the default, only
     * the application is replaced and previous is kept.
     */
    public void init(Application application) {
        this.application = application;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The file is written first because the previous handler may end the process.
        save(thread, ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    private void save(Thread thread, Throwable ex) {
        File dir = new File(application.getFilesDir(), "crash");
        // If the directory is missing and cannot be made, no log is written, but the exception is
        // still handed on.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        // The writer is closed by try-with-resources; a write failure is only logged, so handing
        // the exception on is never skipped.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "crash log not written", e);
        }
    }
}
