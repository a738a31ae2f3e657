package com.braberex.nexus.eventstream;

import com.braberex.nexus.eventstream.annotation.OnEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * EventReceiver is the receiver event located from event stream,
 * which has the method annotated by @OnEvent.
 *
 */
class EventReceiver {

    /**
     * Shared by all receivers and never cleared. Maps each target class to the handler methods it
     * has, keyed by the event's hashCode, or the next free key when another event holds it.
     */
    private static final Map<Class, Map<Integer, Method>> methodCache = new HashMap<>();

    Object target;

    /**
     * Creates a new event receiver.
     * @param target The event target, could be view, fragment or activity.
     */
    EventReceiver(Object target){
        this.target = target;
    }

    /**
     * The first lookup for a class scans its public methods, including inherited ones, and fills
     * the cache. Later lookups only read it. A class with no handlers still gets an empty map, so
     * it is not scanned again.
     */
    private Method findMethod(Event event){
        Class clz = target.getClass();
        Method method = null;
        if (methodCache.containsKey(clz)){
            method = lookup(methodCache.get(clz), event);
        } else {
            methodCache.put(clz, new HashMap<>());
            //缓存原始方法
            for (Method originMethod : clz.getMethods()) {
                //过滤Bridge和Synthetic方法
                if (originMethod.isBridge() || originMethod.isSynthetic()){
                    continue;
                }
                // A set, so a method whose @OnEvent and subclass hook give equal events is
                // registered once.
                Set<Event> events = new HashSet<>();
                OnEvent onEvent = originMethod.getAnnotation(OnEvent.class);
                if (onEvent != null){
                    events.add(new Event<>(onEvent.group(), onEvent.value()));
                }
                Event e = eventFor(originMethod);
                if (e != null){
                    events.add(e);
                }

                if (events.size() == 0){
                    continue;
                } else {
                    for (Event _event : events) {
                        // Keyed by hash, moving on to the next free key while another event
                        // holds it. A later method for an equal event replaces an earlier one.
                        int key = _event.hashCode();
                        while (methodCache.get(clz).containsKey(key) && !handles(methodCache.get(clz).get(key), _event)){
                            key++;
                        }
                        methodCache.get(clz).put(key, originMethod);
                    }
                }
            }
            // 这时候需要重新查一次了，查不到确实是没有这个事件的
            method = lookup(methodCache.get(clz), event);
        }
        return method;
    }

    private Method lookup(Map<Integer, Method> methods, Event event){
        int key = event.hashCode();
        while (methods.containsKey(key)){
            Method m = methods.get(key);
            if (handles(m, event)){
                return m;
            }
            key++;
        }
        return null;
    }

    private boolean handles(Method m, Event event){
        OnEvent onEvent = m.getAnnotation(OnEvent.class);
        if (onEvent != null && event.equals(new Event<>(onEvent.group(), onEvent.value()))){
            return true;
        }
        return event.equals(eventFor(m));
    }

    /**
     * Subclass hook that maps a method to one extra event. Null means the method has none.
     */
    protected Event eventFor(Method method){
        return null;
    }

    /**
     * 执行事件处理器
     * @param event
     * @return true如果事件被处理器消耗。
     */
    boolean invokeEvent(Event event){
        Method method = findMethod(event);
        if (method != null){
            try {
                final Class<?>[] params = method.getParameterTypes();
                // A handler with any parameters gets the event, otherwise no arguments. Its return
                // must be a Boolean. A null or non-Boolean return, or a throwing handler, ends in
                // the catch and reports false.
                return ((params != null && params.length != 0) ? ((Boolean)method.invoke(target, event)) : (Boolean)method.invoke(target));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof EventReceiver)){
            return false;
        }
        // Equality and hash follow the target, so receivers for the same object are
        // interchangeable.
        return this.target.equals(((EventReceiver) obj).target);
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }
}
