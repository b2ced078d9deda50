package app.characterlist

import com.baidu.dralatec.widget.CommonErrorView

class EmptyViewProvider(private val presenter: BaseListFragment) : () -> CommonErrorView {
    override fun invoke(): CommonErrorView {
        // Each call goes to the fragment; this provider holds no view.
        return presenter.createEmptyView()
    }
}
