/*
 * A help screen that locks its activity to portrait, inflates the edit_image_helper layout into
 * itself and paints its background. onCreate does all of this, so the content appears only after
 * onCreate has run.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.baidu.searchbox.qrcode.ui.FragmentView;

import app.display.ActivityUtils2;
import app.display.ResourceIds;

public class EditImageHelpView extends FragmentView {
    public static boolean DEBUG = FragmentView.DEBUG & true;

    public EditImageHelpView(Context context) {
        super(context);
    }

    public EditImageHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditImageHelpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Activity a = ActivityUtils2.getActivity(context);
        // Orientation is requested only when the context leads to an Activity; otherwise that step
        // is skipped.
        if(a != null) {
            a.setRequestedOrientation((ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        }
        int layout_id = ResourceIds.getLayoutId(context, "edit_image_helper");
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layout_id, this, true);
        initBackground();
    }

    public final void initBackground() {
        // Layout and colour are looked up by resource name at run time rather than through
        // generated R constants.
        int id = ResourceIds.getColorId(getContext(), "edit_image_help_bg");
        setBackgroundColor(getContext().getResources().getColor(id));
    }
}
