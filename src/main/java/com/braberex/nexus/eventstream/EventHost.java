package com.braberex.nexus.eventstream;

/**
 * 事件消化器
 */
public interface EventHost {

    /**
     * 获取代理人
     * @return 优先返回该代理人给{@link EventStream}投递
     */
    Object getDelegate();

    /**
     * 确认{@link Event}是否被消化
     * @return true如果事件应该被消化
     */
    boolean consume(Event e);
}
