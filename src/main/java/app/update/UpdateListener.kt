/*
 * Callbacks for update status, progress, per-item update state and text tips.
 */
package app.update

interface UpdateListener {

    fun onStatusChanged(status: Int)

    fun onProgressChanged(progress: Int)

    fun onItemUpdated(index: Int, state: UpdateState?)

    fun showTip(tip: String)
}
