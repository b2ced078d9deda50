/*
 * Builds a new MyTheaterItemView for the given Context on every invocation.
 */
package app.theater4

import android.content.Context
import com.baidu.wanhua.theater_core.template.MyTheaterItemView

object ViewFactory : (Context) -> MyTheaterItemView {

    override fun invoke(context: Context): MyTheaterItemView = MyTheaterItemView(context)

}
