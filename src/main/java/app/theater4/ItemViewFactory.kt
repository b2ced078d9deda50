/*
 * Creates a new TheaterItemView for the given Context on every call, with nothing cached.
 */
package app.theater4

import android.content.Context
import com.baidu.wanhua.theater_core.template.TheaterItemView

object ItemViewFactory : (Context) -> TheaterItemView {

    override fun invoke(context: Context): TheaterItemView {
        return TheaterItemView(context)
    }
}
