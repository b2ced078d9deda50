/*
 * Creates a ContainerClickListener on construction and gives it a ConfigFactory as its source.
 * getConfig casts whatever the registry returns to ConfigSource, and fails with ClassCastException
 * if it is anything else.
 */
package app.config3;

import holder.ContainerClickListener;

public class ConfigProvider {
    public ContainerClickListener registry;

    public ConfigProvider() {
        register();
    }

    public ConfigSource getConfig() {
        return (ConfigSource) registry.get();
    }

    public void register() {
        registry = ContainerClickListener.create();
        registry.setSource(new ConfigFactory());
    }
}
