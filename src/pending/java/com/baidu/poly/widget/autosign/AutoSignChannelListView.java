/*
 * Bottom sheet that drives an auto-sign flow: startWithParam stores the PolyParam and requests the
 * channel list, ChannelListCallback fills in titles, channel rows and prompts, and the sign button
 * or signWithChannel calls callToSign. SignCallback routes Ali pay channels to signToAli, whose
 * callback returns through onAliPayResult, while querySignState asks the server through
 * QueryListener. Outcomes funnel into reportResult or handleError, which report through
 * SignResultReporter and close the panel with a fade. The callbacks hold this view and read or
 * write its public fields, so polyParam must be set before any request.
 */
package com.baidu.poly.widget.autosign;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.AppInstallChecker;
import common.DensityUtils;
import common.Logger2;

import com.baidu.poly.R;
import com.baidu.poly.util.param.PolyParam;
import com.baidu.poly.widget.DismissListener;
import com.baidu.poly.widget.PolyFrameLayout;
import com.baidu.poly.widget.PopupWindow;
import com.baidu.poly.widget.ProgressButton;
import com.baidu.poly.widget.activity.PolyAutoSignActivity;
import com.baidu.poly.widget.duvip.RunTextView;
import com.baidu.poly.widget.toast.ToastLoadingView;

import paymanager.PayManager;

import app.pay.AgreementSigner;

import signchannel.SignChannel;

import pay.dialog.LeaveDialogHelper;

import org.json.JSONObject;

import paneltype.PanelTypeHelper;

import signquery.SignQueryRequest;

import signresult.SignResultReporter;

import app.stats5.Analytics;
import app.stats5.StatEvent;
import app.stats5.StatsReporter;

import app.toast.ToastLoadingUtils;
import app.toast.ToastUtils;

/**
 * 自动签约详情面板
 */
public class AutoSignChannelListView extends FrameLayout implements View.OnClickListener {

    /**
     * 面板显示动画
     */
    public Animation showAnimation;
    /**
     * 面板隐藏动画
     */
    public Animation hideAnimation;
    /**
     * 面板布局
     */
    public RelativeLayout contentLayout;
    /**
     * 标题文字
     */
    public TextView titleText;
    /**
     * 等待
     */
    public SignLoadingView loadingView;
    /**
     * 面板容器
     */
    public PolyFrameLayout loadingContainer;
    /**
     * 遮罩
     */
    public View maskView;
    /**
     * 支付渠道容器
     */
    public LinearLayout channelContainer;
    /**
     * 支付按钮
     */
    public ProgressButton signButton;
    /**
     * 按钮容器
     */
    public LinearLayout signInfoLayout;
    /**
     * 金额
     */
    public RelativeLayout amountLayout;
    /**
     * 金额文字
     */
    public RunTextView priceText;
    /**
     * 签约协议提示
     */
    public FrameLayout signPromptLayout;
    /**
     * 签约协议详情
     */
    public TextView signPromptText;
    /**
     * 标题
     */
    public String titlePrompt = "开通试用";
    /**
     * 按钮
     */
    public String buttonPrompt = "立即开通";
    /**
     * 签约渠道
     */
    public SignChannel[] channels;
    /**
     * 支付宝签约异常关闭标记
     */
    public volatile boolean aliPayErrorClose = false;
    /**
     * 渠道签约实例
     */
    public AgreementSigner channelAuth;
    /**
     * 签约参数
     */
    public PolyParam polyParam;
    /**
     * 加载弹层
     */
    public ToastLoadingView loadingToast;
    /**
     * 返回弹窗
     */
    public LeaveDialogHelper stayDialogController;
    /**
     * 面板类型
     */
    public String panelType;
    /**
     * 错误弹层
     */
    public PopupWindow errorPopup;
    /**
     * 任务id
     */
    public int taskId;

    /**
     * Every constructor inflates the layout and binds child views through initViews, so the view
     * fields can be used as soon as construction returns.
     */
    public AutoSignChannelListView(Context context) {
        super(context);
        initViews();
    }

    public AutoSignChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AutoSignChannelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.poly_widget_anim_in_from_bottom);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.poly_widget_anim_out_to_bottom);
        // Inflates the layout into this view itself, so the findViewById lookups below search this
        // layout; each cast must match the layout's view type or construction fails with a
        // ClassCastException.
        LayoutInflater.from(getContext()).inflate(R.layout.poly_widget_layout_auto_sign_channel_list, this);
        contentLayout = (RelativeLayout) findViewById(R.id.poly_widget_sign_panel_layout);
        titleText = (TextView) findViewById(R.id.poly_widget_sign_panel_title_text);
        loadingContainer = (PolyFrameLayout) findViewById(R.id.poly_widget_sign_panel_layout_container);
        loadingView = (SignLoadingView) findViewById(R.id.poly_widget_sign_panel_loading_view);
        maskView = findViewById(R.id.poly_widget_sign_panel_mask_view);
        channelContainer = (LinearLayout) findViewById(R.id.poly_widget_layout_sign_pay_channels);
        signButton = (ProgressButton) findViewById(R.id.poly_widget_sign_panel_pay_button);
        signInfoLayout = (LinearLayout) findViewById(R.id.poly_widget_sign_channel_pay_button_layout);
        amountLayout = (RelativeLayout) findViewById(R.id.poly_widget_sign_amount_layout);
        priceText = (RunTextView) findViewById(R.id.poly_widget_sign_amount_price_text);
        signPromptLayout = (FrameLayout) findViewById(R.id.poly_widget_pay_channel_sign_prompt_layout);
        signPromptText = (TextView) findViewById(R.id.poly_widget_sign_panel_prompt_text);
        // Only the sign button and the close image send clicks to onClick, which tells them apart
        // by id.
        signButton.setOnClickListener(this);
        findViewById(R.id.poly_widget_sign_panel_close_img).setOnClickListener(this);
    }


    /**
     * 请求签约渠道列表
     */
    public final void fetchChannelList() {
        // Uses whatever PolyParam is currently set, which startWithParam sets first; the reply
        // comes back through ChannelListCallback, which updates this view.
        PayManager.getInstance().requestSignChannelList(getPolyParam(), new ChannelListCallback(this));
    }

    public void fadeOut() {
        // The mask fades over 240 ms, and FadeOutRunnable is posted with the same delay so it runs
        // once the fade has finished.
        maskView.animate().alpha(0.f).setDuration(240).start();
        postDelayed(new FadeOutRunnable(this), 240);
    }

    /**
     * 调起签约
     *
     * @param channelId 渠道id
     */
    public final void callToSign(String channelId) {
        // Writes the chosen channel into the shared params bundle before the request so the
        // request carries it; SignCallback keeps the same id to decide how to continue.
        getPolyParam().params.putString("payChannel", channelId);
        PayManager.getInstance().requestAutoSign(getPolyParam(), new SignCallback(this, channelId));
    }

    /**
     * 调起支付宝签约
     *
     * @param signInfo 签约信息
     */
    public void signToAli(String signInfo) {
        // Without the Ali pay app installed, the user gets a toast and the flow ends as an error
        // (type 1, code 20004) without any attempt to sign.
        if (!AppInstallChecker.isAliPayInstalled(getContext())) {
            ToastUtils.showTextToastWithView(getContext(), "未安装支付宝");
            handleError(1, 20004, "not install ali pay");
            return;
        }
        // The flag is raised just before leaving for Ali pay and is cleared again by
        // AliSignCallback or by querySignState.
        setAliPayErrorClose(true);
        // The context is cast to Activity, so this view must be hosted in an Activity.
        channelAuth.signAgreement((Activity) getContext(), signInfo, new AliSignCallback(this));
    }

    /**
     * 支付宝签约回调
     *
     * @param resultObject 返回结果
     */
    public void onAliPayResult(JSONObject resultObject) {
        // Only code "10000" counts as success and finishes with 10001; "60001" is handled as a
        // cancel (type 2, 30003); a null result or any other code is a failure (type 1, 20005).
        // Both non-success paths go through handleError, which may keep the panel open.
        if (resultObject != null && TextUtils.equals(resultObject.optString("code"), "10000")) {
            finishSign(10001, "");
        } else if (resultObject != null && TextUtils.equals(resultObject.optString("code"), "60001")) {
            handleError(2, 30003, "cancel back from ali pay");
        } else {
            handleError(1, 20005, "fail back from ali pay");
        }
    }

    /**
     * 回到前台
     */
    public void bringTaskToFront() {
        // moveTaskToFront uses the taskId given to setTaskId; any exception here is only printed,
        // so the caller still goes on to deliver the result.
        try {
            ActivityManager am = (ActivityManager) getContext().getSystemService(getContext().ACTIVITY_SERVICE);
            am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签约失败
     *
     * @param code    错误码
     * @param msg     错误信息
     * @param desc    错误描述
     */
    public void onSignFailed(int code, String msg, String desc) {
        // With a description, the error popup is shown first and SignFailedDismissListener carries
        // code and message onward when it closes; without one, the failure is reported at once as
        // type 1.
        if (!TextUtils.isEmpty(desc)) {
            showErrorPopup(desc, new SignFailedDismissListener(this, code, msg));
        } else {
            reportResult(1, code, msg);
        }
    }

    public void reportResult(int type, int code, String msg) {
        // Type 0 (from finishSign) logs event 202, type 2 (close button, stay-dialog confirm, Ali
        // pay cancel) logs 203, and type 1 logs nothing here; every type is then passed to
        // SignResultReporter and the panel closes.
        if (0 == type) {
            Analytics.onEvent(new StatEvent("202").put("type", 2)
                .put("panelType", PanelTypeHelper.getInstance().getPanelType(polyParam)));
        } else if (2 == type) {
            Analytics.onEvent(new StatEvent("203").put("type", 2)
                .put("panelType", PanelTypeHelper.getInstance().getPanelType(polyParam)));
        }
        SignResultReporter.getInstance().onResult(type, code, msg, null);
        closeAndReport();
    }

    /**
     * 签约结束
     *
     * @param code 错误码
     * @param msg  错误消息
     */
    public void finishSign(int code, String msg) {
        // Success path, always reported as type 0; for example 10001 after Ali pay or 100002 from
        // QueryListener.onCancel.
        reportResult(0, code, msg);
    }

    /**
     * 处理错误
     *
     * @param type 错误类型
     * @param code 错误码
     * @param msg  错误消息
     */
    public void handleError(int type, int code, String msg) {
        // Any panelType other than "NONE", including null, keeps the panel open with the sign
        // button enabled again so the user can retry; only "NONE" reports the result and closes.
        if (isPanelTypeSet()) {
            showSignButton();
            return;
        }
        reportResult(type, code, msg);
    }

    /**
     * 展示面板
     */
    public void showPanel() {
        animateInPanel();
    }

    /**
     * 展示面板
     */
    public final void animateInPanel() {
        // Hides the button area and starts both spinners while channels load; showSignButton
        // reverses each of these steps.
        signInfoLayout.setVisibility(GONE);
        loadingView.startLoading();
        signButton.setEnable(false);
        contentLayout.setVisibility(VISIBLE);
        contentLayout.startAnimation(showAnimation);
        maskView.setVisibility(VISIBLE);
        // Alpha is reset to 0 before animating to 0.65, so the mask fades in from transparent each
        // time the panel is shown.
        maskView.setAlpha(0.f);
        maskView.animate().alpha(.65f).setDuration(240).start();
        showAnimation.setAnimationListener(new AnimationEndListener(this));
        showButtonLoading();
    }

    public void showSignButton() {
        // Undoes the loading state from animateInPanel and shows buttonPrompt, which
        // ChannelListCallback may have replaced with text from the server reply.
        loadingView.stopLoading();
        signButton.stopLoading();
        signButton.setText(buttonPrompt);
        signButton.setEnable(true);
        signInfoLayout.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        // The stored handle is cleared after dismissal, so the next showLoading keeps a fresh one.
        ToastLoadingUtils.dismiss(loadingToast);
        loadingToast = null;
    }

    /**
     * 启动面板
     *
     * @param param PolyParam
     */
    public void startWithParam(PolyParam param) {
        // Entry point for the list flow: the param is stored first because the request reads it.
        setPolyParam(param);
        fetchChannelList();
    }

    /**
     * 启动面板
     *
     * @param param   PolyParam
     * @param channel cur channel
     */
    public void signWithChannel(PolyParam param, String channel) {
        // Entry point that skips the channel list and signs with a known channel, showing the
        // signing toast over this whole view.
        setPolyParam(param);
        showLoading("签约中", this);
        callToSign(channel);
    }

    public void showLoading(String msg, ViewGroup prevent) {
        // A null or empty message falls back to the default loading text.
        if (TextUtils.isEmpty(msg)) {
            msg = "加载中";
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The toast is centered in the given container, and its handle is kept so dismissLoading
        // can close it.
        loadingToast = ToastLoadingUtils.show(prevent, params, msg, -1);
    }

    /**
     * 展示错误面板
     *
     * @param desc 错误描述
     */
    public final void showErrorPopup(String desc, DismissListener listener) {
        // An empty description falls back to the query-failed string resource.
        if (TextUtils.isEmpty(desc)) {
            desc = getResources().getString(R.string.poly_widget_query_failed);
        }
        // The popup is built only on the first call; later calls reuse it, so the text and dismiss
        // listener set on that first call stay in place even when a different desc or listener is
        // passed.
        if (errorPopup == null) {
            View view = View.inflate(getContext(), R.layout.poly_widget_layout_auto_sign_error_dialog, null);
            TextView title = (TextView) view.findViewById(R.id.poly_widget_sign_auto_error_title);
            title.setText("签约失败");
            TextView confirmTxt = (TextView) view.findViewById(R.id.poly_widget_sign_auto_error_ensure_txt);
            TextView contentTxt = (TextView) view.findViewById(R.id.poly_widget_error_dialog_content_txt);
            contentTxt.setText(desc.trim());
            errorPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
            errorPopup.outsideTouchable = false;
            errorPopup.clippingEnabled = false;
            errorPopup.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
            confirmTxt.setOnClickListener(new ErrorConfirmClickListener(this));
            errorPopup.dismissListener = listener;
        }
        // The context must be a PolyAutoSignActivity. If it is already finishing, the popup is
        // skipped and the listener is called directly so the flow still continues.
        PolyAutoSignActivity activity = (PolyAutoSignActivity) getContext();
        if (!activity.isFinishing()) {
            View root = activity.getWindow().getDecorView();
            errorPopup.showAtLocation(root, 0, 0, 0);
        } else {
            listener.onDismiss();
        }
    }

    /**
     * 按钮显示loading
     */
    public final void showButtonLoading() {
        signButton.startLoading();
    }

    /**
     * 关闭面板
     */
    public final void closeAndReport() {
        // The fade takes 240 ms and CloseRunnable runs at 480 ms, after FadeOutRunnable; the
        // auto-sign stats are flushed straight away.
        fadeOut();
        postDelayed(new CloseRunnable(this), 480);
        Analytics.flush("TYPE_AUTO_SIGN");
    }

    /**
     * 改变窗口大小
     */
    public void animateHeight() {
        // Sizes are dp converted to pixels for this screen: base 44, button 50, amount 97, prompt
        // 46, and 52 per channel row.
        int base = DensityUtils.dip2px(getContext(), 44f);
        int priceHeight = DensityUtils.dip2px(getContext(), 97f);
        int promptHeight = DensityUtils.dip2px(getContext(), 46f);
        int buttonHeight = DensityUtils.dip2px(getContext(), 50f);
        int channelHeight = DensityUtils.dip2px(getContext(), 52f);
        int startExtraHeight = DensityUtils.dip2px(getContext(), 157f);
        int basic = base + buttonHeight;
        // Starts from base plus button, then adds each visible section and one row per channel.
        int originHeight = basic;
        if (amountLayout != null && amountLayout.getVisibility() == VISIBLE) {
            originHeight += priceHeight;
        }
        if (signPromptLayout != null && signPromptLayout.getVisibility() == VISIBLE) {
            originHeight += promptHeight;
        }
        if (channels != null && channels.length > 0) {
            for (SignChannel channel : channels) {
                originHeight += channelHeight;
            }
        }
        int minHeight = basic + channelHeight;
        int startHeight = basic + startExtraHeight;
        // The target is the content height capped at four channel rows with every section shown,
        // and never below base, button and one row. Example: amount shown, prompt hidden, two
        // channels gives 44+50+97+104 = 295 dp, under the 445 dp cap and above the 146 dp floor,
        // so the panel animates from 251 dp (94+157) to 295 dp over 100 ms.
        final int maxHeight = Math.min(originHeight, base + priceHeight + promptHeight + buttonHeight + 4 * channelHeight);
        final int finalMin = Math.max(maxHeight, minHeight);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, finalMin);
        // HeightUpdateListener receives each intermediate height value.
        valueAnimator.addUpdateListener(new HeightUpdateListener(this));
        valueAnimator.setDuration(100);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.start();
    }

    /**
     * 刷新渠道列表
     */
    public void refreshChannelList() {
        // Rebuilds every row from channels; with no channels the old rows stay.
        // ChannelSelectListener calls this again after a selection change so the rows show the new
        // state.
        if (channels != null && channels.length > 0) {
            channelContainer.removeAllViews();
            for (SignChannel channel : channels) {
                SignChannelItemView itemView = new SignChannelItemView(getContext());
                itemView.setChannelInfo(channel, new ChannelSelectListener(this, channel));
                channelContainer.addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sign button: logs event 201 and timestamp 3, then signs with the channel marked
        // selected, or with an empty id when none is.
        if (R.id.poly_widget_sign_panel_pay_button == id) {
            Analytics.onEvent(new StatEvent("201").put("type", 2)
                .put("panelType", PanelTypeHelper.getInstance().getPanelType(polyParam)));
            StatsReporter.reportTimestamp("3");
            SignChannel select = getSelectEntity();
            String curChannelId = select != null ? select.payChannel : "";
            showLoading("签约中", loadingContainer);
            showButtonLoading();
            callToSign(curChannelId);
        } else if (R.id.poly_widget_sign_panel_close_img == id) {
            // Close image: when the stay dialog controller allows it, a dialog asks first and
            // StayDialogListener reports on confirm; otherwise a cancel is reported at once (type
            // 2, 30002) and the panel closes.
            if (getStayDialogController().dismissable) {
                getStayDialogController().showDialog(getContext(), new StayDialogListener(this));
            } else {
                reportResult(2, 30002, "");
            }
        }
    }

    /**
     * 设置需要回到前台的任务id
     *
     * @param taskId 任务id
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * 设置面板类型
     *
     * @param panelType 面板类型
     */
    public void setPanelType(String panelType) {
        this.panelType = panelType;
    }

    public final boolean isPanelTypeSet() {
        // A null panelType counts as set; only the exact string "NONE" returns false.
        return !("NONE".equals(panelType));
    }

    public SignChannel getSelectEntity() {
        // Returns the first channel whose selected is 1, or null when there are no channels or
        // none is selected.
        if (channels == null || channels.length == 0) {
            return null;
        }
        for (SignChannel channel : channels) {
            if (channel.selected == 1) {
                return channel;
            }
        }
        return null;
    }

    public PolyParam getPolyParam() {
        return polyParam;
    }

    public void setPolyParam(PolyParam param) {
        this.polyParam = param;
    }

    public void setAliPayErrorClose(boolean aliPayErrorClose) {
        this.aliPayErrorClose = aliPayErrorClose;
    }

    public void setChannelAuth(AgreementSigner channelAuth) {
        this.channelAuth = channelAuth;
    }

    public LeaveDialogHelper getStayDialogController() {
        // Created lazily, so ChannelListCallback's parseConfig and the close button share the same
        // controller.
        if (stayDialogController == null) {
            stayDialogController = new LeaveDialogHelper();
        }
        return stayDialogController;
    }

    public void onRestart() {
        Logger2.debug("AutoSignTag", "onRestart");
        // RestartRunnable is posted to run 200 ms later on contentLayout's message queue.
        contentLayout.postDelayed(new RestartRunnable(this), 200);
    }

    /**
     * 查询签约状态
     */
    public void querySignState() {
        // Clears the Ali pay flag and shows the querying toast over this view; QueryListener
        // dismisses it, sending errors to handleError with 20003 and a cancel to finishSign.
        setAliPayErrorClose(false);
        showLoading("查询中", this);
        SignQueryRequest.query(getPolyParam(), new QueryListener(this));
    }
}
