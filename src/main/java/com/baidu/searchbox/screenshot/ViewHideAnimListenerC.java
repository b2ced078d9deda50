/*
 * Attached as an animator listener, it makes the activity's thirdPanel invisible when that
 * animator ends.
 */
package com.baidu.searchbox.screenshot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Hides the third panel once its animation ends. View.INVISIBLE keeps the panel's
 * layout space, so nearby views do not shift.
 */
public class ViewHideAnimListenerC extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public ViewHideAnimListenerC(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 of flag is set, the interceptor runs the body and activity is not
            // assigned here.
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
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        // The animation argument is never read. On Android, a cancelled animator also reaches
        // onAnimationEnd, so cancelling hides the panel as well. The adapter's other callbacks
        // stay empty.
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            this.activity.thirdPanel.setVisibility(View.INVISIBLE);
        }
    }
}
