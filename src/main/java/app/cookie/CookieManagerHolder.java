/*
 * Holds one shared StatEvent, built once at class load with two fixed labels and read through the
 * static field or getManager.
 */
package app.cookie;

import ui.StatEvent;

public final class CookieManagerHolder {
   public static StatEvent manager;
   public static final CookieManagerHolder INSTANCE = new CookieManagerHolder();
   public final StatEvent getManager() {
      return manager;
   }

   static {
      manager = new StatEvent("cookie", "bfe_cookie_manager");
   }
}
