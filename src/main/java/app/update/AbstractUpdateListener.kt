/*
 * Gives every UpdateListener callback an empty body, so subclasses override only the ones they
 * need.
 */
package app.update

abstract class AbstractUpdateListener : UpdateListener {

    override fun onStatusChanged(status: Int) {

    }

    override fun onProgressChanged(progress: Int) {

    }

    override fun onItemUpdated(index: Int, state: UpdateState?) {

    }

    override fun showTip(tip: String) {

    }
}
