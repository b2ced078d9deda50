package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the barcode screens' views (history, scanner, image editor): a FrameLayout that its host
 * drives through fragment-like lifecycle calls. DEBUG (also read as e) turns on their debug logs.
 */
public class FragmentView extends FrameLayout {
    public static final boolean DEBUG = false;
    public static final boolean e = DEBUG;

    public FragmentView(Context context) {
        super(context);
    }

    public FragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Called once by the host before the view is shown; subclasses inflate their content here. */
    public void onCreate(Bundle savedInstanceState) {
        onViewCreated(savedInstanceState);
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
