package com.braberex.nexus.eventstream;

/**
 * 事件接受器
 *
 */
interface EventSink {

    /**
     * 请求试图尝试接受事件
     * @param event
     * @return 返回false代表事件不被接受。
     */
    boolean tryReceive(Event event);

    /**
     * 请求绑定的事件
     * @param event
     */
    void receive(Event event);
}
