/* Stand-in for the framework's BdBaseImageView (com.baidu.searchbox.ui), which no registry serves. */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The framework's base image view: a plain ImageView that keeps its drawable's aspect ratio. */
public class BdBaseImageView extends ImageView {
    public BdBaseImageView(Context context) {
        this(context, null);
    }

    public BdBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
