/*
 * Supplies default page parameters: each invoke builds a new TheaterPageParams wired to a factory
 * that returns blank TheaterItem instances.
 */
package app.theater4

import com.baidu.dralatec.theater_core.model.TheaterItem

object DefaultStateFactory : () -> TheaterPageParams {

    private object EmptyItemFactory : () -> TheaterItem {
        override fun invoke(): TheaterItem {
            return TheaterItem()
        }
    }

    override fun invoke(): TheaterPageParams {
        return TheaterPageParams(EmptyItemFactory)
    }
}
