/*
 * Lets a logged-in user edit a personal signature and submit it to the account service. onCreate
 * takes the starting text from the account manager, or from the intent when no account is
 * available, fills the field and opens the keyboard. Save goes through SignatureSaveClickListener
 * to saveSignature, which sends a modify request; SignatureRequestListener reports its outcome
 * through returnSignatureResult and finish. Back navigation calls returnSignatureResult(false),
 * which sets no result. saveSignature writes newSignature, and a successful request copies it into
 * originalSignature for the result intent.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.BdActionBar;
import com.wantalk.dralatec.R;

import appcontext.AppContextHolder;
import ui.ServiceLocator;

import java.net.URLEncoder;

/**
 * 签名界面
 */
public class AccountUserSignatureActivity extends BoxAccountBaseActivity {

    private static final String TAG = "PersonalSignatureActivity";
    public static boolean DEBUG = AppConfig.isDebug();

    public RelativeLayout rootLayout;//设置UI
    public BdActionBar actionBar;//设置标题
    public CountDownEditText signatureEditText;//输入签名并保存
    /**
     * Text shown on entry. saveSignature compares the edited text against it, so an unchanged save
     * closes without sending a request.
     */
    public String originalSignature;
    /**
     * Text captured at the last save attempt. It reaches the result only when the request reports
     * success.
     */
    public String newSignature;
    public BoxAccountManager accountManager;
    /**
     * Set only when the screen opened with an empty signature; it is returned in the success
     * result under extra_need_growth_event_key.
     */
    public boolean needGrowthEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_signature);

        // add animation
        setPendingTransition(com.wantalk.dralatec.R.anim.slide_in_from_bottom,
                R.anim.none,
                R.anim.none,
                com.wantalk.dralatec.R.anim.slide_out_to_bottom);

        initActionBar();//创建标题

        //获取BoxAccountManager
        accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);

        Intent intent = getIntent();
        if (accountManager != null && accountManager.getBoxAccount() != null) {
            BoxAccount account = accountManager.getBoxAccount();
            BoxAccount.SignatureInfo signature = account.signatureInfo;
            // The SignatureInfo text is used when that info exists with a non-zero status;
            // otherwise the plain account.signature is used. For example, status 0 falls back to
            // account.signature.
            originalSignature = ((signature != null) && (signature.status != 0)) ? signature.text : account.signature;
        } else {
            // With no account manager or no account, the caller's intent extra is the only source.
            originalSignature = intent.getStringExtra("extra_data_signature_key");
        }
        if (DEBUG) {
            Log.d(TAG, "get signature from intent: " + originalSignature);
        }
        // Null and empty both become "", so the equality check in saveSignature compares against
        // an empty string rather than null.
        if (TextUtils.isEmpty(originalSignature)) {
            originalSignature = "";
            needGrowthEvent = true;
        }
        rootLayout = (RelativeLayout) findViewById(R.id.activity_personal_signature_root);
        signatureEditText = (CountDownEditText) findViewById(R.id.signature_edit_text);

        // Must come after the findViewById calls, because applyThemeColors uses rootLayout and
        // signatureEditText.
        applyThemeColors();

        signatureEditText.setText(originalSignature);
        // The cursor is moved to the end only when there is text to move past.
        if (!TextUtils.isEmpty(signatureEditText.getText())) {
            signatureEditText.setSelection(signatureEditText.getText().length());
        }
        signatureEditText.setCursorVisible(true);//设置弹出光标

        // 进入页面的时候直接弹出键盘
        showSoftInput(this, signatureEditText);
    }


    /**
     * On release of the back key this calls returnSignatureResult(false), which only logs, then
     * the default handling runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSignatureResult(false);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActionBarBackPressed() {
        // The keyboard is hidden before leaving; the rest matches the back-key path.
        hideSoftInput(this, signatureEditText);
        returnSignatureResult(false);
        super.onActionBarBackPressed();
    }

    //创建标题
    public final void initActionBar() {
        actionBar = getBdActionBar();
        if (actionBar == null) {
            return;
        }
        applyNavigationBarTheme();
        actionBar.setTitle(R.string.personal_signature_title);

        actionBar.setLeftZonesVisibility(View.VISIBLE);

        actionBar.setLeftFirstViewVisibility(true);

        actionBar.setLeftZoneImageSrc(0);

        actionBar.setLeftTitle(getResources().getString(R.string.action_bar_close));


        actionBar.setRightTxtZone1Visibility(View.VISIBLE);
        actionBar.setRightTxtZone1Text(R.string.unicorn_server_message_save_btn_text);
        actionBar.setRightTxtZone1OnClickListener(new SignatureSaveClickListener(this));

        actionBar.setRightTxtZone1TextColorList(
                this.getResources().getColorStateList(R.color.account_phone_bind_action_bar_save_text_color));

    }

    //点击“保存”触发的事件
    public void saveSignature() {
        // Equal text means there is nothing to send, so the screen closes without setting a
        // result.
        newSignature = signatureEditText.getText().toString();
        if (TextUtils.equals(originalSignature, newSignature)) {
            finish();
            return;
        } else if (accountManager == null || !accountManager.isLogin()) {
            UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.account_signature_no_login_tip).showToast();
            finish();
            return;
        }

        // The loading dialog stays up until SignatureRequestListener dismisses it in onSuccess or
        // onFailed.
        showLoadingDialog(R.string.account_save_progress);
        // The request sends a new BoxAccount whose only field set here is signature, and passes
        // 256L to modifyAccountInfo as is.
        BoxAccount account = new BoxAccount();
        account.signature = signatureEditText.getText().toString();

        accountManager.modifyAccountInfo(256L, account, new SignatureRequestListener(this));
    }

    /**
     * With true, newSignature becomes originalSignature and RESULT_OK is set with the signature
     * and needGrowthEvent extras. With false, nothing changes except the debug log.
     */
    public void returnSignatureResult(boolean success) {
        if (success) {
            originalSignature = newSignature;
            Intent intent = new Intent();
            intent.putExtra("extra_result_data_signature_key", originalSignature);
            intent.putExtra("extra_need_growth_event_key", needGrowthEvent);
            setResult(RESULT_OK, intent);
        }
        if (DEBUG) {
            Log.d(TAG, "modified signature: " + originalSignature);
        }
    }

    //页面颜色设置
    public final void applyThemeColors() {
        rootLayout.setBackgroundColor(getResources().getColor(R.color.personal_setting_edit_background_color));
        signatureEditText.setTextColor(getResources().getColor(R.color.personal_setting_signature_font_color));
        signatureEditText.setBackgroundColor(getResources().getColor(R.color.personal_setting_edit_view_background_color));
        signatureEditText.setCurTextColor(getResources().getColor(R.color.personal_setting_signature_hint_color));
        signatureEditText.setMaxTextColor(getResources().getColor(R.color.personal_setting_max_input_tip_text_color));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        applyThemeColors();
    }

    @Override
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    // 优先使用服务端下发的地址，否则拼接认证页地址
    public String buildVerificationUrl(String company, String url, String isFirst) {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            url = "https://auth.example/vmagic-mobile#/identity?appid=YOUR_APP_ID&isEdit=" + isFirst + "&position=" + company;
            // Encoding is required because the inner address contains #, ?, & and = characters
            // that would otherwise break up the outer query string.
            url = "boxapp://v1/easybrowse/open?newbrowser=1&forbidautorotate=1&style=%7B%7D&barcolor=00000000&layoutfullscreen=1&statusbar=2&url=" + URLEncoder.encode(url, "utf-8");
        } catch (Throwable ex) {
            url = null;
            if (AppConfig.isDebug()) {
                ex.printStackTrace();
            }
        }
        return url;
    }
}
