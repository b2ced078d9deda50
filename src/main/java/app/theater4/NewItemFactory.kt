/*
 * Produces a new empty TheaterItem on each call.
 */
package app.theater4

import com.baidu.dralatec.theater_core.model.TheaterItem

object NewItemFactory : () -> TheaterItem {

    override fun invoke(): TheaterItem {
        return TheaterItem()
    }
}
