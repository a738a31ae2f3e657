/*
 * Base activity that publishes each of its lifecycle callbacks as an event on an event stream
 * bound to itself. The stream is created lazily on the first dispatch, with createEventStream as
 * the hook and a plain EventStream as the fallback when the hook returns null. The activity is an
 * EventHost that never consumes and has no delegate, so delivery tries its own handler methods
 * first. It walks the views and fragments only when none of them handles the event.
 */
package com.braberex.nexus.eventstream.component;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.braberex.nexus.eventstream.AnnotatedEventStream;
import com.braberex.nexus.eventstream.Event;
import com.braberex.nexus.eventstream.EventHost;
import com.braberex.nexus.eventstream.EventStream;

/**
 * Activity of event stream
 */
public class EventStreamActivity extends AppCompatActivity implements EventHost{

    private EventStream eventStream;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ON_CREATE is sent after super.onCreate, whereas the other callbacks send their event
        // before calling super.
        dispatchEvent(new LifecycleEvent(Lifecycle.Event.ON_CREATE.name()));
    }

    @Override
    protected void onStart() {
        dispatchEvent(new LifecycleEvent(Lifecycle.Event.ON_START.name()));
        super.onStart();
    }

    @Override
    protected void onResume() {
        dispatchEvent(new LifecycleEvent(Lifecycle.Event.ON_RESUME.name()));
        super.onResume();
    }

    @Override
    protected void onStop() {
        dispatchEvent(new LifecycleEvent(Lifecycle.Event.ON_STOP.name()));
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dispatchEvent(new LifecycleEvent(Lifecycle.Event.ON_DESTROY.name()));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        dispatchEvent(new LifecycleEvent(Lifecycle.Event.ON_PAUSE.name()));
        super.onPause();
    }

    protected final void dispatchEvent(Event event){
        getEventStream().dispatch(event);
    }

    private EventStream getEventStream() {
        if (eventStream == null){
            eventStream = createEventStream();
            if (eventStream == null){
                eventStream = new EventStream(this);
            }
        }
        return eventStream;
    }

    /**
     * sub-class creates its own stream instance
     */
    protected EventStream createEventStream(){
        return new AnnotatedEventStream(this);
    }

    @Override
    public Object getDelegate() {
        return null;
    }

    @Override
    public boolean consume(Event e) {
        return false;
    }

    public static class LifecycleEvent extends Event{
        /**
         * Lifecycle events share this group and use the Lifecycle.Event constant name, such as
         * ON_RESUME, as the event name.
         */
        public static final String GROUP = "activity_lifecycle";
        public LifecycleEvent(String name) {
            super(GROUP, name);
        }
    }
}
