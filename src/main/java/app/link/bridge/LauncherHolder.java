/*
 * Shared holder whose getLauncher returns ClientSessionHolder's instance as the IntentLauncher,
 * fetched anew on each call.
 */
package app.link.bridge;

import app.holder2.ClientSessionHolder;

/**
 * 持有单例，获取意图启动器。
 */
public final class LauncherHolder
{

    public static final LauncherHolder instance = new LauncherHolder();

    public LauncherHolder()
    {
    }

    public final IntentLauncher getLauncher()
    {
        return ClientSessionHolder.getInstance();
    }
}
