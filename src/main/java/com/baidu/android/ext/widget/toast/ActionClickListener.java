package com.baidu.android.ext.widget.toast;

/** A toast text's colour by day and by night. */
public class ActionClickListener {
    public int dayColor;
    public int nightColor;
}
