/*
 * A login dialog fragment that anchors a WanTalkHalfScreenView to the bottom of the screen at full
 * width. show registers the dialog as a login-status listener and posts a shown event.
 * onCreateView styles the window and builds the view, which gets onShow one second after it
 * attaches and onHide when it detaches. Button 8, the back key, a successful login, resuming while
 * already logged in, a configuration change, or the config's lifecycle being destroyed all dismiss
 * it. release unregisters the listener and resets the view. onDismiss reports a status to the
 * account manager, posts a hidden event and finishes a HalfScreenDialogActivity host.
 */
package com.baidu.searchbox.account.component;

import com.wantalk.dralatec.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.baidu.android.app.account.BoxLoginBridge$SmsListener;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.IAccountStatusChangedListener;
import com.baidu.searchbox.account.dialog.HalfScreenDialogActivity;
import com.baidu.searchbox.account.event.HalfScreenDialogStateEvent;
import com.baidu.searchbox.bdeventbus.BdEventBus;
import com.baidu.searchbox.config.AppConfig;

import callback.ContainerClickListener;
import input.SoftInputUtil;
import ui.ServiceLocator;
import app.context.Task;

/**
 * 账号组件化半屏
 */
public class AccountHalfScreenDialog extends DialogFragment implements ActionClickListener,
      IAccountStatusChangedListener, DialogInterface.OnKeyListener, ContainerClickListener {
    /**
     * Set only by the three-argument constructor. After the empty constructor it stays null, and
     * onCreateView then returns no view.
     */
    public Context mContext;
    /**
     * Looked up through ServiceLocator. Every use checks it for null first.
     */
    public BoxAccountManager mManager;

    public AccountDialogConfig mConfig;
    public WanTalkHalfScreenView mView;

    /**
     * Set by the back key and never reset, so every later onCancel skips the close_layer log.
     */
    public boolean mPressBack;

    /**
     * Gets each button id before the dialog acts on it.
     */
    public AccountHalfScreenDialog$ButtonClickListener mButtonClickListener;

    public BoxLoginBridge$SmsListener mSmsListener;

    // Empty constructor used when the fragment is re-created by the system
    public AccountHalfScreenDialog() {
    }

    /**
     * When the config is a LifecycleOwner, the dialog is closed and released when that lifecycle
     * is destroyed.
     */
    public AccountHalfScreenDialog(Context context, AccountDialogConfig mConfig, BoxLoginBridge$SmsListener listener) {
        this.mContext = context;
        this.mConfig = mConfig;
        this.mSmsListener = listener;
        mManager = (BoxAccountManager) ServiceLocator
            .getService(BoxAccountManager.SERVICE_REFERENCE);

        if (mConfig instanceof LifecycleOwner) {
            ((LifecycleOwner) mConfig).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        try {
                            // Exceptions from closing are swallowed. They are printed only in
                            // debug builds.
                            dismissAllowingStateLoss();
                            release();
                        } catch (Exception e) {
                            if (AppConfig.isDebug()) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置弹窗显示状态变化
     * @param showState 当前弹窗显示状态
     */
     private void postDialogShowStateEvent(boolean showState) {
         HalfScreenDialogStateEvent event = new HalfScreenDialogStateEvent();
         // Posted on the default BdEventBus. show sends true and onDismiss sends false.
         event.setShowState(showState);
         BdEventBus.Companion.getDefault().post(event);
     }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        // Does not call release directly. It runs later in onDismiss.
        dismissAllowingStateLoss();
    }

    /**
     * 是否显示弹窗
     * @return 弹窗是否显示
     */
    public boolean isDialogShowing() {
        // A dialog that is still visible but whose fragment is being removed counts as not
        // showing.
        return getDialog() != null && getDialog().isShowing() &&
                !this.isRemoving();
    }

    @Override
    public void onButtonClick(int buttonId) {
        // The outside listener runs first, so for id 8 it is notified before the view is released.
        if (mButtonClickListener != null) {
            mButtonClickListener.onButtonClick(buttonId);
        }
        // Button id 8 closes the dialog and releases it at once. Other ids only reach the
        // listener.
        if (buttonId == 8) {
            dismissAllowingStateLoss();
            release();
        }

    }

    /**
     * when dialog is cancel
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (!mPressBack && mConfig != null) {
            // Logged only for cancels that did not come from the back key, for example a touch
            // outside the dialog when canceledOnTouchOutside allows it.
            AccountBaseComponent.logEvent("720",
                    "account",
                    "close",
                    "close_layer",
                    mConfig.statSource);
        }
        if (mView != null) {
            mView.notifyLoginResult();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The dialog is closed rather than rebuilt for the new configuration. It is released
        // before super runs.
        dismissAllowingStateLoss();
        release();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Inner class that also holds an explicit dialog reference, which ShowViewRunnable reads from.
     */
    public class AttachStateListener implements View.OnAttachStateChangeListener {
        public AccountHalfScreenDialog dialog;

        public AttachStateListener(AccountHalfScreenDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // show the view one second after it is attached
            Task.postDelayed(new ShowViewRunnable(this), 1000L);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // mView can already be null here if release ran first.
            if (dialog.mView != null) {
                dialog.mView.onHide();
            }
        }
    }

    /**
     * Static, so it reaches the dialog only through the listener's reference.
     */
    public static class ShowViewRunnable implements Runnable {
        public AttachStateListener listener;

        public ShowViewRunnable(AttachStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // The null check covers a release that happens during the 1000 ms delay, because
            // release sets mView to null.
            if (listener.dialog.mView != null) {
                listener.dialog.mView.onShow();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // Returning null leaves the dialog without content.
        if (activity == null || mContext == null || getDialog() == null) {
            return null;
        }
        getDialog().setCanceledOnTouchOutside(mConfig.canceledOnTouchOutside);
        // Done here, before DialogFragment attaches the returned view as content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnKeyListener(this);

        Window window = getDialog().getWindow();
        if (window == null) {
            // With no window the fragment removes itself, and no view is built.
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return null;
        }
        window.setBackgroundDrawableResource(
                R.color.account_half_screen_dialog_use_transparent_bg);
        //需要设置这个 dialog 才能充满全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗口的 LayoutParams
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity, full width, content height and half dimming together give the
        // half-screen sheet.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.dimAmount = 0.5f;
        wlp.windowAnimations = R.style.BoxAccountDialogAnimation;
        window.setAttributes(wlp);
        mView = new WanTalkHalfScreenView(mContext, mConfig, mSmsListener);
        mView.addOnAttachStateChangeListener(new AttachStateListener(this));
        // With clearDimBehind the dim flag is removed, so the 0.5 dimAmount has no effect.
        if (mConfig != null && mConfig.clearDimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return mView;
    }

    @Override
    public void onLoginResult(int resultCode) {
    }

    @Override
    public void onComponentReady(View view, int viewHeight) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Activity activity = getActivity();
        if (activity != null) {
            // Hides the keyboard using the host activity's decor-view token.
            SoftInputUtil.hideSoftInput(activity, activity.getWindow().getDecorView().getWindowToken());
        }

        if (mConfig != null) {
            // login status reported to the account manager on dismiss: 0 or 2 depending on the config
            final int tokenStatus = mConfig.loginStatusInit ? 0 : 2;
            // For example, loginStatusInit true sends 0 and false sends 2.
            if (mManager != null) {
                mManager.isLogin(tokenStatus);
            }
        }
        // Runs before super.onDismiss, so the view is reset and the hidden event is posted before
        // the fragment is torn down.
        release();
        postDialogShowStateEvent(false);
        super.onDismiss(dialog);
        if (activity instanceof HalfScreenDialogActivity) {
            activity.finish();
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up event is handled. Consuming it keeps the dialog from running its own
        // back handling, so this path does not reach onCancel.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            mPressBack = true;
            dismissAllowingStateLoss();
            if (mConfig != null) {
                AccountBaseComponent.logEvent("720",
                        "account",
                        "close",
                        "close_back",
                        mConfig.statSource);
            }
            // mPressBack was set above, so any later onCancel will not log close_layer.
            return true;
        }
        return false;
    }

    @Override
    public void onLoginStatusChanged(boolean currentStatus, boolean newStatus) {
        // Only a change to logged in matters here. Logging out is ignored.
        if (newStatus) {
            // Login style 6 is logged as a wechat_login success.
            if (mConfig != null && mView != null && mView.getLoginStyle() == 6) {
                AccountBaseComponent.logEvent("674",
                        "account",
                        "success",
                        "wechat_login",
                        mConfig.statSource);
            }
            // A null fragment manager means the fragment is no longer attached, so nothing is
            // dismissed.
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
                release();
            }
        }
    }

    @Override
    public void onResume() {
        // The user logged in while the dialog was paused. The SMS listener is told before the
        // dialog closes.
        if (mManager != null && mManager.isLoggedIn()) {
            if (mSmsListener != null) {
                mSmsListener.onLoggedIn();
            }
            dismissAllowingStateLoss();
            release();
        }
        super.onResume();
    }

    /**
     * Can run more than once. The null checks and the cleared mView make a repeat pass do no more
     * than unregister again.
     */
    public void release() {
        mSmsListener = null;
        if (mManager != null) {
            mManager.removeLoginStatusChangedListener(this);
        }
        if (mView != null) {
            mView.onHide();
            mView.resetLoginView();
            mView = null;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the forwarding.
     */
    public void setOnAccountComponentButtonClickListener(AccountHalfScreenDialog$ButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Records whether the shown event went out, so a failure can post the matching hidden
        // event.
        boolean shownPosted = false;
        try {
            if (mManager != null) {
                mManager.addLoginStatusChangedListener(this);
            }
            postDialogShowStateEvent(true);
            shownPosted = true;
            super.show(fragmentManager, tag);
        } catch (Throwable e) {
            // If registering or showing throws, the listener registration is undone and a hidden
            // event balances a shown event that was already posted.
            e.printStackTrace();
            if (mManager != null) {
                mManager.removeLoginStatusChangedListener(this);
            }
            if (shownPosted) {
                postDialogShowStateEvent(false);
            }
        }
    }

}
