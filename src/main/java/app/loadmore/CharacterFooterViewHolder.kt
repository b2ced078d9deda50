/*
 * Holder for footer rows that keeps a reference to its adapter.
 */
package app.loadmore

import android.view.View

internal class CharacterFooterViewHolder(
    private val item: HeaderFooterAdapter,
    itemView: View
) : BaseCharacterViewHolder(itemView)
