/*
 * Formats log calls and passes them to the registered LogAdapters. Every level method goes through
 * the private log, which takes and clears the calling thread's one-shot tag, applies String.format
 * when arguments are given, and calls the public synchronized log. That one folds in any
 * throwable, wraps the tag and offers the message to each adapter. json() and xml() pretty-print
 * their input at DEBUG, or log an error line when it cannot be parsed.
 */
package com.quararen.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Printer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The Printer behind LogManager: hands each message to every adapter that accepts its priority
 * and tag. A tag set with t() holds for the next message of the calling thread only; the tag
 * prefix and suffix wrap every tag.
 */
public class ResultCallback implements Printer {
    private static final int JSON_INDENT = 2;

    /**
     * Set by t() and removed by the next message of the same thread, so the tag applies to that
     * one message only.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final List<LogAdapter> logAdapters = new ArrayList<>();
    @Nullable
    private String tagPrefix;
    @Nullable
    private String tagSuffix;

    public void setTagPrefix(@Nullable String prefix) {
        this.tagPrefix = prefix;
    }

    public void setTagSuffix(@Nullable String suffix) {
        this.tagSuffix = suffix;
    }

    @Override
    public Printer t(String tag) {
        // A null tag leaves any tag already set for this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(@NonNull String message, @Nullable Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void d(@Nullable Object object) {
        log(Log.DEBUG, null, toString(object));
    }

    @Override
    public void e(@NonNull String message, @Nullable Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void w(@NonNull String message, @Nullable Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void i(@NonNull String message, @Nullable Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(@NonNull String message, @Nullable Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(@NonNull String message, @Nullable Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void json(@Nullable String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            json = json.trim();
            // The first character after trimming picks the parser: '{' for an object, '[' for an
            // array; anything else, or a parse failure, logs Invalid Json at ERROR.
            if (json.startsWith("{")) {
                d(new JSONObject(json).toString(JSON_INDENT));
                return;
            }
            if (json.startsWith("[")) {
                d(new JSONArray(json).toString(JSON_INDENT));
                return;
            }
            e("Invalid Json");
        } catch (JSONException e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(@Nullable String xml) {
        if (xml == null || xml.isEmpty()) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Asks transformers that honour this output property to indent nested elements by two
            // spaces.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // Puts a line break after the first '>', which ends the XML declaration when the
            // transformer writes one, so the declaration stands on a line of its own.
            d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e("Invalid xml");
        }
    }

    @Override
    public synchronized void log(int priority, @Nullable String tag, @Nullable String message,
                                 @Nullable Throwable throwable) {
        // With both a message and a throwable the stack trace is appended: e(ex, "load failed")
        // logs "load failed : " followed by the trace.
        if (throwable != null && message != null) {
            message += " : " + Log.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = Log.getStackTraceString(throwable);
        }
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        String fullTag = wrapTag(tag);
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, fullTag)) {
                adapter.log(priority, fullTag, message);
            }
        }
    }

    @Override
    public void clearLogAdapters() {
        logAdapters.clear();
    }

    @Override
    public void addAdapter(@NonNull LogAdapter adapter) {
        logAdapters.add(LogUtils.requireNonNull(adapter));
    }

    private synchronized void log(int priority, @Nullable Throwable throwable, @NonNull String msg,
                                  @Nullable Object... args) {
        String tag = localTag.get();
        // Reading and removing together makes the tag from t() last for this one message.
        localTag.remove();
        // Without arguments the message is used verbatim, so d("100%") prints as is; with
        // arguments, d("%d%%", 5) gives "5%".
        String message = args == null || args.length == 0 ? msg : String.format(msg, args);
        log(priority, tag, message, throwable);
    }

    @Nullable
    private String wrapTag(@Nullable String tag) {
        // With no prefix or suffix the tag passes unchanged, null included; otherwise null parts
        // count as empty, e.g. prefix "App-" with tag "Net" gives "App-Net", and with a null tag
        // gives "App-".
        if (tagPrefix == null && tagSuffix == null) {
            return tag;
        }
        return (tagPrefix == null ? "" : tagPrefix) + (tag == null ? "" : tag)
                + (tagSuffix == null ? "" : tagSuffix);
    }

    private static String toString(@Nullable Object object) {
        if (object == null) {
            return "null";
        }
        // Arrays are wrapped in an Object[] so deepToString also handles primitive and nested
        // arrays, then the outer brackets are stripped: int[]{1, 2} becomes "[[1, 2]]" and then
        // "[1, 2]".
        if (!object.getClass().isArray()) {
            return object.toString();
        }
        return Arrays.deepToString(new Object[]{object}).replaceAll("^\\[|\\]$", "");
    }
}
