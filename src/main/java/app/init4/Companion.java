/*
 * Gives static access to a ContextInitializer by delegating to DebugLauncherHolder.getInstance;
 * the INSTANCE field itself holds no state.
 */
package app.init4;

import debugpanel.DebugLauncherHolder;

import kotlin.jvm.JvmStatic;

public final class Companion {

    public static final Companion INSTANCE = new Companion();

    public Companion() {}

    @JvmStatic
    public static ContextInitializer getInstance() {
        return DebugLauncherHolder.getInstance();
    }
}
