/*
 * Plain mutable record of one event's settings, all fields public.
 */
package com.quararen.biz.analysis.model;

public class EventInfo {

    public boolean enabled;

    public int eventType;

    public String content;

    public int priority;

    public int duration;

    public int level;

}
