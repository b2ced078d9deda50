/*
 * Default-argument helper for createBrowserContainer: each set bit in n replaces one argument with
 * null, 0x2 the bundle, 0x4 the host and 0x8 the listener, while the context is always passed
 * through. A non-null o throws UnsupportedOperationException instead.
 */
package browser.container;

import android.content.Context;
import android.os.Bundle;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import host.Host;

public final class ContainerFactoryDefaults {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static /* synthetic */ BrowserContainer createBrowserContainer$default(final BrowserContainerFactory browserContainerFactory, final Context context, Bundle bundle, Host host, BrowserEventListener browserEventListener, final int n, final Object o) {
        if (o == null) {
            if ((n & 0x2) != 0x0) {
                bundle = null;
            }
            if ((n & 0x4) != 0x0) {
                host = null;
            }
            // For example, n = 0xC keeps the bundle but passes null for host and listener.
            if ((n & 0x8) != 0x0) {
                browserEventListener = null;
            }
            return browserContainerFactory.createBrowserContainer(context, bundle, host, browserEventListener);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createBrowserContainer");
    }
}
