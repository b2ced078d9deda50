package app.view2;

import ui.ServiceLocator;
import ui.StatEvent;

/**
 * Singleton exposing one shared StatEvent for the browser container.
 */
public final class ContainerConfigHolder {
    public static final ContainerConfigHolder INSTANCE = new ContainerConfigHolder();
    public static final StatEvent config = new StatEvent("browser", "new_app_browser_container");

    static {
        // The app's container factory answers this key; reading the key registers it.
        ServiceLocator.register(config, app.chat.landing2.IxvaTraEditReplaceHandlerFactory::new);
    }

    public ContainerConfigHolder() {
    }

    public final StatEvent getConfig() {
        return config;
    }
}
