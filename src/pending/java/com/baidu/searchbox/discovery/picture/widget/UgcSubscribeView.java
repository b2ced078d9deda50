/*
 * Shows a subscribe banner built from the LaunchParams title, description and scheme. The
 * constructor inflates the layout into the parent and fills in the texts. A touch listener on the
 * container reports a click and routes the scheme on release, while reportShow reports the display
 * at most once per instance.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.appframework.BdBoxActivityManager;
import com.baidu.searchbox.discovery.picture.LightPictureBrowseActivity;
import com.baidu.searchbox.picture.params.LaunchParams;

import app.permission4.UgcStatistics;
import app.splash.SchemeRouter2;

public class UgcSubscribeView extends FrameLayout implements View.OnTouchListener {
    /**
     * Set on the first reportShow, so later calls send nothing more.
     */
    public boolean reported = false;
    public RelativeLayout container;
    public LaunchParams launchParams;
    public ViewGroup parentContainer;
    public View rootView;
    public TextView subtitleView;
    public TextView titleView;

    /**
     * initViews runs first because the title and subtitle views must exist before their text is
     * set.
     */
    public UgcSubscribeView(Context context, ViewGroup parent, LaunchParams launchParams) {
        super(context);
        this.parentContainer = parent;
        initViews();
        this.launchParams = launchParams;
        this.titleView.setText(launchParams.subscribeTitle);
        this.subtitleView.setText(launchParams.subscribeDesc);
    }

    public void initViews() {
        if (this.container == null) {
            this.rootView = LayoutInflater.from(getContext()).inflate(2132214153, this.parentContainer);
            this.container = (RelativeLayout) this.rootView.findViewById(2131429846);
            this.titleView = (TextView) this.rootView.findViewById(2131429845);
            this.subtitleView = (TextView) this.rootView.findViewById(2131429844);
            this.container.setOnTouchListener(this);
        }
    }

    public void reportShow() {
        if (!this.reported) {
            this.reported = true;
            UgcStatistics.reportSubscribe("show", this.launchParams.source, this.launchParams.subscribeExt);
        }
    }

    public View getUgcContainer() {
        return this.container;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        if (this.container == null) {
            return false;
        }
        Rect rect = new Rect();
        this.container.getGlobalVisibleRect(rect);
        int action = event.getAction();
        float x = event.getRawX();
        float y = event.getRawY();
        if (!rect.contains((int) x, (int) y)) {
            return false;
        }
        if (action == 1) {
            UgcStatistics.reportSubscribe("click", this.launchParams.source, this.launchParams.subscribeExt);
            SchemeRouter2.route(BdBoxActivityManager.getPenultimateActivity(), this.launchParams.subscribeScheme);
            if (getContext() instanceof LightPictureBrowseActivity) {
                ((Activity) getContext()).finish();
            }
        }
        return true;
    }

    public void setVisible(int visible) {
        // Does nothing if the layout was never inflated.
        if (this.container != null) {
            this.container.setVisibility(visible);
        }
    }
}
