/*
 * Each function builds a request object from its arguments and hands it to postSerialTask. The
 * request constructors take the error callback before the success callback, the reverse of the
 * order in these functions' parameters.
 */
package app.teenager

import app.async2.postSerialTask
import app.value.ValueLabel
import re0.SecretExistData
import re0.SetSecretData

/**
 * JvmName sets the name that Java callers see for each of these functions.
 */
@JvmName("closeTeenager")
internal fun setPassword(
    password: String,
    sucCallback: () -> Unit,
    onError: ((ValueLabel, String?) -> Unit)?
) {
    postSerialTask(CloseTeenagerRequest(password, onError, sucCallback))
}

@JvmName("checkTeenagerSecretExist")
internal fun checkPasswordExist(
    sucCallback: (SecretExistData) -> Unit,
    onError: ((ValueLabel, String?) -> Unit)?
) {
    postSerialTask(CheckSecretExistRequest(onError, sucCallback));
}

@JvmName("setTeenagerSecret")
internal fun resetPassword(
    password: String,
    sucCallback: (SetSecretData) -> Unit,
    onError: ((ValueLabel, String?) -> Unit)?
) {
    postSerialTask(SetSecretRequest(password, onError, sucCallback));
}
