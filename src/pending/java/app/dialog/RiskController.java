/*
 * Drives a payment risk-control flow. startRiskCheck stores the list view to report to, clears
 * earlier result keys from result.bundle and dispatches on a logic type, taking its inputs from
 * the params map. Each logic type either opens a non-cancelable prompt whose button listeners
 * carry the flow on, or launches an external activity. That activity uses request code 100 for the
 * auth intent, or 101 for the pass intent, which is tagged with a command string kept in action.
 * onActivityResult routes the returned codes by that command into follow-up dialogs or into
 * notifyResult, which reports break or continue together with result. Values such as authId,
 * passVerify and noRequirePhone accumulate in result.bundle, and several steps return without
 * reporting when result or its bundle is null.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import util.Logger2;
import util.ParamCodec;
import util.RiskIntentFactory;
import util.StringParser;

import com.baidu.poly.widget.ChannelListView;
import com.baidu.poly.widget.PolyActivity;
import com.baidu.poly.widget.c;

import account.AccountState;

import stats.StatAgent;
import app.stats5.StatEvent;

import model.RiskContext;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 风控流程控制
 */
public class RiskController {
    /**
     * Logic type used by getErrorMessage; it is set by the three-argument constructor and by
     * handleFactorInfo, but startRiskCheck does not update it.
     */
    public String logicType;
    /**
     * Text for the pay-failed dialog, read from params in the login-related branches of
     * dispatchLogicType; when it is empty, showPayFailed uses its built-in text.
     */
    public String riskTextual;
    /**
     * When non-empty, showPayFailed adds a second button; it is read from params together with
     * riskTextual.
     */
    public String answerUrl;
    /**
     * Encoded parameters: every reader decodes them with ParamCodec before parsing JSON, and an
     * empty value makes the factor dialogs return without showing anything.
     */
    public String verifyParams;
    //当前用于标识不同流程的命令
    public String action;
    /**
     * Holds the bundle that collects the flow's output keys, and is passed along with every
     * notifyResult call.
     */
    public RiskContext result;
    /**
     * Raw input map whose values are cast to String when read; dispatchLogicType and showPassCheck
     * need it non-null.
     */
    public Map params;
    /**
     * Receiver of notifyResult; while it is null, results are dropped and the prompt dialogs
     * return early.
     */
    public com.baidu.poly.widget.ChannelListView channelView;
    /**
     * 本级别实名
     */
    public int realNameLevel = 0;
    /**
     * 实名认证业务方自定义字段
     */
    public String verifyExtraData;

    /**
     * Leaves params, result and channelView null; they must be assigned before any logic type is
     * dispatched.
     */
    public RiskController() {
    }

    public RiskController(String logicType, RiskContext result, Map params) {
        this.logicType = logicType;
        this.result = result;
        this.params = params;
    }

    public String getErrorMessage() {
        // For example, logicType "PASS_CHECK" gives "risk error PASS_CHECK", while null or empty
        // gives "risk error " with its trailing space.
        if (!TextUtils.isEmpty(logicType)) {
            return "risk error " + logicType;
        } else {
            return "risk error ";
        }
    }

    public void startAuthActivity(Activity activity, RiskContext result) {
        // Uses request code 100, which onActivityResult handles by RESULT_KEY_CODE; if no auth
        // intent can be built, the flow is reported as a break. The parameter shadows the field,
        // and its bundle must hold the authId stored by showPassCheck.
        Intent intent = RiskIntentFactory.createAuthIntent(activity);
        if (intent != null) {
            intent.putExtra("EXTRA_PARAM_AUTH_ID", result.bundle.getString("authId"));
            activity.startActivityForResult(intent, 100);
        } else {
            notifyResult(true);
        }
    }

    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        //统一命令请求返回结果
        if (101 == requestCode && resultCode == Activity.RESULT_OK &&
                data != null) {
            // Request code 101 comes from launchWithCommand and launchPicCheck, which saved the
            // command in action, so the branch taken depends on the launch that ran last. login,
            // bindphone and normalize are matched ignoring case; realName and validation must
            // match exactly.
            String route = action;
            // A missing resultCode extra reads as -1, which matches no success code and so leads
            // to the route's failure dialog. From here on this int shadows the result field.
            int result = data.getIntExtra("resultCode", -1);
            Logger2.log("RiskController#onActivityResult#action:" + route + ",result:" + result);
            if ("login".equalsIgnoreCase(route)) {
                if (200 == result) {
                    // Each account step that succeeds (200 for login, 300 for bind phone, 400 for
                    // normalize) marks the account as changed and continues payment through
                    // skipPhoneBinding(false), which adds no bundle key.
                    AccountState.setChanged(true);
                    skipPhoneBinding(false, activity);
                } else {
                    showReloginDialog(activity);
                }
            } else if ("bindphone".equalsIgnoreCase(route)) {
                if (300 == result) {
                    AccountState.setChanged(true);
                    skipPhoneBinding(false, activity);
                } else {
                    showBindPhoneFailed(activity);
                }
            } else if ("normalize".equalsIgnoreCase(route)) {
                if (400 == result) {
                    AccountState.setChanged(true);
                    skipPhoneBinding(false, activity);
                } else {
                    showNormalizeFailed(activity);
                }
            } else if ("realName".equals(route)) {
                // 102 reports a break; any code other than 102 or 500 shows the
                // verification-failed dialog.
                if (102 == result) {
                    notifyResult(true);
                } else if (500 == result) {
                    boolean juniorRealNameSuc = data.getBooleanExtra("juniorRealNameSuc", false);
                    boolean seniorRealNameSuc = data.getBooleanExtra("seniorRealNameSuc", false);

                    Logger2.log("RiskController#onActivityResult#realName:" + route + "juniorRealNameSuc:" + juniorRealNameSuc
                            + ",seniorRealNameSuc:" + seniorRealNameSuc);

                    // Level 0 needs the senior flag and any other level needs the junior flag. For
                    // example, realNameLevel 1 with juniorRealNameSuc true and seniorRealNameSuc
                    // false continues payment, while level 0 with the same flags shows the failure
                    // dialog.
                    if (realNameLevel == 0) {

                        if (seniorRealNameSuc) {
                            notifyResult(false);
                        } else {
                            showVerifyFailed(activity);
                        }

                    } else {
                        if (juniorRealNameSuc) {
                            notifyResult(false);
                        } else {
                            showVerifyFailed(activity);
                        }

                    }
                } else {
                    showVerifyFailed(activity);
                }
            } else if ("validation".equals(route)) {
                if (102 == result) {
                    notifyResult(true);
                } else if (600 == result) {
                    // On 600 the ds and tk extras are wrapped as JSON, Base64-encoded without line
                    // wraps and stored as passVerify; this.result is needed because result here is
                    // the int code.
                    try {
                        String dsStr = data.getStringExtra("ds");
                        String tkStr = data.getStringExtra("tk");
                        JSONObject messenger = new JSONObject();
                        messenger.put("ds", dsStr);
                        messenger.put("tk", tkStr);
                        Logger2.log("RiskController#onActivityResult#ACTION_VALIDATION");
                        String sig = Base64.encodeToString(messenger.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                        this.result.bundle.putString("passVerify", sig);
                    } catch (Exception e) {
                        // A failure while building passVerify is only printed, and payment still
                        // continues below without the key.
                        e.printStackTrace();
                    }
                    notifyResult(false);
                } else {
                    showIdentityFailed(activity);
                }
            }
        } else if (requestCode == 100 && data != null) {
            //风控命令请求返回结果
            int resultCode2 = data.getIntExtra("RESULT_KEY_CODE", -1);
            data.getStringExtra("RESULT_KEY_MSG");
            // Code 100 comes from startAuthActivity, and resultCode is not checked here; a missing
            // RESULT_KEY_CODE reads as -1, which counts as non-zero and opens the retry dialog.
            if (resultCode2 != 0) {
                //继续验证
                showIdentityRetry(activity);
            } else {
                //认证成功
                notifyResult(false);
            }
        }
    }

    /**
     * 回调用户风控处理结果
     *
     * @param isBreak true:中断支付，false：继续支付
     */
    public void notifyResult(boolean isBreak) {
        // The same result context goes with every call, so any keys written to its bundle before
        // this point travel with the outcome.
        if (channelView != null) {
            channelView.g(isBreak, result);
        }
    }

    /**
     * 风控拦截后，用户选择重新登录，接入方跳转登录界面
     *
     * @param activity
     */
    public void startLogin(final Activity activity) {
        // Without a pass intent the user gets the pay-failed dialog instead of a break report, so
        // the flow then depends on that dialog's buttons.
        Intent intent = RiskIntentFactory.createPassIntent(activity);
        if (intent == null) {
            showPayFailed(activity);
        } else {
            launchWithCommand(activity, intent, "login", 101);
        }
    }

    /**
     * 跳转账号规范化页面
     *
     * @param activity
     */
    public void startNormalize(final Activity activity) {
        Intent intent = RiskIntentFactory.createPassIntent(activity);
        if (intent == null) {
            // Without a pass intent, normalization is skipped: noRequirePhone is set to true in
            // result.bundle and payment continues.
            skipPhoneBinding(true, activity);
        } else {
            launchWithCommand(activity, intent, "normalize", 101);
        }
    }
    /**
     * 风控拦截后，用户选择跳转绑定手机界面
     *
     * @param activity
     */
    public void startBindPhone(final Activity activity) {
        Intent intent = RiskIntentFactory.createPassIntent(activity);
        if (intent == null) {
            // Same fallback as startNormalize: the bundle gets noRequirePhone set to true and
            // payment continues.
            skipPhoneBinding(true, activity);
        } else {
            launchWithCommand(activity, intent, "bindphone", 101);
        }
    }

    /**
     * 验证页面
     *
     * @param activity
     */
    public void startValidation(final Activity activity) {
        Intent intent = RiskIntentFactory.createPassIntent(activity);
        if (intent == null) {
            // Without a pass intent the flow reports a break; with one, launchPicCheck adds the
            // ak, scene and type values decoded from verifyParams.
            notifyResult(true);
        } else {
            launchPicCheck(activity, intent, "validation", 101);
        }
    }

    /**
     * 实名验证页面
     *
     * @param activity
     */
    public void startRealName(final Activity activity) {

        Intent intent = RiskIntentFactory.createPassIntent(activity);
        if (intent == null) {
            // The command carries realNameLevel and tplExtraCode, so dispatchLogicType must have
            // read them from params first.
            notifyResult(true);
        } else {
            launchWithCommand(activity, intent, "realName", 101);
        }
    }

    /**
     * 风控拦截后，弹出提示框，用户选择进入验证页面
     *
     * @param activity
     */
    public final void showAccountRiskDialog(final Activity activity, final String logicType) {
        // A missing channelView or result returns silently without reporting; a missing pass
        // intent reports a break before any dialog is shown.
        if (channelView == null) {
            return;
        }
        if (result == null || result.bundle == null) {
            return;
        }
        // logicType is stored before the intent check, so it stays in the bundle even when the
        // flow breaks.
        result.bundle.putString("logicType", logicType);

        Intent intent = RiskIntentFactory.createPassIntent(activity);

        if (intent == null) {
            notifyResult(true);
            return;
        }

        // Event 230 is also sent by showPassCheck and showPassVerifyRisk when their prompts open.
        StatAgent.onEvent(new StatEvent("230"));
        c.e builder = new c.e();
        Dialog dialog = builder.g("账号风险提示")
                .c("当前账号存在风险，请完成本人身份验证后再继续支付")
                .b(new CancelListButton(this),
                        new VerifyEntryButton(this, activity))
                .a(activity);
        // Back presses and outside touches do not cancel the dialog, so the user can leave it only
        // through its buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showFactorAlert(final Activity activity, final String logicType, final ResultCallback alertCallback) {
        // An empty verifyParams returns without a dialog or a notifyResult call, so nothing is
        // reported on this path.
        if (TextUtils.isEmpty(verifyParams)) {
            return;
        }

        try {
            // Missing JSON keys fall back to empty strings; a decode or parse failure is caught
            // and printed, and no dialog appears.
            String verifyParamsDecode = ParamCodec.decode(verifyParams);
            JSONObject mVerifyParams = new JSONObject(verifyParamsDecode);


            Logger2.log("RiskController#doFactorAlert#mVerifyParams:" + mVerifyParams.toString());

            String mTitle = mVerifyParams.optString("title", "");
            String mContent = mVerifyParams.optString("content", "");
            String mLeftButton = mVerifyParams.optString("leftButton", "");
            String mRightButton = mVerifyParams.optString("rightButton", "");
            String mFactorTag = mVerifyParams.optString("factorTag", "");
            // Event 236 records the logic type and factor tag, and showFactorBlock sends the same
            // event.
            StatAgent.onEvent(new StatEvent("236").put("logicType", logicType).put("factorTag", mFactorTag));
            c.e builder = new c.e();
            // Both listeners receive the same logic type, factor tag, callback and activity, and
            // differ only in their button text.
            Dialog dialog = builder.g(mTitle)
                    .c(mContent)
                    .b(new FactorAlertConfirmListener(this, mLeftButton, logicType, mFactorTag, alertCallback, activity),
                            new FactorAlertCancelListener(this, mRightButton, logicType, mFactorTag, alertCallback, activity))
                    .a(activity);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 风控拦截，弹出提示框，用户选择进入验证页面
     *
     * @param activity
     * @param logicType
     */
    public final void showFactorBlock(final Activity activity, final String logicType, final ResultCallback blockCallback) {
        // Same empty-value and failure handling as showFactorAlert.
        if (TextUtils.isEmpty(verifyParams)) {
            return;
        }

        try {
            String verifyParamsDecode = ParamCodec.decode(verifyParams);
            JSONObject mVerifyParams = new JSONObject(verifyParamsDecode);
            Logger2.log("RiskController#doFactorBlock#mVerifyParams:" + mVerifyParams.toString());
            String mTitle = mVerifyParams.optString("title", "");
            String mContent = mVerifyParams.optString("content", "");
            String mLeftButton = mVerifyParams.optString("leftButton", "");
            String mRightButton = mVerifyParams.optString("rightButton", "");
            // Only this dialog reads answerUrl, which it hands to the right-button listener
            // together with the callback.
            String mAnswerUrl = mVerifyParams.optString("answerUrl", "");
            String mFactorTag = mVerifyParams.optString("factorTag", "");
            StatAgent.onEvent(new StatEvent("236").put("logicType", logicType).put("factorTag", mFactorTag));
            c.e builder = new c.e();
            Dialog dialog = builder.g(mTitle)
                    .c(mContent)
                    .b(new FactorBlockConfirmListener(this, mLeftButton, logicType, mFactorTag, blockCallback, activity),
                            new LogCallbackButton(this, mRightButton, logicType, mFactorTag, blockCallback, activity, mAnswerUrl))
                    .a(activity);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始风控处理
     */
    public void startRiskCheck(final Activity activity, final String logicType,
                               final com.baidu.poly.widget.ChannelListView channelListView) {
        // channelView is set first because the dispatched steps check it and every later
        // notifyResult reports to it.
        this.channelView = channelListView;
        //清除上一次鉴权结果信息
        clearAuthState();
        dispatchLogicType(logicType, activity);
    }

    /**
     * 处理风控结果
     *
     * @param activity
     * @param logicType
     */
    public final void dispatchLogicType(final String logicType, final Activity activity) {
        Logger2.log("RiskController#doLogicType:" + logicType);
        // Matching is exact and case-sensitive; a logic type that matches no branch does nothing
        // and reports neither break nor continue.
        if (TextUtils.equals(logicType, "LOGIN_REQUIRED")
                || TextUtils.equals(logicType, "PHONE_REQUIRED")
                || TextUtils.equals(logicType, "LOGIN_NORMALIZATION")) {
            //需要登录或则绑定手机
            riskTextual = (String) params.get("riskTextual");
            // riskTextual and answerUrl are kept for showPayFailed, which runs when startLogin
            // finds no pass intent.
            answerUrl = (String) params.get("answerUrl");
            dispatchLoginAction(logicType, activity);
        } else if (TextUtils.equals(logicType, "PASS_CHECK") ||
                TextUtils.equals(logicType, "PASS_CHECK_FACE")) {
            //启动人脸识别
            showPassCheck(activity, logicType);
        } else if (TextUtils.equals(logicType, "PASS_CHECK_VERIFY")) {//实人认证
            // The level is parsed with a "0" fallback argument before the verify dialog opens,
            // because launchWithCommand sends it and onActivityResult uses it to choose between
            // the junior and senior flag.
            realNameLevel = StringParser.parseInt((String) params.get("realNameLevel"), "0");
            verifyExtraData = (String) params.get("verifyExtraData");
            // 实名验证页面
            showPassVerifyRisk(activity, logicType);
        } else if (TextUtils.equals(logicType, "PASS_CHECK_PIC")) {//图库认证
            verifyExtraData = (String) params.get("verifyExtraData");
            // verifyParams is needed later by launchPicCheck once the user enters verification.
            verifyParams = (String) params.get("verifyParams");
            //展示账号风险提示框
            showAccountRiskDialog(activity, logicType);
        } else if (TextUtils.equals(logicType, "FACTOR_BLOCK")) {
            verifyParams = (String) params.get("verifyParams");
            // The factor branches read verifyParams here; the block callback gets this controller
            // and the activity, while the alert callback gets only the controller.
            showFactorBlock(activity, logicType, new FactorBlockCallback(this, activity));
        } else if (TextUtils.equals(logicType, "FACTOR_ALERT")) {
            verifyParams = (String) params.get("verifyParams");
            showFactorAlert(activity, logicType, new FactorAlertCallback(this));
        }
    }

    /**
     * 处理风控需用户登录动作
     *
     * @param logicType
     * @param activity
     */
    public final void dispatchLoginAction(final String logicType, final Activity activity) {
        // Compared ignoring case, although dispatchLogicType forwards only exact matches.
        if ("LOGIN_REQUIRED".equalsIgnoreCase(logicType)) {
            //未登录
            startLogin(activity);
        } else if ("LOGIN_NORMALIZATION".equalsIgnoreCase(logicType)) {
            startNormalize(activity);
        } else if ("PHONE_REQUIRED".equalsIgnoreCase(logicType)) {
            //未绑定手机，需跳转绑定手机
            startBindPhone(activity);
        }
    }

    /**
     * 人脸识别前弹窗
     *
     * @param activity
     * @param logicType
     */
    public final void showPassCheck(final Activity activity, final String logicType) {
        // authId is read before the guards and saved into the bundle, where startAuthActivity
        // later reads it back.
        String authId = (String) params.get("authId");

        if (channelView == null) {
            return;
        }

        if (result == null || result.bundle == null) {
            return;
        }
        result.bundle.putString("logicType", logicType);
        result.bundle.putString("authId", authId);
        // An empty authId reports a break instead of showing a dialog, because startAuthActivity
        // sends the bundle's authId as its extra.
        if (TextUtils.isEmpty(result.bundle.getString("authId"))) {
            notifyResult(true);
            return;
        }
        // The intent serves only as an availability check; it is not launched here.
        Intent intent = RiskIntentFactory.createAuthIntent(activity);

        if (intent == null) {
            notifyResult(true);
            return;
        }

        StatAgent.onEvent(new StatEvent("230"));
        c.e builder = new c.e();
        Dialog dialog = builder.g("账号风险提示")
                .c("当前账号存在风险，请完成本人身份验证后再继续支付")
                .b(new CancelDialogButton(this),
                        new VerifyPayButton(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 跳过手机绑定
     */
    public final void skipPhoneBinding(boolean unBindPhone, Activity activity) {
        if (unBindPhone) {
            // result and its bundle must be non-null when unBindPhone is true.
            result.bundle.putString("noRequirePhone", "true");
        }
        // Continue is reported whether or not the phone key was added.
        notifyResult(false);
    }

    /**
     * 账号风险弹框
     */
    public final void showPassVerifyRisk(final Activity activity, final String logicType) {
        // Same guards as showAccountRiskDialog: a silent return when the view or result is
        // missing, and a break when no pass intent exists.
        if (channelView == null) {
            return;
        }

        if (result == null || result.bundle == null) {
            return;
        }
        result.bundle.putString("logicType", logicType);
        Intent intent = RiskIntentFactory.createPassIntent(activity);
        if (intent == null) {
            notifyResult(true); 
            return;
        }

        StatAgent.onEvent(new StatEvent("230"));
        c.e builder = new c.e();
        Dialog dialog = builder.g("账号风险提示")
                .c("当前账号存在风险，请完成本人身份验证后再继续支付")
                .b(new RiskConfirmListener(this),
                        new PassVerifyCancelListener(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void reportAndFinish(Activity activity, String line) {
        PolyActivity.j(3, 119102, line);
        // Finishes the activity only when it exists and is not already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 实名验证失败弹框
     */
    public final void showVerifyFailed(final Activity activity) {

        // Returns silently when result is null, which leaves the flow without a report.
        if (result == null) {
            return;
        }
        c.e builder = new c.e();
        Dialog dialog = builder.g("验证失败提示")
                .c("身份验证未通过，请通过验证后再继续支付")
                .b(new ChannelResetCancelButton(this),
                        new FactorVerifyButton(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 账号验证失败弹框
     */
    public final void showIdentityFailed(final Activity activity) {

        if (result == null) {
            return;
        }
        c.e builder = new c.e();
        Dialog dialog = builder.g("账号验证失败")
                .c("身份验证未通过，请通过验证后再继续支付")
                .b(new ChannelResetDismissButton(this),
                        new RetryVerifyButton(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showIdentityRetry(final Activity activity) {

        if (result == null) {
            return;
        }
        // Shown when request code 100 returns a non-zero code.
        c.e builder = new c.e();
        Dialog dialog = builder.g("验证失败提示")
                .c("身份验证未通过，请通过验证后再继续支付")
                .b(new VerifyRetryConfirmListener(this),
                        new VerifyRetryCancelListener(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 绑定手机失败弹框
     */
    public final void showBindPhoneFailed(final Activity activity) {

        // Unlike the verification dialogs, the bind, normalize and relogin failure dialogs do not
        // check result first.
        c.e builder = new c.e();
        Dialog dialog = builder.g("支付失败")
                .c("为保障您的支付安全，请再次尝试绑定手机号后继续支付")
                .b(new RebindOption(this, activity),
                        new RebindAlternateOption(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 账号规范化失败弹框
     */
    public final void showNormalizeFailed(final Activity activity) {

        c.e builder = new c.e();
        Dialog dialog = builder.g("支付失败")

                .c("为保障您的支付安全，请再次尝试绑定手机号后继续支付")
                .b(new AcknowledgeOption(this, activity),
                        new AcknowledgeRetryOption(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }


    public final void showReloginDialog(final Activity activity) {

        c.e builder = new c.e();
        Dialog dialog = builder.g("支付失败")
                .c("为保障您的支付安全，请再次尝试重新登录后继续支付")
                .b(new AcknowledgeButton(this, activity),
                        new ReloginButton(this, activity))
                .a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showPayFailed(final Activity activity) {
        // Example: with riskTextual and answerUrl both empty, the dialog shows the default text
        // with a single button; a non-empty answerUrl adds the feedback button as the second one.
        String content = TextUtils.isEmpty(riskTextual) ?
                "当前版本过低，请尝试升级到最新版本后继续支付" : riskTextual;
        AcknowledgeAltOption positiveBtn = new AcknowledgeAltOption(this, activity);
        FeedbackOption negativeBtn = new FeedbackOption(this, activity);
        c.e builder = new c.e().g("支付失败")
                .c(content);
        if (TextUtils.isEmpty(answerUrl)) {
            builder.d(positiveBtn);
        } else {
            builder.d(positiveBtn, negativeBtn);
        }
        Dialog dialog = builder.a(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 命令式
     *
     * @param activity
     * @param command
     * @param route
     * @param requestCode
     */
    public final void launchWithCommand(final Activity activity, Intent command,
                                   final String route, final int requestCode) {
        // action is stored before launching because onActivityResult reads it to route the result,
        // and a later launch overwrites it.
        action = route;
        command.putExtra("cmd", route);
        // The caller's task id and realNameLevel go with every command, and tplExtraCode is added
        // only when verifyExtraData is non-empty.
        command.putExtra("taskId", activity.getTaskId());
        command.putExtra("realNameLevel", realNameLevel);

        if (!TextUtils.isEmpty(verifyExtraData)) {
            command.putExtra("tplExtraCode", verifyExtraData);
        }
        activity.startActivityForResult(command, requestCode);
    }

    /**
     * 图库认证
     *
     * @param activity
     * @param command
     * @param route
     * @param requestCode
     */
    public final void launchPicCheck(final Activity activity, Intent command,
                                final String route, final int requestCode) {
        action = route;
        command.putExtra("cmd", route);
        command.putExtra("taskId", activity.getTaskId());

        // Each of ak, scene and type is added only when it is present and non-empty; a decode or
        // JSON failure is printed, and the activity still starts without them.
        try {
            if (!TextUtils.isEmpty(verifyParams)) {
                String verifyParamsDecode = ParamCodec.decode(verifyParams);
                JSONObject mVerifyParams = new JSONObject(verifyParamsDecode);
                Logger2.log("RiskController#openPicCheckActivity#mVerifyParams:" + mVerifyParams.toString());

                String ak = mVerifyParams.optString("ak", "");
                String scene = mVerifyParams.optString("scene", "");
                String type = mVerifyParams.optString("type", "");

                if (!TextUtils.isEmpty(ak)) {
                    command.putExtra("ak", ak);
                }

                if (!TextUtils.isEmpty(scene)) {
                    command.putExtra("scene", scene);
                }

                if (!TextUtils.isEmpty(type)) {
                    command.putExtra("type", type);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(verifyExtraData)) {
            command.putExtra("tplExtraCode", verifyExtraData);
        }
        activity.startActivityForResult(command, requestCode);
    }

    /**
     * 处理因子风控信息
     *
     * @param logicType
     * @param verifyParams
     */
    public void handleFactorInfo(final Activity activity, final String logicType, final String verifyParams,
                                 final com.baidu.poly.widget.ChannelListView channelListView) {
        // Both fields are written before the emptiness check, so empty values still overwrite
        // earlier ones.
        this.logicType = logicType;
        this.verifyParams = verifyParams;

        // Returns without a dialog or report when either value is empty; logic types other than
        // the two factor types are ignored as well.
        if (TextUtils.isEmpty(verifyParams) || TextUtils.isEmpty(this.logicType)) {
            return;
        }

        if (TextUtils.equals(logicType, "FACTOR_BLOCK")) {
            // channelView is not assigned here; the list view is handed only to the alert
            // callback.
            showFactorBlock(activity, logicType, new FactorInfoBlockCallback(this));
        } else if (TextUtils.equals(logicType, "FACTOR_ALERT")) {
            showFactorAlert(activity, logicType, new FactorInfoAlertCallback(this, channelListView));
        }
    }

    public final void clearAuthState() {
        // Removes the result keys written by showPassCheck, skipPhoneBinding and the validation
        // result; the logicType key is not removed and is overwritten by the next step that stores
        // it.
        if (result != null && result.bundle != null) {
            result.bundle.remove("authId");
            result.bundle.remove("noRequirePhone");
            result.bundle.remove("passVerify");
        }
    }
}
