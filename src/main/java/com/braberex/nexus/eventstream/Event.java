package com.braberex.nexus.eventstream;

/**
 * 事件：由分组和事件名确定（{@link com.braberex.nexus.eventstream.annotation.OnEvent} 的 group 和 value），可携带内容
 */
public class Event<T> {

    /** The group of an event created with a name only, as OnEvent's default group. */
    public static final String GROUP_GLOBAL = "event_group_global";

    private final String group;
    private final String name;
    private final T content;

    public Event(String name) {
        this(GROUP_GLOBAL, name);
    }

    public Event(String group, String name) {
        this(group, name, null);
    }

    public Event(String group, String name, T content) {
        this.group = group;
        this.name = name;
        this.content = content;
    }

    /** Names the event for the log: its group and name. */
    public String getSource() {
        return group + ":" + name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Event)) {
            return false;
        }
        Event other = (Event) obj;
        return (group == null ? other.group == null : group.equals(other.group))
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return 31 * (group == null ? 0 : group.hashCode()) + (name == null ? 0 : name.hashCode());
    }
}
