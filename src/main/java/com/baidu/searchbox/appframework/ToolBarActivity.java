package com.baidu.searchbox.appframework;

import android.view.View;

import com.baidu.android.util.devices.DeviceInfo;
import com.baidu.newapp.appframework.BaseActivity;
import com.baidu.searchbox.unifiedtoolbar.base.BarElementClickContext;
import com.baidu.searchbox.unifiedtoolbar.option.BottomBarOptionFloatingBack;
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption;
import com.baidu.searchbox.widget.ImmersionHelper;

import toolbar.UnifiedBottomBar;
import toolbar.UnifiedToolbarHost;

/**
 * A screen with the unified bottom bar under its content and no title bar of the framework's
 * own. It may lay out under the status bar (immersion); a screen that places its own title bar
 * below the status bar sets customTopMargin, else the content is moved below it.
 */
public class ToolBarActivity extends BaseActivity implements UnifiedToolbarHost {
    public boolean customTopMargin;
    public boolean immersionEnabled;
    public ImmersionHelper immersionHelper;
    private View content;

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        content = view;
        super.setContentView(UnifiedBottomBar.attach(this, this, view));
    }

    public void requestImmersion(boolean enabled) {
        immersionEnabled = enabled;
    }

    public void applyImmersion(ImmersionHelper helper) {
        immersionHelper = helper;
        if (content != null && !customTopMargin) {
            content.setPadding(content.getPaddingLeft(), DeviceInfo.Screen.getStatusBarHeight(),
                    content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /** Places the screen's own title bar; the screen overrides it when it has one. */
    public void resetTopMargin() {
    }

    @Override
    public UnifiedBottomBarOption getBottomBarOption() {
        return new BottomBarOptionFloatingBack();
    }

    @Override
    public boolean onBottomBarElementClickEvent(BarElementClickContext context) {
        return false;
    }
}
