/*
 * Returns a CommonErrorView on each call, built by the fragment's createNoNetworkView method.
 */
package app.characterlist

import com.baidu.dralatec.widget.CommonErrorView

class ErrorViewProvider(private val presenter: BaseListFragment) : () -> CommonErrorView {
    override fun invoke(): CommonErrorView {
        return presenter.createNoNetworkView()
    }
}
