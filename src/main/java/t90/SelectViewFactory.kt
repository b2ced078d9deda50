/*
 * Lazy initializer for the select dialog: each call builds a new IxvaTraEditSelectView on the
 * stored context.
 */
package t90

import android.content.Context
import com.baidu.dralatec.chat.landing.edit.widget.IxvaTraEditSelectView

internal class SelectViewFactory(private val context: Context) :
    Function0<IxvaTraEditSelectView> {
    override fun invoke(): IxvaTraEditSelectView {
        return IxvaTraEditSelectView(context)
    }
}
