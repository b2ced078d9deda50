/*
 * Empty marker type; the PerformancePrefs constructor that takes it ignores the value, so null is
 * passed.
 */
package app.memory;

public class PrefsConstructorTag {
}
