/*
 * Wraps CharacterExistApi.checkExist so both callbacks run through postCancelable, dropping the
 * raw response text and passing only the ValueLabel on error.
 */
package app.character

import app.async2.postCancelable
import app.value.ValueLabel

object CharacterExistCallbacks {

    fun checkExist(
        sucCallback: (exist: Boolean) -> Unit,
        errorCallback: ((ValueLabel) -> Unit)?
    ) {
        CharacterExistApi.checkExist(
            { exist -> postCancelable { sucCallback(exist) } },
            { errorInfo, _ ->
                postCancelable { errorCallback?.invoke(errorInfo) }
            }
        )
    }

}
