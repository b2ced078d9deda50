/*
 * Fixed Checker that always reports disabled and always reports level one.
 */
package app.checker;

public final class CheckerImpl implements Checker {
   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public int getLevel() {
      return 1;
   }
}
