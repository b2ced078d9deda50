/*
 * Runs on the UI thread to store loaded share text in the activity. If the activity is still alive
 * and both a share bitmap and a preview view exist, it rebuilds the bitmap from screenshot and
 * shows it in the preview. It reaches the activity through its owner receiver's activity field.
 */
package com.baidu.searchbox.screenshot;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareTextUpdater implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ShareTextReceiver owner;
    public String text;

    public ShareTextUpdater(ShareTextReceiver owner, String text) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = owner;
            os[1] = text;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the interceptor sets bit 1 of flag, it takes over the body and neither owner nor
            // text is assigned here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The text is stored before the liveness check, so even a finishing or destroyed
            // activity keeps the latest text.
            this.owner.activity.shareText = this.text;
            if (!this.owner.activity.isFinishing() && !ActivityUtils.isDestroyed(this.owner.activity)) {
                // The rebuild only replaces a bitmap that already exists; with no bitmap or no
                // preview, the text is just stored.
                if (this.owner.activity.shareBitmap != null && this.owner.activity.previewImage != null) {
                    SocialShareImageEditorActivity socialShareImageEditorActivity = this.owner.activity;
                    // The new bitmap is built from screenshot, not from the previous shareBitmap,
                    // and replaces the field before the preview reads it below.
                    socialShareImageEditorActivity.shareBitmap = socialShareImageEditorActivity.createShareBitmap(socialShareImageEditorActivity.screenshot);
                    this.owner.activity.previewImage.setImageBitmap(this.owner.activity.shareBitmap);
                }
            }
        }
    }
}
