/*
 * Single readiness query; implementers report through isReady whether they are ready.
 */
package app.input;

public interface ReadyCheck {
    boolean isReady();
}
