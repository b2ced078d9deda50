/*
 * Supplies scheme strings: a default one, one per key, and a user profile one from a key plus two
 * strings.
 */
package app.link.bridge;

/**
 * 用户主页 Scheme 供应者。
 */
public interface ProfileSchemeProvider
{
    String getDefaultScheme();

    String getUserProfileSchemeByUk(String key,
                                    String schemeValue,
                                    String domain);

    String getSchemeForKey(String key);
}
