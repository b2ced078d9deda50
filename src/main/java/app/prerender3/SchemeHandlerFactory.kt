package app.prerender3

/**
 * Every call returns a new EvriLixHandler, so callers never share a dispatcher.
 */
object SchemeHandlerFactory : () -> EvriLixHandler {
    override fun invoke(): EvriLixHandler {
        return EvriLixHandler()
    }
}
