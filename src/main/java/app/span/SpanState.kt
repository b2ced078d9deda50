package app.span

class SpanState {

    var mode = 0
    var count = 0
    var payload: Any? = null
    /**
     * Outside code reads the label and sets it through setLabel.
     */
    var label: String = ""
        private set

    fun setLabel(label: String) {
        this.label = label
    }
}
