package com.baidu.dralatec.teenage.core.password

import com.baidu.dralatec.teenage.core.base.TeenageBaseActivity
import com.wantalk.dralatec.R
import presenter.BasePresenter
import ui.page.ServicePage

/** How to get a forgotten teenager-mode password back: its entry leads to the service page. */
class TeenagePasswordRetrieveActivity : TeenageBaseActivity() {

    private val servicePage by lazy { ServicePage(this, rootView) }

    override fun getLayoutId(): Int = R.layout.teenage_password_retrieve

    override fun getPresenter(): BasePresenter = servicePage
}
