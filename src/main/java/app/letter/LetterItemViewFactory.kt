/*
 * Creates a new LetterItemView for the given context on each call.
 */
package app.letter

import android.content.Context
import com.baidu.wanhua.ui.LetterItemView

object LetterItemViewFactory : (Context) -> LetterItemView {
    override fun invoke(context: Context): LetterItemView = LetterItemView(context)
}
