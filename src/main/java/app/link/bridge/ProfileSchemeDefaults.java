/*
 * Applies default arguments for ProfileSchemeProvider.getUserProfileSchemeByUk. Mask bit 2 empties
 * source, bit 4 empties flags, and uk always passes through.
 */
package app.link.bridge;

/**
 * 默认参数处理逻辑。
 */
public final class ProfileSchemeDefaults
{
    public static String getUserProfileSchemeByUk(ProfileSchemeProvider provider,
                                           String uk,
                                           String source,
                                           String flags,
                                           int mask,
                                           Object marker)
    {
        // A non-null marker throws, so ordinary callers pass null.
        if (marker != null)
            throw new UnsupportedOperationException("Super calls with " +
                    "default arguments not supported in this target, " +
                    "function: getUserProfileSchemeByUk");
        // Mask 6 sends the uk with two empty strings; mask 0 forwards source and flags as given.
        return provider.getUserProfileSchemeByUk(uk,
                (mask & 2) != 0 ? "" : source,
                (mask & 4) != 0 ? "" : flags);
    }
}
