package app.dralatec

import yz.LogUploadListener

// The upload result is ignored.
class LogUploadCallback : LogUploadListener {
    override fun onSuccess() {
    }

    /**
     * reason may be null and is never read.
     */
    override fun onFailure(reason: String?) {
    }
}
