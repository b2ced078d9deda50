package app.provider;

import app.config6.ChannelNameHolder;

public final class ChannelNameProviderHolder {
    public static final ChannelNameProviderHolder INSTANCE = new ChannelNameProviderHolder();

    public final ChannelNameProvider getProvider() {
        return ChannelNameHolder.getInstance();
    }
}
