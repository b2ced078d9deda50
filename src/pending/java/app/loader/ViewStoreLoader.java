/*
 * Abstract loader API whose static factory builds an instance for any owner that implements both
 * n_2 and ViewModelStoreOwner.
 */
package app.loader;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.n_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ViewStoreLoader {
    // Creates a loader bound to the owner's view model store.
    public static <T extends n_2 & ViewModelStoreOwner> ViewStoreLoader forOwner(T owner) {
        // The owner and the store it returns are both passed to the implementation.
        return new ViewStoreLoaderImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix,
                              FileDescriptor fd, PrintWriter writer,
                              String[] args);

    public abstract void clearState();
}
