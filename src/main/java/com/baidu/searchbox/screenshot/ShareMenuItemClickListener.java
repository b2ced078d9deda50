/*
 * Passes a share-menu tap to the activity by position. Unless the tapped item is the feedback
 * entry, it then marks a share as in progress through the activity's static setter.
 * ShareResultForwarder.onFail later resets that mark to false.
 */
package com.baidu.searchbox.screenshot;

import android.text.TextUtils;
import android.view.View;

import com.baidu.share.widget.MenuItem;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareMenuItemClickListener implements ShareMenu$OnItemClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public ShareMenuItemClickListener(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the interceptor sets bit 1 of flag, it takes over the body and activity is not
            // assigned by this constructor.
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
    public void onItemClick(View view, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048576, this, view, position) == null) {
            // The activity handles the tap before menuItems.get(position) is read below, so
            // position must be a valid index into menuItems.
            this.activity.onShareMenuItemClick(position);
            // feedback is not a share action
            if (!TextUtils.equals(this.activity.menuItems.get(position).toString(), MenuItem.FEEDBACK.toString())) {
                // The TRUE set here is reset only by ShareResultForwarder.onFail; onSuccess and
                // onCancel there leave it as it is.
                SocialShareImageEditorActivity.setShareInProgress(Boolean.TRUE);
            }
        }
    }
}
