package com.baidu.searchbox.net.update.v2;

/**
 * One command from the server for a handler: its version and its data, parsed to the handler's
 * data type.
 */
public class CommandCallback<T> {
    public String version;
    public T data;
}
