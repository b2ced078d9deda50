/*
 * Binds the given Context2 through ContextBase, then passes itself to the host injector.
 */
package app.context

import scheduler.ElrilioHost

class ContextBinding : ContextBase(true) {
    constructor(context: Context2) : this() {
        bindContext(context)
        ElrilioHost.injector().resolve(this)
    }
}
