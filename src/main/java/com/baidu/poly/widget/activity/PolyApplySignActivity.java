/*
 * Runs a sign-agreement flow as a dialog-style activity. onCreate reads the params and channel
 * from the intent, shows a loading view and asks PayManager to apply a sign; ApplySignCallback
 * fills payChannel, signInfo and signLogicType and calls showSignView. The sign button opens the
 * auth activity for result (request 2). A zero status from it, or simply returning to this
 * activity (onRestart), triggers querySignStatus. That query races a five-second timeout message
 * on the handler, and the shared resultHandled flag makes sure only the first of SignQueryCallback
 * or SignTimeoutHandler acts.
 */
package com.baidu.poly.widget.activity;

import com.wantalk.dralatec.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import util.AppInstallChecker;

import app.toast.ToastLoadingUtils;
import logging.Logger2;
import app.toast.ToastUtils;

import com.baidu.poly.util.param.PolyParam;
import com.baidu.poly.widget.AgreeNoPwdPayAuthActivity;
import com.baidu.poly.widget.sign.ApplySignSuccessView;
import com.baidu.poly.widget.sign.ApplySignView;
import com.baidu.poly.widget.toast.ToastLoadingView;

import pay.PayManager;

import app.pay.AgreementSigner;

import org.json.JSONObject;

import report.SignResultReporter;

public class PolyApplySignActivity extends Activity {
    /**
     * Set true once the auth page is launched and cleared when its OK result comes back.
     */
    public volatile boolean authInProgress = false;
    public AgreementSigner authChannel;
    public RelativeLayout rootLayout;
    public String payChannel;
    public ApplySignView signView;
    public ApplySignSuccessView successView;
    public ToastLoadingView loadingView;
    public String signInfo;
    public String signLogicType;
    public String successTip;
    /**
     * Reset to false by every querySignStatus; the query callback and the timeout handler each
     * check and set it, so only the first to arrive reports and finishes.
     */
    public volatile boolean resultHandled = false;
    public PolyParam param;
    public Handler handler;
    /**
     * Bound to the confirm button of the success view in getSuccessView.
     */
    public View.OnClickListener sureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /***
     * 关闭签约弹窗回调
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * Both this and progressClickListener start the auth page; showSignView picks one by
     * signLogicType.
     */
    public View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startAuthPage();
        }
    };
    public View.OnClickListener progressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startAuthPage();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apply_sign);
        parseIntent();
        initViews();
        applySign();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("PolySign:" + getClass().getSimpleName() + ":onDestroy");
        // Drops a pending timeout so it cannot fire against a destroyed activity; getHandler would
        // build a fresh handler if called again.
        getHandler().removeMessages(1);
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("PolySign:" + getClass().getSimpleName() + ":onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("PolySign", getClass().getSimpleName() + ":onRestart");
        // onRestart runs when the activity comes back from the stopped state, such as returning
        // from the auth page or another app. The status check is posted 200 ms later on the
        // success view, which getSuccessView also binds here.
        getSuccessView().postDelayed(new Runnable() {
            @Override
            public void run() {
                querySignStatus();
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("PolySign:" + getClass().getSimpleName() + ":onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.log("PolySign:" + getClass().getSimpleName() + ":onStart");
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger2.log("PolySign:" + getClass().getSimpleName() + ":onStop");

    }

    public final boolean isActive() {
        return !isFinishing();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        // param and authChannel must both be read before applySign and startAuthPage, which pass
        // them on.
        param = intent.getParcelableExtra("key_bundle");
        authChannel = (AgreementSigner) intent.getSerializableExtra("key_auth_channel");
        if (authChannel == null) {
            SignResultReporter.getInstance().report(1, 1000, "channel auth == null", null);
            // finish only schedules closing, so onCreate still goes on to initViews and applySign
            // after this.
            finish();
        }
    }

    /**
     * Lazily bound; the tip text is copied only on the first call, so successTip should already be
     * set by showSignView by then.
     */
    public ApplySignSuccessView getSuccessView() {
        if (successView == null) {
            successView = findViewById(R.id.view_success_tip_container);
            successView.setTipText(successTip);
            successView.getSureBtn().setOnClickListener(sureClickListener);
        }
        return successView;
    }

    public ApplySignView getSignView() {
        if (signView == null) {
            signView = findViewById(R.id.view_apply_sign);
        }
        return signView;
    }

    /**
     * Created on the main looper so timeout messages run on the UI thread; onDestroy nulls it, so
     * a later call recreates it.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new SignTimeoutHandler(this, Looper.getMainLooper());
        }
        return handler;
    }

    public void dismissLoading() {
        ToastLoadingUtils.removeToastView(loadingView);
    }

    public final void applySign() {
        PayManager.getInstance().applySign(param, new ApplySignCallback(this));
    }

    public final void initViews() {
        rootLayout = findViewById(R.id.container);
        showLoading();
    }

    /**
     * Also used for success: SignQueryCallback passes 0/0.
     */
    public void finishWithError(int code, int errorCode, String message) {
        SignResultReporter.getInstance().report(code, errorCode, message, null);
        finish();
    }

    /**
     * The status comes from an intent extra defaulting to -1. With 0 the activity swaps in a new
     * loading view and queries the server. With 2 it only dismisses loading and shows a toast. Any
     * other value, including the missing case, shows a retry toast.
     */
    public final void handleAuthResult(Intent data) {
        if (data != null && isActive()) {
            int resultStatus = data.getIntExtra("result_key_ali_sign_result", -1);
            if (resultStatus == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // showLoading overwrites loadingView, so the old view is removed first to
                        // avoid leaving an orphan on screen.
                        dismissLoading();
                        showLoading();
                        querySignStatus();
                    }
                });
            } else if (2 == resultStatus) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
                ToastUtils.showTextToastWithView(this, "");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
                ToastUtils.showTextToastWithView(this, "开通失败，请重试");
            }
        }
    }

    /**
     * The prompt block is optional; without signPromptData the view keeps its layout text and
     * successTip stays unchanged.
     */
    public void showSignView(JSONObject jsonObject) {
        showMask();
        signView = (ApplySignView) findViewById(R.id.view_apply_sign);
        if (jsonObject != null && jsonObject.optJSONObject("signPromptData") != null) {
            JSONObject showInfo = jsonObject.optJSONObject("signPromptData");

            String color = showInfo.optString("guideSignColor", "");
            String tips = showInfo.optString("guideSignTitleTxt", "");
            String content = showInfo.optString("guideSignTxt", "");
            successTip = showInfo.optString("signSuccessTxt", "");

            signView.setTitle(tips);
            signView.setContent(content, color);
        }
        signView.setVisibility(View.VISIBLE);
        signView.getCloseView().setOnClickListener(closeClickListener);
        // The comparison ignores case; a null signLogicType falls to progressClickListener.
        View.OnClickListener clickListener = "SING_TO_CHANNLE".equalsIgnoreCase(signLogicType) ? channelClickListener : progressClickListener;
        signView.getProgressBtn().setOnClickListener(clickListener);
    }

    public final void showMask() {
        View mask = findViewById(R.id.view_apply_sign_mask);
        // The mask is shown at 65% opacity behind the sign dialog.
        mask.setAlpha(0.65f);
        mask.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        FrameLayout.LayoutParams lpProgress = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpProgress.gravity = Gravity.CENTER;
        // The returned view is kept so dismissLoading can remove it; each call replaces the
        // previous reference.
        loadingView = ToastLoadingUtils.createToastView(rootLayout, lpProgress, "", -1L);
    }

    /**
     * If AppInstallChecker reports the app missing, a toast is shown and the sign button's
     * progress is reset so the user can tap again. Otherwise it launches the auth activity with
     * request code 2, which onActivityResult matches.
     */
    public void startAuthPage() {
        if (!AppInstallChecker.isInstalled(this)) {
            ToastUtils.showTextToastWithView(this, "");
            getSignView().resetProgress();
            return;
        }
        Intent intent = AgreeNoPwdPayAuthActivity.createIntent(this, payChannel, signInfo, authChannel, getTaskId(), successTip, "SOURCE_SIGN_ABILITY");
        startActivityForResult(intent, 2);
        authInProgress = true;
    }

    /**
     * Example: a query sent at t=0 with no answer by t=5 s lets message 1 reach
     * SignTimeoutHandler, which finishes with 1001. Calling this again first removes the pending
     * message, so the five-second window restarts.
     */
    public void querySignStatus() {
        resultHandled = false;
        Bundle bundle = new Bundle();
        bundle.putString("signInfo", signInfo);
        getHandler().removeMessages(1);
        getHandler().sendEmptyMessageDelayed(1, 5000L);
        PayManager.getInstance().querySignStatus(bundle, new SignQueryCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests or a non-OK result code are ignored, which leaves any loading
        // view and authInProgress as they were.
        if (2 == requestCode && RESULT_OK == resultCode) {
            Logger2.log("PolySign:" + getClass().getSimpleName() + ":onActivityResult");
            authInProgress = false;
            handleAuthResult(data);
        }
    }

}
