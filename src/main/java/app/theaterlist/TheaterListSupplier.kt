package app.theaterlist

import android.view.View
import app.list.model.ItemBinder
import app.list.model.ItemModel
import com.baidu.dralatec.theater_core.model.TheaterItem
import com.baidu.wanhua.theater_core.template.MyTheaterItemView

/**
 * Binds a row of the my-theaters list: each TheaterItem fills its MyTheaterItemView.
 */
class TheaterListSupplier : ItemBinder {
    override fun bindItem(view: View, model: ItemModel, position: Int) {
        if (view is MyTheaterItemView && model is TheaterItem) {
            view.bind(model)
        }
    }
}
