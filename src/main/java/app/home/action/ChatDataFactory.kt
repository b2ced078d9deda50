/*
 * Function object that creates a new ChatFragment on every invocation.
 */
package app.home.action

import app.chat3.ChatFragment

object ChatDataFactory : () -> ChatFragment {
    override fun invoke(): ChatFragment = ChatFragment()
}
