/*
 * Builds a browser container through the factory found in the service locator, passing only the
 * default options, and returns it.
 */
package ralvatec

import android.content.Context
import android.os.Bundle
import app.view2.BrowserContainer
import app.view2.BrowserContainerFactory
import ui.ServiceLocator

/**
 * 容器构建，补充一些参数
 */
internal fun createContainer(context: Context): BrowserContainer {
    return ServiceLocator.getService<BrowserContainerFactory>(BrowserContainerFactory.SERVICE_REFERENCE).createBrowserContainer(context, defaultOptions(), null, null)
}

/**
 * 容器构建的默认参数
 */
internal fun defaultOptions(): Bundle {
    // Each call returns a fresh Bundle, so a caller can add keys to it without affecting other
    // containers.
    val options = Bundle()
    options.putBoolean("h5HandleHideLoading", false)
    options.putInt("timeout", 15)
    return options
}
