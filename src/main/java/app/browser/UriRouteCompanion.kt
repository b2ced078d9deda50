/*
 * Declares an empty class with only an empty companion object.
 */
package app.browser

class UriRouteCompanion {
    companion object
}
