/* Stand-in for the skin framework's NightModeChangeListener (com.baidu.searchbox.skin), which no registry serves. */
package com.baidu.searchbox.skin.callback;

public interface NightModeChangeListener {
    void onNightModeChanged(boolean nightMode);
}
