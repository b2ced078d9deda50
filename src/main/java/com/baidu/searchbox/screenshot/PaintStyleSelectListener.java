/*
 * Turns a selection in the paint layout into a doodle paint style and pen color, then logs the
 * choice with the activity's logSource. Indices 0, 1 and 2 set style 1 with the first, second or
 * third pen color. Index 3 sets style 2 and keeps the current color. Any other index changes
 * nothing but is still logged. For indices 0 to 3, a saved sticker position sets
 * restoreStickerPosition, which StickerLayoutListener reads on its next global layout to put the
 * sticker back at savedStickerLeft and savedStickerTop before clearing the flag.
 */
package com.baidu.searchbox.screenshot;

import android.view.View;

import shotshare.MenuDialogAdapter;

import com.baidu.searchbox.screenshot.view.Doodle;
import com.baidu.searchbox.screenshot.view.ShotSharePaintLayout$OnPaintSelectedListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PaintStyleSelectListener implements ShotSharePaintLayout$OnPaintSelectedListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public PaintStyleSelectListener(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 of flag set, the interceptor runs the body itself and the constructor
            // returns before activity is assigned.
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
    public void onPaintSelected(int index, View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, index, view) == null) {
            // The nested tests act as a switch. For example, index 2 fails the 0 and 1 tests and
            // reaches the third-pen branch.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            // Style 2 sets no pen color, and DoodleStateListener only enables undo
                            // for style 1, so strokes drawn in this style leave canUndo alone.
                            this.activity.doodle.setPaintStyle(2);
                            // Only the flag is raised here; StickerLayoutListener applies the
                            // saved position and clears the flag.
                            if (this.activity.hasSavedStickerPosition) {
                                this.activity.restoreStickerPosition = true;
                            }
                        }
                    } else {
                        this.activity.doodle.setPaintStyle(1);
                        this.activity.doodle.setPenColor(Doodle.THIRD_PEN_COLOR);
                        if (this.activity.hasSavedStickerPosition) {
                            this.activity.restoreStickerPosition = true;
                        }
                    }
                } else {
                    this.activity.doodle.setPaintStyle(1);
                    this.activity.doodle.setPenColor(Doodle.SECOND_PEN_COLOR);
                    if (this.activity.hasSavedStickerPosition) {
                        this.activity.restoreStickerPosition = true;
                    }
                }
            } else {
                this.activity.doodle.setPaintStyle(1);
                this.activity.doodle.setPenColor(Doodle.FIRST_PEN_COLOR);
                if (this.activity.hasSavedStickerPosition) {
                    this.activity.restoreStickerPosition = true;
                }
            }
            // Runs for every index, including values outside 0 to 3, and after the doodle has
            // already been changed.
            MenuDialogAdapter.recordPaintSelect(index, SocialShareImageEditorActivity.logSource);
        }
    }
}
