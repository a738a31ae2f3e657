/*
 * Extends the event stream so that methods annotated with @OnDataSetChanged become handlers
 * alongside @OnEvent ones. The stream swaps in a receiver whose eventFor turns such a method into
 * an event named after the annotation, using the annotation's group. DataSetChangedEvent builds
 * dispatchable events with that same name.
 */
package com.braberex.nexus.eventstream;

import android.app.Activity;

import com.braberex.nexus.eventstream.annotation.OnDataSetChanged;

import java.lang.reflect.Method;

/**
 * 基于注解的事件投递流
 * @see OnDataSetChanged
 */
public class AnnotatedEventStream extends EventStream {

    /**
     * Resolves to the annotation's simple name, which serves as the event name on both the
     * dispatching and the handling side.
     */
    public static final String ANNOTATION_NAME = OnDataSetChanged.class.getSimpleName();

    public AnnotatedEventStream(Activity activity){
        super(activity);
    }

    @Override
    protected EventReceiver createReceiver(Object object) {
        return new AnnotatedEventReceiver(object);
    }

    public static class DataSetChangedEvent<T> extends Event<T>{

        public DataSetChangedEvent() {
            super(ANNOTATION_NAME);
        }

        public DataSetChangedEvent(String group) {
            super(group, ANNOTATION_NAME);
        }

        public DataSetChangedEvent(String group, T content) {
            super(group, ANNOTATION_NAME, content);
        }
    }

    static class AnnotatedEventReceiver extends EventReceiver{

        /**
         * Creates a new event receiver.
         *
         * @param target The event target, could be view, fragment or activity.
         */
        AnnotatedEventReceiver(Object target) {
            super(target);
        }

        @Override
        protected Event eventFor(Method method) {
            OnDataSetChanged annotation = method.getAnnotation(OnDataSetChanged.class);
            if (annotation != null){
                return new Event<>(annotation.group(), ANNOTATION_NAME);
            }
            // Null means the method has no such annotation, so only its @OnEvent annotation, if
            // any, can match.
            return null;
        }
    }
}
