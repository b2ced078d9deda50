/*
 * Provides one shared GlobalKey instance, though others can still be constructed.
 */
package app.context

class GlobalKey : Context2.Key {
    companion object {
        val instance: GlobalKey = GlobalKey()
    }
}
