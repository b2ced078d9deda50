/*
 * Returns whatever VoidSource.value holds, as a nullable Void, on each call.
 */
package app.result

class VoidHolderB {

    fun getVoid(): Void? {
        return VoidSource.value
    }
}
