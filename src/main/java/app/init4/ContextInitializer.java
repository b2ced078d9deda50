/*
 * A single-method contract for setup work that needs an Android Context.
 */
package app.init4;

import android.content.Context;

public interface ContextInitializer {

    public abstract void initialize(Context context);
}
