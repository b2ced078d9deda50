package app.ixvatra.edit

data class EditSelectAdapterModel(
    val isCurrent: Boolean,
    val isContent: Boolean,
    val replaceId: String,
    val content: String
) {
    /**
     * Reports the name IxvaTraEditSelectAdapterModel instead of the class's own name.
     */
    override fun toString(): String {
        return "IxvaTraEditSelectAdapterModel(isCurrent=$isCurrent, isContent=$isContent, replaceId=$replaceId, content=$content)"
    }
}
