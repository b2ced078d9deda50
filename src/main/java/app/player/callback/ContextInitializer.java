/*
 * Callback contract for setup work that receives an Android Context.
 */
package app.player.callback;

import android.content.Context;

public interface ContextInitializer {
    void init(Context context);
}
