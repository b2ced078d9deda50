/*
 * Holds one shared StatEvent built from two fixed strings, which BrowserContainerFactory
 * republishes as SERVICE_REFERENCE; getConfig returns that same instance.
 */
package app.view2;

import ui.StatEvent;

public final class ContainerConfigHolder {
    public static final ContainerConfigHolder INSTANCE = new ContainerConfigHolder();
    public static final StatEvent config = new StatEvent("browser", "new_app_browser_container");

    public ContainerConfigHolder() {
    }

    public final StatEvent getConfig() {
        return config;
    }
}
