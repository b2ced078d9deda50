/* Stand-in for the event-bus SDK's Action (com.baidu.searchbox.bdeventbus), which no registry serves. */
package com.baidu.searchbox.bdeventbus;

/** Receives one posted event. */
public interface Action<T> {
    void call(T event);
}
