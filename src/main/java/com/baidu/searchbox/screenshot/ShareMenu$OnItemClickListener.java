package com.baidu.searchbox.screenshot;

import android.view.View;

/** Told which item of the picture editor's share menu was tapped. */
public interface ShareMenu$OnItemClickListener {
    void onItemClick(View view, int position);
}
