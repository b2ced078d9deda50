/*
 * Resumes an image save after a storage permission request: when granted it saves the image,
 * otherwise it reports failure code 262 to the helper's share listener.
 */
package share.image

import android.content.Context
import sharemodel.ShareImage

internal class ImageSaveCallback(
    private val helper: ImageShareHelper,
    private val context: Context,
    private val imageObject: ShareImage
) : PermissionResultCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            helper.saveImageObject(context, imageObject)
        } else {
            helper.shareListener?.onFail(
                262,
                "do not have permission"
            )
        }
    }
}
