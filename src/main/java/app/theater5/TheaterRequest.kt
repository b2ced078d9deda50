/*
 * Wraps TheaterDeleter.delete so both callbacks run through postCancelable; failures are logged
 * with the raw response, which the caller's error callback does not receive.
 */
package app.theater5

import app.async2.postCancelable
import app.link.bridge.LoggerLocator
import app.value.ValueLabel
import theater.model.TheaterDeleteRequest

object TheaterRequest {

    fun delete(request: TheaterDeleteRequest, successCallback: () -> Unit, errorCallback: ((ValueLabel) -> Unit)?){
        TheaterDeleter.delete(request, {
            postCancelable {
                successCallback()
            }
        }, { error, resp ->
            postCancelable {
                logError("reqDelete", error, resp)
                errorCallback?.invoke(error)
            }
        })
    }

    fun logError(reqName: String, error: ValueLabel, resp: String?) {
        // Logs at debug level; resp prints as null when no response text was given.
        LoggerLocator.getLogger().d("TheaterRequest", "$reqName error code is ${error.value}, msg is ${error.label}, resp is $resp")
    }
}
