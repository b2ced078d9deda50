package com.baidu.android.ext.widget.toast;

import com.baidu.searchbox.ui.TouchFeedbackListener;

/** Dims a toast's tappable area while a finger is on it; the tap itself still reaches its click listener. */
public class ViewToastTouchListener extends TouchFeedbackListener {
}
