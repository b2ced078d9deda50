/*
 * Declares HolderFour, an empty class with no fields or methods.
 */
package app.scheme.dispatch2

class HolderFour {

}
