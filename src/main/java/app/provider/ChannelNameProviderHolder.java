/*
 * Singleton access point returning ChannelNameHolder's shared instance as the ChannelNameProvider,
 * looked up afresh on each call.
 */
package app.provider;

import app.config6.ChannelNameHolder;
import app.config6.ChannelNameProvider;

public final class ChannelNameProviderHolder {
    public static final ChannelNameProviderHolder INSTANCE = new ChannelNameProviderHolder();

    public final ChannelNameProvider getProvider() {
        return ChannelNameHolder.getInstance();
    }
}
