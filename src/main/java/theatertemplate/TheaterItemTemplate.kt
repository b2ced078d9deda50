package theatertemplate

import android.view.View
import app.list.model.ItemBinder
import app.list.model.ItemModel
import com.baidu.dralatec.theater_core.model.TheaterItem
import com.baidu.wanhua.theater_core.template.TheaterItemView

/**
 * Binds a row of a character's theater list; bg is the colour of each row's operation area.
 */
class TheaterItemTemplate(private val bg: String?) : ItemBinder {
    override fun bindItem(view: View, model: ItemModel, position: Int) {
        if (view is TheaterItemView && model is TheaterItem) {
            view.bind(model, bg)
        }
    }
}
