/*
 * Supplies the callable pieces that a character list uses, each holding a
 * PersonalCharactersFragment host. The adapter and layout lookups read the host's adapters. A
 * click listener sends a show event tagged with the host's author id, and a bind listener queues
 * each model into the host's pendingExposures only once. A decoration sets the bottom spacing for
 * each row, and singleton factories build the default item model, its BotCard and the card view.
 */
package app.character.list2

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.character.list.CharacterPageParams
import app.bot.BotCard
import layout.LayoutRegistry as MultiTypeAdapter
import app.list.event.BindItem
import app.list.event.ClickItem
import app.list.event.EventListener
import app.list.event.ItemBase
import app.list.model.ItemModel
import app.list.model.LayoutItemModel as CharacterItemModel
import app.recycler.AnimatedListAdapter
import app.stats.UbcEventLogger
import app.ui2.ContentView
import com.baidu.dralatec.list.template.CommonCharacterView

class CharacterListScreen {
    public class AdapterProvider(@JvmField val host: PersonalCharactersFragment) : () -> MultiTypeAdapter {
        override fun invoke(): MultiTypeAdapter {
            return host.createCommonAdapter()
        }
    }

    public class HomepageEventHandler(@JvmField val host: PersonalCharactersFragment) : EventListener<ItemBase> {
        override fun onEvent(intent: ItemBase) {
            // The cast is unchecked, so this listener must only receive ClickItem events; any
            // other ItemBase would throw here.
            trackProfileClick(intent as ClickItem)
        }

        fun trackProfileClick(intent: ClickItem) {
            // Clicks on models that are not CharacterItemModel are dropped without logging.
            val state = intent.model as? CharacterItemModel ?: return
            val host = this.host
            val jsonObject = UbcEventLogger.buildBaseParams(state.id)
            jsonObject.put("author_id", host.authorId)
            UbcEventLogger.sendShowEvent(
                page = "personal_homepage", value = "character", ext = jsonObject
            )
        }
    }

    public class ListAddHandler(@JvmField val host: PersonalCharactersFragment) : EventListener<ItemBase> {
        override fun onEvent(intent: ItemBase) {
            registerItem(intent as BindItem)
        }

        fun registerItem(intent: BindItem) {
            val model = intent.model as? CharacterItemModel ?: return
            val host = this.host
            // The enabled flag marks a model as already queued, so binding the same model again
            // does not add it to pendingExposures a second time.
            val isNew = !model.enabled
            if (isNew) {
                host.pendingExposures.add(model)
                model.enabled = true
            }
        }
    }

    public class LayoutProviderFactory(@JvmField val host: PersonalCharactersFragment) :
        () -> CharacterPageParams {
        override fun invoke(): CharacterPageParams {
            return CharacterPageParams(LayoutLookup(host))
        }

        public class LayoutLookup(@JvmField val host: PersonalCharactersFragment) : (String) -> ItemModel? {
            override fun invoke(layout: String): ItemModel? {
                // The result is null when no template is registered under this key, or when the
                // template's creator returns something that is not an ItemModel.
                val template = this.host.adapter2.getLayout(layout)
                val modelCreator =
                    if (template != null) template.modelCreator else null
                return modelCreator?.invoke() as? ItemModel
            }
        }
    }

    public class ItemSpacingDecoration(@JvmField val host: PersonalCharactersFragment) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val animatedListAdapter = parent.adapter as? AnimatedListAdapter
            // When the adapter is not an AnimatedListAdapter, size is 0 and the last-row check
            // compares against -1.
            var size = if (animatedListAdapter?.items != null) {
                animatedListAdapter.items.size
            } else {
                0
            }
            val adapterPosition = parent.getChildAdapterPosition(view)
            // ContentView rows always get t1 plus t6, even in the last position.
            val offset = when (view) {
                is ContentView -> host.resources.getDimensionPixelSize(R.dimen.t1) +
                        host.resources.getDimensionPixelSize(R.dimen.t6)
                else -> if (adapterPosition != size - 1) {
                    host.context.resources.getDimension(R.dimen.sn).toInt()
                } else {
                    0
                }
            }

            // Only the bottom edge is set; the other sides keep the values left by the super call.
            outRect.bottom = offset
        }
    }

    public class HeaderModelFactory : () -> CharacterItemModel {
        override fun invoke(): CharacterItemModel {
            // Each call builds a new model, but every model shares the single BotCard factory.
            return CharacterItemModel(ItemModelFactory.INSTANCE)
        }

        public class ItemModelFactory : () -> BotCard {
            override fun invoke(): BotCard {
                return BotCard()
            }

            companion object {
                @JvmField
                val INSTANCE = ItemModelFactory()
            }
        }

        companion object {
            @JvmField
            val INSTANCE = HeaderModelFactory()
        }
    }

    public class CharacterViewFactory : (Context) -> CommonCharacterView {
        override fun invoke(context: Context): CommonCharacterView {
            return createView(context)
        }

        public fun createView(context: Context): CommonCharacterView {
            return CommonCharacterView(context)
        }

        companion object {
            @JvmField
            val INSTANCE = CharacterViewFactory()
        }
    }
}
