package app.view2;

import android.content.Context;
import android.os.Bundle;

import app.status.LoadingView2;

public interface BrowserContainerFactory {

    /**
     * As an interface constant, every implementation shares the same ContainerConfigHolder
     * instance.
     */
    ContainerConfigHolder holder = ContainerConfigHolder.INSTANCE;

    /** The key the factory is registered under in ServiceLocator. */
    ui.StatEvent SERVICE_REFERENCE = ContainerConfigHolder.config;

    static ui.StatEvent getServiceReference() {
        return SERVICE_REFERENCE;
    }

    /** The same key, under the name the browser page asks for it. */
    static ui.StatEvent serviceReference() {
        return SERVICE_REFERENCE;
    }

    BrowserContainer createBrowserContainer(Context context, Bundle data, LoadingView2 view2, BrowserStatsReporter statsReporter);
}
