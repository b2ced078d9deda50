/*
 * Zero-argument factory that builds a new MyPageFragment on every call.
 */
package app.account

import app.mine.MyPageFragment

object ThirdInstanceProvider : () -> MyPageFragment {
    override fun invoke(): MyPageFragment {
        return MyPageFragment()
    }
}
