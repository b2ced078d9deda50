/*
 * Supplies the teenage setting layout and a presenter built from this activity and its rootView to
 * the base activity's overridable hooks.
 */
package com.baidu.dralatec.teenage.core.setting

import com.wantalk.dralatec.R

import com.baidu.dralatec.teenage.core.base.TeenageBaseActivity
import presenter.BasePresenter

class TeenageSettingActivity : TeenageBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.teenage_setting
    }

    /**
     * Lazy, so rootView is read on first access rather than at construction, and the same
     * presenter instance is returned afterwards.
     */
    val settingPresenter: TeenageSettingPresenter by lazy {
        TeenageSettingPresenter(this, rootView)
    }

    override fun getPresenter(): BasePresenter = settingPresenter
}
