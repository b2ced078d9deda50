/*
 * Keeps a map from names to Interceptor2 listeners and, when constructed, registers itself with
 * the host registry from ServiceRegistrarHolder if one is available.
 */
package intercept;

import android.text.TextUtils;

import java.util.HashMap;

import app.services2.ServiceRegistrarHolder;
import host.HostRegistry;

public class ListenerRegistry {

    public HashMap listeners;

    public ListenerRegistry() {

        listeners = new HashMap();
        // The map is created first so that it already exists when this instance is handed to the
        // host.
        registerSelf();
    }


    public void addListener(String name, Interceptor2 listener) {
        if (listener == null || TextUtils.isEmpty(name)) {
            return;
        }
        // Adding a name that is already present replaces the earlier listener.
        listeners.put(name, listener);
    }

    public void registerSelf() {
        HostRegistry register = getHost();
        if (register != null) {
            register.register(this);
        }

    }

    public boolean hasListener(String name) {

        return listeners.containsKey(name);
    }

    public final HostRegistry getHost() {
        return ServiceRegistrarHolder.getInstance();
    }
}
