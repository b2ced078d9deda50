/*
 * Predicate that accepts list models only when they are TheaterItems whose theaterId equals the
 * filter's id as a string; any other model type gives false.
 */
package app.theater4

import app.theater.event.TheaterFilter
import app.list.model.ItemModel
import com.baidu.dralatec.theater_core.model.TheaterItem

class TheaterIdMatcher(private val filter: TheaterFilter) : (ItemModel) -> Boolean {

    override fun invoke(model: ItemModel): Boolean {
        return matchesTheater(model)
    }

    private fun matchesTheater(model: ItemModel): Boolean {
        val item = if (model is TheaterItem) model else null
        // The filter id goes through toString, so an id of 5 matches only the string "5".
        return item?.theaterId == filter.theaterId.toString()
    }
}
