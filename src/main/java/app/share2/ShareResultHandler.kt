/*
 * Routes a share result to notifyDone only when it succeeded.
 */
package app.share2

class ShareResultHandler {
    
    fun handleResult(success: Boolean) {
        if (success) {
            notifyDone()
        }
    }
    
    fun notifyDone() {
    }
}
