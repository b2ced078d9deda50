/* Stand-in for the linkage-scroll library's LRecyclerView (com.baidu.linkagescroll.widget), which no registry serves: a RecyclerView that a linkage layout scrolls with its other children. */
package com.baidu.linkagescroll.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LRecyclerView extends RecyclerView {
    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
