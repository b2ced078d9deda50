/*
 * Reporting contract that sets a level, takes events, sends variadic reports and describes itself.
 */
package app.report;

public interface Reporter {
   void setLevel(int level);
   void accept(Object event);
   void report(int level, String... args);

   String describe();
}
