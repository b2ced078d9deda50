/*
 * Declares an empty class whose only member is an explicit no-argument constructor.
 */
package support

class DefaultsHolder {
    constructor()
}
