/*
 * Declares a single yes-or-no check of whether a component is ready.
 */
package app.store;

public interface ReadinessCheck {
    boolean isReady();
}
