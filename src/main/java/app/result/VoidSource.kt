package app.result

object VoidSource {
    /** A Void result: there is never a value, only null. */
    val value: Void? = null
}
