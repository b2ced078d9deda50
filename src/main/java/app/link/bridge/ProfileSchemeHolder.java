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

    public static ProfileSchemeHolder getInstance()
    {
        return instance;
    }

    /** The profile page scheme of the user with this uk. */
    public final String getUserProfileSchemeByUk(String uk)
    {
        return getSchemeProvider().getUserProfileSchemeByUk(uk, null, null);
    }

    /**
     * The report page of the comment (or other item) with this key: the feedback page's report form for it, whose
     * submit result (a TypeStatus on the bus) the reporting comment row waits for.
     */
    public final String buildReportScheme(String key)
    {
        return app.callback5.FeedbackButtonHelper.INSTANCE.buildFeedbackUrl(key);
    }

    public final ProfileSchemeProvider getSchemeProvider()
    {
        // Returns the shared DefaultSchemeHolder instance, so every caller gets the same provider.
        return DefaultSchemeHolder.instance;
    }
}
