/*
 * Declares an empty class with an empty companion object and no behaviour.
 */
package app.update2

class DefaultCompanion {
    companion object {}
}
