/* Stand-in for the web engine SDK's plugin factory (com.baidu.webkit.sdk.plugin), which no registry serves. */
package com.baidu.webkit.sdk.plugin;

public interface ZeusPluginFactory {
    /** What the engine hands a new plugin: values by name (Context, ContainerView, Proxy, ...). */
    interface Invoker {
        Object get(String key);
    }

    String name();

    ZeusPlugin create(Invoker invoker);
}
