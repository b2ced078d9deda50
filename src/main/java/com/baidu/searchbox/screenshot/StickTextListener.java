/*
 * Pushes edited sticker text to both the on-screen sticker and outputSticker so the two show the
 * same text. If either of them is null, neither is updated, so the text is dropped rather than
 * applied to only one.
 */
package com.baidu.searchbox.screenshot;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class StickTextListener implements shotshare.StickTextCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public StickTextListener(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 of flag set, the interceptor runs the body and activity remains
            // unassigned.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public void onStickTextChanged(String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, text) == null) {
            // Both views are checked together, so they can never end up showing different text
            // through this method.
            if (this.activity.sticker != null && this.activity.outputSticker != null) {
                this.activity.sticker.setStickTxt(text);
                this.activity.outputSticker.setStickTxt(text);
            }
        }
    }
}
