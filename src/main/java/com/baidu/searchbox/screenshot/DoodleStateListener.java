/*
 * Reacts to drawing events from the activity's doodle view, and only the end of a stroke changes
 * anything. When a stroke ends and the doodle's paint style is 1, the undo view is made fully
 * opaque and canUndo is set. Start and cancel only give the static $ic interceptor a call. Every
 * callback first consults $ic, and a non-null result from it skips the body.
 */
package com.baidu.searchbox.screenshot;

import com.baidu.searchbox.screenshot.view.Doodle$OnDrawListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DoodleStateListener implements Doodle$OnDrawListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public DoodleStateListener(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the interceptor sets bit 1 of flag, it runs the constructor body itself and
            // this constructor returns early, so activity stays unassigned unless that body sets
            // it.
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
    public void onDrawEnd() {
        Interceptable interceptable = $ic;
        // The || and && short-circuit, so a non-null interceptor result skips the style check
        // entirely. Style 1 is what PaintStyleSelectListener sets for indices 0 to 2; style 2
        // (index 3) never enables undo here.
        if ((interceptable == null || interceptable.invokeV(1048577, this) == null) && this.activity.doodle.getPaintStyle() == 1) {
            // Undo is only switched on here; none of these listeners lowers the alpha or clears
            // canUndo again.
            this.activity.undoView.setAlpha(1.0f);
            this.activity.canUndo = true;
        }
    }

    @Override
    public void onDrawStart() {
        Interceptable interceptable = $ic;
        // Both outcomes end the method; the check exists only so the interceptor gets called.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            return;
        }
    }

    @Override
    public void onDrawCancel() {
        Interceptable interceptable = $ic;
        // Like onDrawStart, a cancelled stroke leaves undo state exactly as it was.
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            return;
        }
    }
}
