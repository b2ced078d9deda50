/*
 * Function object that creates a new DiscoverFragment on every invocation.
 */
package app.home.action

import app.chat3.DiscoverFragment

object ProfileDataFactory : () -> DiscoverFragment {
    override fun invoke(): DiscoverFragment = DiscoverFragment()
}
