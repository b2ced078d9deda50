/*
 * Lazy initializer for the input dialog: each call builds a new IxvaTraEditInputView on the stored
 * context.
 */
package t90

import android.content.Context
import com.baidu.wanhua.chat.landing.edit.widget.IxvaTraEditInputView

internal class InputViewFactory(
    private val context: Context
) : Function0<IxvaTraEditInputView> {
    override fun invoke(): IxvaTraEditInputView {
        return IxvaTraEditInputView(context)
    }
}
