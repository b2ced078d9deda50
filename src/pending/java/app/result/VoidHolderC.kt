/*
 * Returns whatever CloudConfigSource.value holds, as a nullable Void, on each call.
 */
package app.result

class VoidHolderC {

    fun getVoid(): Void? {
        return CloudConfigSource.value
    }
}
