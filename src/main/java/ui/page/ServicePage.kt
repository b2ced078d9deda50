/*
 * Hooks the question-tips icon, if the root view has it, to startPasswordRetrieveDetail with this
 * page's context.
 */
package ui.page

import com.wantalk.dralatec.R

import android.content.Context
import android.content.Intent
import android.view.View
import presenter.BasePresenter as BasePage
import ralvatec.startPasswordRetrieveDetail

class ServicePage(private val context: Context, private val rootView: View) :
    BasePage(context, rootView) {
    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        rootView.findViewById<View>(R.id.ivQustionTips)?.setOnClickListener {
            onServiceClick(it)
        }
    }

    /**
     * The clicked view is unused, so every click makes the same call.
     */
    private fun onServiceClick(it: View?) {
        startPasswordRetrieveDetail(context)
    }
}
