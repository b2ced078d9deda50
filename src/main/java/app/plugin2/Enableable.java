/*
 * Contract for objects that report whether they are currently enabled.
 */
package app.plugin2;

public interface Enableable {
    boolean isEnabled();
}
