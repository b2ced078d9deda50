/*
 * Plain mutable holder of cookie attributes and a three-argument filter function.
 */
package app.cookie;

import kotlin.jvm.functions.Function3;

public final class CookieSpec {
   public String domain;
   public String value;
   public String expiry;
   public String path;
   public String name;
   public Function3 filter;
}
