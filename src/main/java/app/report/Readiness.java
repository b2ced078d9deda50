/*
 * Contract for objects that report whether they are ready.
 */
package app.report;

public interface Readiness {
   boolean isReady();
}
