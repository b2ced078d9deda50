/*
 * Function object that builds a fresh CommonCharacterView for each Context it is given and keeps
 * no state between calls.
 */
package app.mine

import android.content.Context
import com.baidu.dralatec.list.template.CommonCharacterView

object CharacterViewFactory: (Context) -> CommonCharacterView {
    override fun invoke(context: Context): CommonCharacterView {
        return CommonCharacterView(context)
    }
}
