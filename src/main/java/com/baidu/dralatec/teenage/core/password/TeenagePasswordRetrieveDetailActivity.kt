/*
 * Shows the forgot-password page. ForgotPasswordPage, built over rootView when getPresenter is
 * first called, serves as this screen's presenter.
 */
package com.baidu.dralatec.teenage.core.password

import com.baidu.dralatec.teenage.core.base.TeenageBaseActivity
import com.wantalk.dralatec.R
import presenter.BasePresenter
import ui.page.ForgotPasswordPage

/** The forgot-password web page. */
class TeenagePasswordRetrieveDetailActivity : TeenageBaseActivity() {

    private val forgotPasswordPage by lazy { ForgotPasswordPage(this, rootView) }

    override fun getLayoutId(): Int = R.layout.teenage_password_retrieve_detail

    override fun getPresenter(): BasePresenter = forgotPasswordPage
}
