package app.home.action

import android.view.View
import com.baidu.dralatec.home.view.bottombar.HomeBottomBarView

/**
 * Opens the bottom bar's create sheet when its create button is tapped.
 */
class CreateButtonListener(private val bar: HomeBottomBarView) : View.OnClickListener {
    override fun onClick(v: View?) {
        bar.onCreateButtonClick()
    }
}
