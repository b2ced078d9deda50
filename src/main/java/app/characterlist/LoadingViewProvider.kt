/*
 * Returns a CommonLoadingView on each call, built by the fragment's createLoadingView method.
 */
package app.characterlist

import com.baidu.dralatec.widget.CommonLoadingView

class LoadingViewProvider(private val presenter: BaseListFragment) : () -> CommonLoadingView {
    override fun invoke(): CommonLoadingView {
        return presenter.createLoadingView()
    }
}
