/*
 * Abstract base for the flow's pages: subclasses supply createContentView and bindViews, and
 * onCreateView builds that view once and caches it in rootView. Page outcomes go out through a
 * listener, which must be the host activity. Page switches go through a controller. Two callbacks
 * are delivered later on the main looper: relaunch through RelaunchTask, and return from another
 * page through BackFromOtherPageTask. The status bar icon colour follows getPageStyle each time a
 * view is created.
 */
package com.baidu.searchbox.record.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.record.api.LyrebirdConfig;
import com.baidu.searchbox.widget.SlideInterceptor;

import listener.LyrebirdPageListener;
import page.PageController;
import tracker.ForegroundTracker;
import app.util.DebugLog;

/**
 * Lyrebird页面基础Fragment
 */
public abstract class DalreliaFragment extends Fragment implements SlideInterceptor {

    /**
     * Bound to the main looper, so postRelaunched runs onRelaunched on the UI thread whatever
     * thread posts it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onAttach from the host activity. It stays null when that cast fails in non-strict
     * mode, which is why every notify and exit call checks it.
     */
    public LyrebirdPageListener listener;
    /** The page controller that showed this page; switchPage goes through it. */
    public PageController controller;

    /**
     * Read from the "dalrelia_config" argument only on the first view creation; it stays null when
     * the page has no arguments.
     */
    public LyrebirdConfig config;
    /**
     * Kept across onDestroyView, so a later onCreateView returns this same view and skips
     * createContentView, the config read and bindViews.
     */
    public View rootView;

    /**
     * 页面背景色
     */
    public enum PageStyle {
        /** 黑色 */
        BLACK,
        /** 白色 */
        WHITE
    }

    /**
     * @return 页面背景色，默认白色
     */
    public PageStyle getPageStyle() {
        // Subclasses return BLACK to get light status bar icons through applyStatusBarStyle.
        return PageStyle.WHITE;
    }

    /**
     * Returns null when the class cannot be instantiated or is not a DalreliaFragment, so callers
     * must check for null.
     */
    public static DalreliaFragment createFragment(Class fragmentClass) {
        try {
            // Needs a no-argument constructor the caller can reach. A constructor failure and a
            // failed cast to this type are both caught and turned into null.
            return (DalreliaFragment) fragmentClass.newInstance();
        } catch (Exception e) {
            // Do Nothing
        }
        return null;
    }

    public void postRelaunched(Bundle data) {
        // Posting, not calling directly, means onRelaunched runs after the current main-thread
        // message finishes.
        mainHandler.post(new RelaunchTask(this, data));
    }

    public void notifyPageShown(Bundle data) {
        if (listener != null) {
            listener.onPageShown(data);
        }
    }

    public void notifyPageEvent(String event, Bundle data) {
        if (listener != null) {
            listener.onPageEvent(event, data);
        }
    }

    @Override
    public boolean isSlidable(MotionEvent motionEvent) {
        // By default no motion event is treated as slidable.
        return false;
    }

    public void onBackFromOtherPage(Bundle data) {
        if (DebugLog.enabled) {
            DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onBackFromOtherPage " + data);
        }
    }

    public void onRelaunched(Bundle data) {
        if (DebugLog.enabled) {
            if (data != null) {
                DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onRelaunched " + data.toString());
            } else {
                DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onRelaunched");
            }
        }
    }

    public final void applyStatusBarStyle() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Read-modify-write changes only the light-status-bar bit. For example, flags 0x2400 on a
        // BLACK page become 0x0400.
        int flag = window.getDecorView().getSystemUiVisibility();
        if (getPageStyle() == PageStyle.BLACK) {
            flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 黑色页面使用浅色状态栏图标
        } else {
            flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 白色页面使用深色状态栏图标
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement LyrebirdPageListener.
            listener = (LyrebirdPageListener) activity;
        } catch (ClassCastException e) {
            // In strict mode a wrong host fails fast; otherwise the error is only logged and the
            // page runs with a null listener.
            if (ForegroundTracker.enabled) {
                throw new ClassCastException(activity.toString()
                        + " must implement IDalreliaPageListener");
            } else {
                DebugLog.logError(e.toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DebugLog.enabled) {
            DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onCreate");
        }
        // A return flagged before onCreate is dropped. Only a flag set between here and
        // onViewCreated triggers BackFromOtherPageTask.
        pendingReturn = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DebugLog.enabled) {
            DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onCreateView");
        }
        // Runs before the cache check, so the style is reapplied even when the cached view is
        // reused.
        applyStatusBarStyle();
        if (rootView != null) {
            return rootView;
        }
        rootView = createContentView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // 设置有效点击
            rootView.setOnClickListener(new ViewClickHandler(this));
        }
        // Read after createContentView, so only bindViews and later code see this pass's config.
        Bundle args = getArguments();
        if (args != null) {
            config = args.getParcelable("dalrelia_config");
        }
        // Also called when createContentView returned null, so bindViews must accept a null view.
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DebugLog.enabled) {
            DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onDestroy");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (DebugLog.enabled) {
            DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onDestroyView");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (DebugLog.enabled) {
            DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onHiddenCHanged " + hidden);
        }
        // Hide and show through a fragment transaction are mapped onto this page's own onPause and
        // onResume.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (DebugLog.enabled) {
            DebugLog.logInfo("dalrelia", getClass().getSimpleName() + " onPause");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shared with BackFromOtherPageTask, which hands pendingBundle to onBackFromOtherPage and then
     * resets both fields.
     */
    public boolean pendingReturn;
    public Bundle pendingBundle;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingReturn) {
            // new Handler() uses the calling thread's looper. The post delays the callback until
            // view creation has fully returned.
            new Handler().post(new BackFromOtherPageTask(this));
        }
    }

    /** Shows another page of the flow ("record", "confirm", "loading", "edit") with its options. */
    public void switchPage(String page, Bundle data) {
        if (controller != null) {
            controller.gotoPage(page, data);
        }
    }

    /** Leaves the flow: the host gets the result (null when the user closed it), else the activity ends. */
    public void exitPage(Bundle result) {
        // A listener takes precedence. Finishing the activity happens only when there is no
        // listener and the fragment is still attached.
        if (listener != null) {
            listener.onPageExit(result);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Back pressed while this page is shown; true when the page handled it. */
    public boolean onBackPressed() {
        // The default does not handle back.
        return false;
    }

    public boolean isBusy() {
        return false;
    }

    public boolean hasCustomBackHandling() {
        return false;
    }

    /**
     * May return null; then no click handler is set, but bindViews still runs.
     */
    public abstract View createContentView(LayoutInflater layoutInflater,
                                           ViewGroup container, Bundle savedInstanceState);

    public abstract void bindViews(View view);
}
