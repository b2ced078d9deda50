package com.baidu.dralatec.teenage.core.password

import com.baidu.dralatec.teenage.core.base.TeenageBaseActivity
import com.wantalk.dralatec.R
import presenter.BasePresenter

/** Sets or verifies the teenager-mode password, as the intent's "mode" extra says. */
class TeenagePasswordInputActivity : TeenageBaseActivity() {

    private val inputPresenter by lazy { TeenagePasswordInputPresenter(this, rootView) }

    override fun getLayoutId(): Int = R.layout.teenage_password_input

    override fun getPresenter(): BasePresenter = inputPresenter
}
