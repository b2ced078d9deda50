/*
 * Handles a click by asking the activity to undo the last doodle step, then logs it through the
 * same paint-select recorder. The recorded index is 4, one past the 0 to 3 that
 * PaintStyleSelectListener records, so undo is logged as its own entry.
 */
package com.baidu.searchbox.screenshot;

import android.view.View;

import shotshare.MenuDialogAdapter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShareClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public ShareClickListener(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If bit 1 of flag is set, the interceptor builds the object and activity is left
            // unassigned here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // Undo runs before logging, so nothing is recorded if undoDoodle throws.
            this.activity.undoDoodle();
            MenuDialogAdapter.recordPaintSelect(4, SocialShareImageEditorActivity.logSource);
        }
    }
}
