/*
 * Runs a receiver block on a value, swallowing any Exception, then returns the value.
 */
package app.util4

object SafeRunner{

    fun <T> runSafely(data:T,block:T.()->Unit):T{
        try {
            block(data)
        }catch (ignore:Exception){

        }
        return data
    }
}
