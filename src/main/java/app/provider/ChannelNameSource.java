package app.provider;

/** Supplies the channel (distribution) name the app reports. */
public interface ChannelNameSource {
    String getChannelName();
}
