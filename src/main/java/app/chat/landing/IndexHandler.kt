package app.chat.landing

/**
 * Forwards index changes to the action bar.
 */
class IndexHandler(
    private val owner: IxvaTraController
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        handleIndex(p1)
    }

    /**
     * Passes the index through unchanged, with no range check here.
     */
    fun handleIndex(index: Int) {
        owner.actionBar.showTheaterList(index)
    }
}
