package app.link.bridge;

/**
 * 持有单例，返回默认 Scheme 提供者。
 */
public final class ProfileSchemeHolder
{
    public static final ProfileSchemeHolder instance = new ProfileSchemeHolder();

    public ProfileSchemeHolder()
    {
    }

    public final ProfileSchemeProvider getSchemeProvider()
    {
        // Returns the shared DefaultSchemeHolder instance, so every caller gets the same provider.
        return DefaultSchemeHolder.instance;
    }
}
