/*
 * Zero-argument factory that builds a new HomeDiscoveryPage on every call.
 */
package app.account

import app.mine.HomeDiscoveryPage

object SecondInstanceProvider : () -> HomeDiscoveryPage{
    override fun invoke(): HomeDiscoveryPage {
        return HomeDiscoveryPage()
    }
}
