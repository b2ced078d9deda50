/*
 * Binds a theater card: it wires a click action over the card's item, then sizes and loads the
 * avatar. It picks between a multi-character tag and a single text tag by theater type, then fills
 * in the name, author and usage count.
 */
package app.discover.binder

import android.view.View
import app.feed.card.TheaterItem2
import app.list.model.ItemBinder
import app.list.model.ItemModel
import app.list.model.LayoutItemModel as ItemModel2
import com.wantalk.dralatec.R
import com.baidu.dralatec.list.template.BiserialTheaterItemView

class TheaterBinder : ItemBinder {

    override fun bind(view: View, model: ItemModel, position: Int) {
        val data = ((model as? ItemModel2)?.data as? TheaterItem2) ?: return
        val cardView = view as? BiserialTheaterItemView ?: return

        // The action holds the view, the item and the list position, and it is replaced on every
        // bind.
        cardView.itemClickListener = TheaterItemClickAction(view, data, position)
        cardView.ivAvatar.setAspectRatio(data.whRatio)

        cardView.ivAvatar.setImageURI(data.avatar)

        // Type 1 shows the multi-AI tag instead of the single tag.
        if (data.theaterType == 1) {
            cardView.tvTag.visibility = View.GONE
            cardView.tvMultiAiTag.visibility = View.VISIBLE
            val tagText = cardView.resources.getString(R.string.multi_ai_tag_txt)
            cardView.tvMultiAiTag.setData(
                data.storyCharacters?.getOrNull(0)?.avatar ?: "",
                data.storyCharacters?.getOrNull(1)?.avatar ?: "",
                tagText
            )
        } else {
            cardView.tvTag.visibility = View.VISIBLE
            cardView.tvMultiAiTag.visibility = View.GONE
            // A non-empty goals list selects the best-AI wording; otherwise the audio-call wording
            // is used. Both include the character name.
            cardView.tvTag.text = if (data.goals.isNotEmpty()) {
                cardView.context.getString(R.string.biserial_theater_best_ai_tag, data.characterName)
            } else {
                cardView.context.getString(R.string.biserial_theater_audio_call_tag, data.characterName)
            }
        }

        cardView.tvName.text = data.name
        // An author name "abc" shows as "@abc", and a missing author or name shows an empty
        // string.
        cardView.tvAuthor.text = data.author?.name?.let { "@$it" } ?: ""
        cardView.tvNumber.text = data.useNum
    }
}
