/*
 * Timeout variant of the base error view: it reports page type 110 and sets its own icon, title
 * and link text after the base view is set up. On a link click it sends "search" to the shared
 * ContainerClickListener after the base handling. Each overriding method first offers the call to
 * the $ic interceptor and skips its own body when that returns a non-null result.
 */
package com.baidu.searchbox.ng.errorview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import errorpage.ContainerClickListener;

public class BdTimeOutErrorView extends BdBaseErrorView {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Constructors chain down to the three-argument one with null attributes and style 0.
     */
    public BdTimeOutErrorView(Context context) {
        this(context, null);
    }

    public BdTimeOutErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdTimeOutErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override // com.baidu.searchbox.ng.errorview.view.BdBaseErrorView
    public int getErrorPageType() {
        Interceptable $ic2 = $ic;
        if ($ic2 != null) {
            InterceptResult result = $ic2.invokeV(1048576, this);
            if (result != null) {
                // An intercepted call returns the interceptor's int in place of 110.
                return result.intValue;
            }
        }
        return 110;
    }

    @Override // com.baidu.searchbox.ng.errorview.view.BdBaseErrorView
    public void initView(Context context) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeL(1048577, this, context) == null) {
            // Base setup runs first, so the setters below apply only after the base view is
            // initialised.
            super.initView(context);
            setIcon(2131363096);
            setTitle(2131559510);
            setLinkText(2131560738);
        }
    }

    @Override // com.baidu.searchbox.ng.errorview.view.BdBaseErrorView
    public void onLinkTextClick() {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeV(1048578, this) == null) {
            super.onLinkTextClick();
            // Runs after the base click handling and passes the fixed key "search".
            ContainerClickListener.getInstance().onClick("search");
        }
    }

    @Override
    public void updateUIForNight(boolean isNight) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeZ(1048579, this, isNight) == null) {
            super.updateUIForNight(isNight);
            // After the base night-mode update, the same icon ID used in initView is set again.
            setIcon(2131363096);
        }
    }
}
