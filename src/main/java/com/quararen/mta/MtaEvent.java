/*
 * Carries one analytics event: its id, a Properties set and an optional weak context, built
 * through the nested Builder and handed to MtaTracker by the instance methods, which the tracker
 * reads through the package-private fields. The reported flag lets trackOnce send an instance at
 * most once.
 */
package com.quararen.mta;

import android.content.Context;

import com.quararen.ut.AppContextProvider;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Properties;

public class MtaEvent {

    /**
     * Weak so a kept event does not hold an activity; getContext falls back to the app context
     * when none was set or it has been collected.
     */
    private WeakReference<Context> contextRef;
    Properties properties;
    String eventId;
    private boolean reported = false;

    private MtaEvent(String eventId, Properties properties, WeakReference<Context> contextRef) {
        this.eventId = eventId;
        this.properties = properties;
        this.contextRef = contextRef;
    }

    /**
     * Returns the previous flag and sets it: the first call returns false, every later call true.
     */
    boolean markReported() {
        boolean rst = reported;
        reported = true;
        return rst;
    }

    public Context getContext() {
        Context context = contextRef == null ? null : contextRef.get();
        return context == null ? AppContextProvider.getContext() : context;
    }

    public void addProperties(Map<Object, Object> props) {
        // Properties extends Hashtable, so a null key or value here throws NullPointerException.
        properties.putAll(props);
    }

    public void register() {
        MtaTracker.register(this);
    }

    public void track() {
        MtaTracker.track(this);
    }

    public void trackOnce() {
        MtaTracker.trackOnce(this);
    }

    public void trackInstant() {
        MtaTracker.trackInstant(this);
    }

    public void beginEvent() {
        MtaTracker.beginEvent(this);
    }

    public void endEvent() {
        MtaTracker.endEvent(this);
    }

    public static class Builder {
        WeakReference<Context> contextRef;
        String eventId;
        Properties properties;

        public Builder(String eventId) {
            this.eventId = eventId;
            // build passes this same Properties object into the event, so events built twice from
            // one Builder share it.
            properties = new Properties();
        }

        public Builder setContext(Context context) {
            // A null context gives a reference whose get() is null, which getContext treats as no
            // context.
            contextRef = new WeakReference<>(context);
            return this;
        }

        public Builder putProperty(Object k, Object v) {
            properties.put(k, v);
            return this;
        }

        public Builder putProperties(Map<Object, Object> props) {
            properties.putAll(props);
            return this;
        }

        public MtaEvent build() {
            return new MtaEvent(eventId, properties, contextRef);
        }
    }
}
