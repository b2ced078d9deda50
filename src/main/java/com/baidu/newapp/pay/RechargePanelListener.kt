/*
 * Callback contract through which the recharge panel reports closing, product selection, and
 * confirmation with channel and agreement state.
 */
package com.baidu.newapp.pay

import recharge.RechargeProduct

import org.json.JSONException

interface RechargePanelListener {

    fun onClose()

    fun onModelSelected(position: Int, model: RechargeProduct?)

    @Throws(JSONException::class)
    fun onConfirm(channel: String, model: RechargeProduct?, isAgreeProtocol: Boolean)
}
