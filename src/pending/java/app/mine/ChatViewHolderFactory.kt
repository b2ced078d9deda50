/*
 * Creates a ChatItemHolder for the given Context. @JvmSuppressWildcards keeps wildcard types out
 * of the Java signature.
 */
package app.mine

import android.content.Context
import app.recycler.ItemViewHolder
import app.template.ChatItemHolder

internal class ChatViewHolderFactory : (@JvmSuppressWildcards Context) -> ItemViewHolder {
    override fun invoke(context: Context) = ChatItemHolder(context)
}
