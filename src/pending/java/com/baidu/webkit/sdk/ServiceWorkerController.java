/*
 * Abstract service-worker controller; getInstance fetches it from the current WebView provider on
 * every call, with no caching.
 */
package com.baidu.webkit.sdk;

public abstract class ServiceWorkerController {

    public abstract void setServiceWorkerClient(ServiceWorkerClient client);

    public abstract ServiceWorkerWebSettings getServiceWorkerWebSettings();

    public static ServiceWorkerController getInstance() {
        return WebViewFactory.getProvider().getServiceWorkerController();
    }
}
