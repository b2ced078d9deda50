/*
 * Hosts a UnionPay payment started from the order string passed as the "orderInfo" extra, and
 * turns its outcome into a single callback on a listener held in the companion object. The
 * listener must be set through setResultListener before the activity starts. deliverResult
 * finishes the activity, calls the listener and then clears it, so a later result reaches no one.
 * Results come from onActivityResult, back presses, a second resume or a launch failure, coded 0
 * for success, 2 for cancel and 3 for failure.
 */
package com.baidu.poly.wallet.paychannel

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import app.pay.PayCallback
import logging.Logger2
import com.unionpay.UPPayAssistEx

class ChinaPayAgentActivity : Activity() {
    private var resumed: Boolean = false

    /**
     * Finishes first, then notifies. Clearing the listener afterwards means a listener is called
     * at most once, even when several paths report a result.
     */
    fun deliverResult(code: Int, message: String?) {
        if (!isFinishing) {
            finish()
        }
        val listener = resultListener
        if (listener != null) {
            listener.onResult(code, message)
        }
        resultListener = null
    }

    /**
     * The channel number, name and code are accepted but not used; only the code and message reach
     * the listener.
     */
    fun reportPayResult(code: Int, message: String?, channelNo: Int, channelName: String?, channelCode: String?) {
        deliverResult(code, message)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            val bunde: Bundle? = data.getExtras()
            if (bunde != null) {
                val str: String? = bunde.getString("pay_result")
                // Both matches ignore case. "success" maps to 0, "cancel" to 2, and any other
                // value, including a missing one, maps to 3.
                if ("success".equals(str, true)) {
                    reportPayResult(0, str,
                            119100, "2", "0")
                } else if ("cancel".equals(str, true)) {
                    reportPayResult(2, str,
                            119103, "4", "2")
                } else {
                    reportPayResult(3, str,
                            119102, "3", "3")
                }
                return
            }
        }
        // A result with no intent data or no extras is reported as a cancel with an empty message.
        reportPayResult(2, "",
                119103, "4", "2")
    }

    override fun onBackPressed() {
        deliverResult(2, getResources().getString(R.string.bdp_nopass_error_option_cancel))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0) // disable transition animation
        val tn: String? = getIntent().getStringExtra("orderInfo")
        try {
            UPPayAssistEx.startPay(this@ChinaPayAgentActivity, null, null, tn, "00")
        } catch (e: Throwable) {
            reportPayResult(3, e.message,
                    119102, "3", "-404404")
            Logger2.d("ChinaPay Error", e)
        }
    }

    // resuming a second time without a delivered result is treated as a cancel
    public override fun onResume() {
        super.onResume()
        if (resumed) {
            deliverResult(2,
                    getResources().getString(R.string.cs_no_network))
        }
        resumed = true
    }

    // consumes every touch event
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    companion object {
        private var resultListener: PayCallback? = null
        fun setResultListener(resultListener: PayCallback?) {
            ChinaPayAgentActivity.Companion.resultListener = resultListener
        }
    }
}
