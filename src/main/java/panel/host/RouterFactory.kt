package panel.host

import app.theater.TheaterPageHost
import app.theater4.TheaterHost

/**
 * Hands out the theater module's page host; callers name it getPageHost, getService or
 * getTheaterPageHost; getInstance also makes the chat top bar's theater menu.
 */
object RouterFactory {
    private val host: TheaterHost by lazy { TheaterHost() }

    @JvmStatic
    fun getPageHost(): TheaterPageHost = host

    @JvmStatic
    fun getService(): TheaterPageHost = host

    @JvmStatic
    fun getTheaterPageHost(): TheaterPageHost = host

    @JvmStatic
    fun getInstance(): TheaterHost = host
}
