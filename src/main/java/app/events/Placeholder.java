/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.events;

public class Placeholder {
}
