/*
 * Declares a contract that reports an enabled flag and an integer level.
 */
package app.checker;

public interface Checker {
   boolean isEnabled();

   int getLevel();
}
