/*
 * Caches request params, using the runtime's value first and falling back to the SettingsHolder
 * instance, which is then cached.
 */
package app.request2

import app.singleton.SettingsHolder
import runtime.AppRuntime

object RequestParamsHolder {

    private var requestParams: RequestParams? = AppRuntime.getRequestParams()

    fun getRequestParams(): RequestParams =
        requestParams ?: SettingsHolder.getInstance().also { requestParams = it }
}
