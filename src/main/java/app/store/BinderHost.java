/*
 * Declares lookup of an IBinder by descriptor string, plus a release call.
 */
package app.store;

import android.os.IBinder;

public interface BinderHost {
    IBinder getBinder(String descriptor);
    void release();
}
