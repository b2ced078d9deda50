package app.delegate

data class ListState(
    var uiStatus: BaseState = ErrorState,
    var lastUIStatus: BaseState = ErrorState
) {
    // Equality looks only at uiStatus; lastUIStatus is ignored.
    override fun equals(other: Any?): Boolean {
        // A null or non-ListState argument gives false, since uiStatus is never null.
        return (other as? ListState)?.uiStatus == uiStatus
    }

    override fun hashCode() = uiStatus.hashCode()
}
