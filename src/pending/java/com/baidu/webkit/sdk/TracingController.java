/*
 * Abstract tracing control: start with a config, stop by writing to a stream on an executor, and
 * query state. getInstance asks the WebView provider.
 */
package com.baidu.webkit.sdk;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class TracingController {

    public abstract void start(TracingConfig config);

    public abstract boolean stop(OutputStream stream, Executor executor);

    public abstract boolean isTracing();

    public static TracingController getInstance() {
        return WebViewFactory.getProvider().getTracingController();
    }
}
