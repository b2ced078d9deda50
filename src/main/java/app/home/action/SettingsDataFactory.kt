/*
 * Function object that creates a new UserCenterFragment on every invocation.
 */
package app.home.action

import app.chat3.UserCenterFragment

object SettingsDataFactory : () -> UserCenterFragment {
    override fun invoke(): UserCenterFragment = UserCenterFragment()
}
