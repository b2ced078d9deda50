/*
 * Declares an empty internal class with no members or behavior.
 */
package app.status2

internal class EmptyMarker
