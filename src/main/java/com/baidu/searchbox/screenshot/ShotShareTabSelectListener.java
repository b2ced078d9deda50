/*
 * Switches the editor between three tabs, calling showFirstTab, showSecondTab or showThirdTab for
 * indices 0, 1 and 2. Any other index shows nothing. Logging runs for every index: recordTabSelect
 * receives the previous tabLogState, and its return value becomes the new one, so logging state
 * carries over from one selection to the next.
 */
package com.baidu.searchbox.screenshot;

import android.view.View;

import shotshare.MenuDialogAdapter;

import com.baidu.searchbox.screenshot.view.ShotShareTabLayout$OnTabSelectedListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShotShareTabSelectListener implements ShotShareTabLayout$OnTabSelectedListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SocialShareImageEditorActivity activity;

    public ShotShareTabSelectListener(SocialShareImageEditorActivity activity) {
        // Titan hotfix hook may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 of flag is set, the interceptor handles construction and activity is not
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
    public void onTabSelected(int index, View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048576, this, index, view) == null) {
            // The nested tests act as a switch. For example, index 1 fails the 0 test and calls
            // showSecondTab.
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        this.activity.showThirdTab();
                    }
                } else {
                    this.activity.showSecondTab();
                }
            } else {
                this.activity.showFirstTab();
            }
            SocialShareImageEditorActivity socialShareImageEditorActivity = this.activity;
            // The returned value must be stored back; dropping it would pass a stale state to
            // recordTabSelect on the next selection.
            socialShareImageEditorActivity.tabLogState = MenuDialogAdapter.recordTabSelect(index, socialShareImageEditorActivity.tabLogState, SocialShareImageEditorActivity.logSource);
        }
    }
}
