/*
 * Receives share text from the text loader's callback and forwards it, through ShareTextUpdater,
 * to the activity's UI thread. There the text is stored and the share bitmap may be rebuilt.
 */
package com.baidu.searchbox.screenshot;

import sharetext.ShareTextLoader$Callback;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareTextReceiver implements ShareTextLoader$Callback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public ShareTextReceiver(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 of flag set, the interceptor runs the body and activity stays unassigned
            // here.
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
    public void onTextLoaded(String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, text) == null) {
            // runOnUiThread runs the updater at once when called on the UI thread and posts it
            // otherwise. The text is passed through unchanged, even when it is null.
            this.activity.runOnUiThread(new ShareTextUpdater(this, text));
        }
    }
}
