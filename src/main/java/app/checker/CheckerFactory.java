/*
 * Holds a singleton and a static create method that returns a fresh CheckerImpl on every call.
 */
package app.checker;

import kotlin.jvm.JvmStatic;

public final class CheckerFactory {
   public static final CheckerFactory INSTANCE = new CheckerFactory();
   @JvmStatic
   public static final Checker create() {
      return new CheckerImpl();
   }
}
