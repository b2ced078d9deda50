/*
 * Contract for testing a CookieSpec against a short flag and a scheme number.
 */
package app.cookie;

public interface CookieFilter {
   CookieManagerHolder HOLDER = CookieManagerHolder.INSTANCE;
   boolean matches(CookieSpec spec, boolean isShort, int scheme);
}
