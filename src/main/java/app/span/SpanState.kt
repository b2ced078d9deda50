package app.span

class SpanState {

    var mode = 0
    var count = 0
    var payload: Any? = null
    /**
     * There is no getter, so outside code can set the label but never read it.
     */
    private var label: String = ""

    fun setLabel(label: String) {
        this.label = label
    }
}
