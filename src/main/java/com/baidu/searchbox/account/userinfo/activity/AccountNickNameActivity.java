/*
 * Lets a signed-in user edit their nickname, sends the new name to the account service, and hands
 * the saved name back to the caller through the activity result. onCreate takes the starting name
 * from the intent or the current account, fills the edit field, wires the action bar's cancel and
 * save buttons and styles the VIP card; onResume then decides whether that card or a VIP badge is
 * shown. Saving calls modifyAccountInfo, whose callbacks either finish with RESULT_OK through
 * finishWithResult or turn each failure code into a toast or a dialog. The save path sets
 * pendingNickname before finishWithResult copies it into originalNickname, the value returned to
 * the caller.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.baidu.android.app.account.AccountHelper;
import com.baidu.android.app.account.utils.LogUtils;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.IAccountRequestListener;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.dialog.NickNameDialogManager;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.ubc.UBCManager;
import com.wantalk.dralatec.R;

import app.config.ConfigStore;
import portrait.PortraitInfo;
import resources.ResourceHelper;
import ui.ServiceLocator;
import appcontext.AppContextHolder;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 昵称编辑页面
 */
public class AccountNickNameActivity extends BoxAccountBaseActivity {
    /**
     * Log tag, used only when debugMode is on, by finishWithResult and applyNightTheme.
     */
    public static final String TAG = "AccountNickNameActivity";
    /**
     * Read once when the class loads; it turns on debug logging and makes applyNightTheme rethrow
     * a failed gradient build.
     */
    public static final boolean debugMode = AppConfig.isDebug();

    public RelativeLayout rootLayout;

    /**
     * Optional intent extra holding the starting nickname; when it is missing or empty,
     * setNickName falls back to the account's own nickname.
     */
    public static final String EXTRA_DATA_NICKNAME_KEY = "extra_data_nickname_key";
    /**
     * Result extra with the saved nickname; it is set only when finishWithResult(true) runs.
     */
    public static final String EXTRA_RESULT_DATA_NICKNAME_KEY = "extra_result_data_nickname_key";
    /**
     * Result extra carrying needGrowthEvent next to the saved nickname.
     */
    public static final String EXTRA_NEED_GROWTH_EVENT_KEY = "extra_need_growth_event_key";

    public BdActionBar actionBar;
    public CountDownEditText nicknameEdit;
    public TextView remainCountView;
    public BdBaseImageView clearButton;

    public TextView vipStatusText;
    public TextView titleText;
    public BdBaseImageView vipIcon;
    public View vipCardView;

    public BdBaseImageView cardIcon;
    public TextView cardTitleText;
    public TextView cardSubtitleText;
    public View gradientBackgroundView;

    public TextView cardActionText;
    public BdBaseImageView arrowIcon;
    public View vipStatusLayout;

    /**
     * Looked up in onCreate before setNickName runs, because setNickName reads the current account
     * when the intent has no nickname.
     */
    public BoxAccountManager accountManager;

    /**
     * Used for the remaining-count label and to clamp the cursor after a suggested name; e.g. "ab
     * c" loses its space, counts as 3 code points, and the label shows 20 - 3 = 17.
     */
    public int maxLength = 20;
    public int minLength = 2;

    /**
     * Read from the "page_src" intent extra in setNickName and passed with every
     * UserInfoStats.logStatus call; it may be null.
     */
    public String pageSource;
    // 原始昵称
    public String originalNickname;

    /**
     * Text captured when the user taps save or cancel; finishWithResult(true) copies it into
     * originalNickname, so the result carries the name that was sent.
     */
    public String pendingNickname;
    // 是否需要发送成长事件
    public boolean needGrowthEvent;

    /**
     * Opened by the VIP card and by the open-VIP buttons of the failure dialogs; onCreate replaces
     * it with the "center_jump_scheme" config value when that value is non-empty.
     */
    public String vipScheme = "baiduboxapp://talos/invokeTalosPage?startparams=%7B%22mainBizName%22%3A%22box.rnplugin.bdVIPCenter%22%2C%22subBizName%22%3A%22bdVIPCenter%22%2C%22bundleName%22%3A%22bdVIPCenter%22%2C%22moduleName%22%3A%22bdVIPCenter%22%7D&bizparams=%7B%22routerInfo%22%3A%7B%22url%22%3A%22%2F%22%2C%22data%22%3A%7B%22action%22%3A";
    public int userType;
    /**
     * Built together with the activity, but added to the edit field only at the end of onCreate,
     * once every view it could touch has been found.
     */
    public TextWatcher textWatcher = new NicknameTextWatcher(this);

    /**
     * Builds the page in a fixed order: the account manager before setNickName, the views before
     * applyNightTheme, and the text watcher only after the starting text is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_nick_layout);
        setPendingTransition(com.wantalk.dralatec.R.anim.slide_in_from_bottom, R.anim.stop_anim, R.anim.stop_anim, com.wantalk.dralatec.R.anim.slide_out_to_bottom);
        // Runs before nicknameEdit is assigned; its click handlers read the field only when
        // tapped, so by then it exists.
        initActionBar();
        // VIP中心跳转scheme可由配置覆盖
        String abConfig = ConfigStore.getInstance()
                .getString("center_jump_scheme", "");
        if(!TextUtils.isEmpty(abConfig)){
            vipScheme = abConfig;
        }
        // Needed before setNickName, which reads the current account from it when the intent has
        // no nickname.
        accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        userType = accountManager.getBoxAccount().userType;
        // Also fills pageSource, so the "show" event below already has its source.
        setNickName();
        UserInfoStats.logStatus("show", pageSource);
        rootLayout = (RelativeLayout) findViewById(com.wantalk.dralatec.R.id.rootLayout);
        nicknameEdit = (CountDownEditText) findViewById(com.wantalk.dralatec.R.id.nick_name_edit);
        // Set before the text watcher is added, so filling the field does not reach the watcher;
        // the counter is instead computed by hand at the end of onCreate.
        nicknameEdit.setText(originalNickname);

        CharSequence text = nicknameEdit.getText();
        if(!TextUtils.isEmpty(text)){
            // Puts the cursor after the last character so the user can keep typing or delete from
            // the end.
            nicknameEdit.setSelection(text.length());
        }
        nicknameEdit.setCursorVisible(true);
        showSoftInput(this, nicknameEdit);
        remainCountView = (TextView) findViewById(com.wantalk.dralatec.R.id.remain_count_text);
        clearButton = (BdBaseImageView) findViewById(R.id.nick_name_clear);
        // With no starting name there is nothing to count or clear, so both views start hidden but
        // still take up their space.
        if (TextUtils.isEmpty(originalNickname)) {
            remainCountView.setVisibility(View.INVISIBLE);
            clearButton.setVisibility(View.INVISIBLE);
        }
        // VIP卡片初始化
        vipStatusText = (TextView) findViewById(com.wantalk.dralatec.R.id.text_tv);

        vipStatusLayout = findViewById(R.id.vip_status_container);
        titleText = (TextView) findViewById(R.id.vip_title);
        vipIcon = (BdBaseImageView) findViewById(R.id.vip_icon);
        vipCardView = findViewById(R.id.vip_card_view);
        vipCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountHelper.getInstance().openScheme(vipScheme);
                // Reports the card tap under event id 4102; the empty value, source and ext are
                // left out by reportUbcEvent.
                reportUbcEvent("4102", "nickname_vip", "nickname", "click", "btn_openvip", "", "");
            }
        });
        cardIcon = (BdBaseImageView) findViewById(R.id.card_icon);
        cardTitleText = (TextView) findViewById(R.id.card_title);
        cardSubtitleText = (TextView) findViewById(R.id.card_subtitle);
        gradientBackgroundView = findViewById(R.id.diamond_discount);
        cardActionText = (TextView) findViewById(R.id.card_action_text);
        arrowIcon = (BdBaseImageView) findViewById(R.id.arrow_icon);
        // Must come after every findViewById above, because it styles most of these views.
        applyNightTheme();
        nicknameEdit.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(new ClearClickListener(this));
        // Spaces are removed and code points are counted, so a surrogate pair such as an emoji
        // counts as one; e.g. "Tom Li" gives "TomLi", 5 code points, and the label shows 15.
        if(!TextUtils.isEmpty(text)){
            String charSequence = text.toString();
            charSequence = charSequence.replaceAll(" ","");
            int minimizeSize = Character.codePointCount(charSequence, 0, charSequence.length());
            remainCountView.setText(String.valueOf(maxLength - minimizeSize));
        }else {
            remainCountView.setText(String.valueOf(maxLength));
        }
    }

    /**
     * Sets the action bar up as a two-button editor: the left zone is a text button that cancels
     * and the right text zone saves. It returns early when there is no action bar, and then
     * neither handler is installed.
     */
    public final void initActionBar() {
        actionBar = getBdActionBar();
        if (actionBar == null) {
            return;
        }

        applyNavigationBarTheme();

        actionBar.setTitle(2131558794);
        actionBar.setLeftZonesVisibility(View.VISIBLE);
        actionBar.setLeftFirstViewVisibility(true);
        actionBar.setLeftZoneImageSrc(0);
        String pre_text = getResources().getString(
                com.wantalk.dralatec.R.string.account_nick_name_no_save);
        actionBar.setLeftTitle(pre_text);
        actionBar.setRightTxtZone1TextColorList(ResourceHelper.getColorStateList(this, com.wantalk.dralatec.R.color.act_right_txt_zone_1_color));
        actionBar.setRightTxtZone1Visibility(View.VISIBLE);
        actionBar.setRightTxtZone1Text(2131560428);
        actionBar.setLeftZoneOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserInfoStats.logStatus("cancel", pageSource);
                // Captures the text but finishes without finishWithResult(true), so the caller
                // gets no result extras.
                pendingNickname = nicknameEdit.getText().toString();
                hideSoftInput(AccountNickNameActivity.this, nicknameEdit);
                finish();
            }
        });
        actionBar.setRightTxtZone1OnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserInfoStats.logStatus("save", pageSource);
                hideSoftInput(AccountNickNameActivity.this, nicknameEdit);
                // The keyboard is hidden first, so a loading or error dialog opened by
                // saveNickname is not covered by it.
                saveNickname();
            }
        });
        // The save button starts unclickable.
        actionBar.setRightTxtZone1Clickable(false);

    }

    /**
     * Releasing the back key calls finishWithResult(false), which sets no result and only logs,
     * and then lets the superclass handle the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Hides the keyboard and sets no result before the superclass does its own back handling.
     */
    @Override
    public void onActionBarBackPressed() {
        hideSoftInput(this, nicknameEdit);
        finishWithResult(false);
        super.onActionBarBackPressed();
    }

    /**
     * Sends the edited nickname to the account service unless it has not changed or the user is
     * logged out. The result arrives in the listener below, which closes the loading dialog first
     * in both the success and the failure branch.
     */
    public void saveNickname() {
        // Stored before the request so the success callback's finishWithResult(true) returns this
        // exact text.
        pendingNickname = nicknameEdit.getText().toString();
        // setNickName never leaves originalNickname null, so an unchanged name finishes at once,
        // with no request and no result.
        if (TextUtils.equals(originalNickname, pendingNickname)) {
            finish();
            return;
        }

        // A logged-out user gets a toast and the page closes; no request is sent.
        if (!accountManager.isLoggedIn()) {
            UniversalToast.makeText(AppContextHolder.getContext(),
                    com.wantalk.dralatec.R.string.account_nick_name_toast_failed_not_logged).show();
            finish();
            return;
        }
        showLoadingDialog(R.string.account_nickname_loading_save_title);

        // A fresh account object that carries only the nickname field to the modify request.
        BoxAccount account = new BoxAccount();
        account.nickname = nicknameEdit.getText().toString();
        // Static fields set before the request is sent.
        PortraitInfo.source = "oneself";
        PortraitInfo.page = "nicksetpage";
        //开始保存昵称
        accountManager.modifyAccountInfo(268435456L, account, new IAccountRequestListener() {
            @Override
            public void onFailed(BoxAccount.ErrorInfo error) {
                LogUtils.d("request", "save nickname fail, errCode = " + error.errno + ", msg =" + error.msg);
                dismissLoadingDialog();
                UserInfoStats.logStatus("failing", pageSource);
                if (error.errno == 10000212) {
                    // The detail text, when present, is placed in the risk message; otherwise the
                    // server message is shown, and if both are empty a generic network toast.
                    String primaryInfo = error.detail;
                    if (!TextUtils.isEmpty(primaryInfo)) {
                        String text = getString(R.string.account_nickname_toast_text_risk, primaryInfo);
                        UniversalToast.makeText(AppContextHolder.getContext(), text).showToast();
                    } else if (!TextUtils.isEmpty(error.msg)) {
                        UniversalToast.makeText(AppContextHolder.getContext(), error.msg).showToast();
                    } else {
                        UniversalToast.makeText(AppContextHolder.getContext(), R.string.account_nick_name_toast_failed_network).showToast();
                    }
                } else if (error.errno == 10000214) {
                    // This branch needs both detail and position; if either is empty it shows the
                    // network toast and returns, so no dialog opens and no event is sent.
                    String industry = error.detail;
                    String companyName = error.position;
                    if(TextUtils.isEmpty(companyName) || TextUtils.isEmpty(industry)){
                        UniversalToast.makeText(AppContextHolder.getContext(), R.string.account_nick_name_toast_failed_network).showToast();
                        return;
                    }
                    // The "1" is passed to buildVerifyUrl as its isEdit value; a non-empty
                    // error.url is used as is instead of the built link.
                    String url = buildVerifyUrl(companyName, error.url, "1");
                    // Dialog texts come from config, with the quoted strings as defaults.
                    String dialogTitle = ConfigStore.getInstance().getString("dialog_title", "修改提示");
                    String dialogCancelTitle = ConfigStore.getInstance().getString("dialog_cancel_title", "取消");
                    String dialogChangeSureTitle = ConfigStore.getInstance().getString("dialog_change_sure_title", "去更改");
                   new BdDialog.Builder()
                            .setTitle(dialogTitle)
                            .setMessage(getString(R.string.account_dialog_message_modifyindustry, industry, companyName))
                            .addButton(new BdDialog.ButtonItem(dialogCancelTitle, new ChangeJobCancelClickListener(this)))
                            .addButton(new BdDialog.ButtonItem(dialogChangeSureTitle, R.color.GC7,true, new ChangeJobSureClickListener(this,url)))
                            .show();
                    UserInfoStats.onEvent("setnickname","changejobpop","show",null,"changejobpop",null);
                } else if(error.errno == 10000213){
                    // This branch needs only detail; it builds the link with isEdit "0" and opens
                    // the certify dialog.
                    String companyName = error.detail;
                    if(TextUtils.isEmpty(companyName)){
                        UniversalToast.makeText(AppContextHolder.getContext(), R.string.account_nick_name_toast_failed_network).showToast();
                        return;
                    }
                    String url = buildVerifyUrl(companyName, error.url, "0");
                    String dialogTitle = ConfigStore.getInstance().getString("dialog_title", "修改提示");
                    String sureTitle = ConfigStore.getInstance().getString("dialog_sure_title", "去认证");
                    String dialogCancelTitle = ConfigStore.getInstance().getString("dialog_cancel_title", "取消");
                    new BdDialog.Builder()
                            .setTitle(dialogTitle)
                            .setMessage(getString(R.string.account_dialog_message_certify, companyName))
                            .addButton(new BdDialog.ButtonItem(dialogCancelTitle, new CertifyCancelClickListener(this)))
                            .addButton(new BdDialog.ButtonItem(sureTitle, R.color.GC7,true, new CertifySureClickListener(this, url)))
                            .show();
                    UserInfoStats.onEvent("setnickname","certificationpop","show",null,"certificationjobpop",null);
                } else if (error.errno == 1) {
                    UniversalToast.makeText(AppContextHolder.getContext(), R.string.account_nick_name_toast_failed_can_not_save).showToast();
                } else if (error.errno == 2) {
                    UniversalToast.makeText(AppContextHolder.getContext(), R.string.account_nick_name_toast_failed_network).showToast();
                } else if (error.errno == 10000208) {
                    // Dialog with a dismiss button and an open-VIP button; its show and both
                    // clicks are reported under event id 4104.
                    BdDialog.Builder builder = new BdDialog.Builder();
                    builder.setTitle(getString(com.wantalk.dralatec.R.string.account_commit_nick_name_empty_title)).
                            setMessage(getString(com.wantalk.dralatec.R.string.account_commit_nick_name_empty_msg)).
                            addButton(new BdDialog.ButtonItem(getString(com.wantalk.dralatec.R.string.account_i_know_he), new BdDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view) {
                                    reportUbcEvent("4104", "nickname_vip", "nickname", "click", "popup_cancel2", "", "");
                                }
                            })).addButton(new BdDialog.ButtonItem(getString(com.wantalk.dralatec.R.string.account_open_vip), R.color.GC7,true, new BdDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v) {
                            AccountHelper.getInstance().openScheme(vipScheme);
                            reportUbcEvent("4104", "nickname_vip", "nickname", "click", "popup_openvip2", "", "");
                        }
                    })).show();
                    reportUbcEvent("4104", "nickname_vip", "nickname", "show", "popup_show2", "", "");
                } else if (error.errno == 10000209) {
                    // Same layout as the dialog above, with different strings and reported under
                    // event id 4103.
                    BdDialog.Builder builder = new BdDialog.Builder();
                    builder.setTitle(getString(com.wantalk.dralatec.R.string.account_long_nick_name_title)).
                            setMessage(getString(com.wantalk.dralatec.R.string.account_long_nick_name_msg)).
                            addButton(new BdDialog.ButtonItem(getString(com.wantalk.dralatec.R.string.account_i_know_he), new BdDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view) {
                                    reportUbcEvent("4103", "nickname_vip", "nickname", "click", "popup_cancel1", "", "");
                                }
                            }
                            )).addButton(new BdDialog.ButtonItem(getString(com.wantalk.dralatec.R.string.account_open_vip), R.color.GC7, true, new BdDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v) {
                            AccountHelper.getInstance().openScheme(vipScheme);
                            reportUbcEvent("4103", "nickname_vip", "nickname", "click", "popup_openvip1", "", "");
                        }
                    } )).show();
                    reportUbcEvent("4103", "nickname_vip", "nickname", "show", "popup_show1", "", "");
                } else if (error.errno == 10000210) {
                    // Information-only dialog; its single button has no listener.
                    BdDialog.Builder builder = new BdDialog.Builder();
                    builder.setTitle(getString(com.wantalk.dralatec.R.string.change_nick_over_gray)).
                            setMessage(getString(com.wantalk.dralatec.R.string.change_nick_over_gray_dec)).
                            addButton(new BdDialog.ButtonItem(getString(com.wantalk.dralatec.R.string.account_i_know_he), null)).show();
                } else {
                    // A server-suggested name replaces the field's text, and because the watcher
                    // is attached this change reaches it like typing would.
                    if (!TextUtils.isEmpty(error.suggestedNickname)) {
                        nicknameEdit.setText(error.suggestedNickname);

                        // 光标移到末尾
                        int length = error.suggestedNickname.length();
                        // The cursor goes to the end of the suggestion but never past maxLength;
                        // e.g. a 25-character suggestion puts it at 20, and a 6-character one at
                        // 6.
                        nicknameEdit.setSelection(Math.min(length, maxLength));

                    }
                    // Shown whether or not a suggestion was given.
                    UniversalToast.makeText(AppContextHolder.getContext(), error.msg).showToast();
                }
            }

            @Override
            public void onSuccess(BoxAccount account) {
                LogUtils.d("request", "save nickname success, errCode = " + account.requestResult.errno + ", msg = " + account.requestResult.msg);
                dismissLoadingDialog();
                if (account.requestResult.errno == 0) {
                    // The field must equal either the returned nickname or the profile nickname;
                    // if neither matches, the page stays open and no toast or result follows.
                    if (TextUtils.equals(nicknameEdit.getText().toString(), account.nickname) || TextUtils.equals(nicknameEdit.getText().toString(), account.profile.nickname)) {
                        NickNameDialogManager.dismissAll();
                        UserInfoStats.logStatus("success", pageSource);
                        // The toast text depends on the VIP status read from the current account.
                        if (isVipUser()) {
                            UniversalToast.makeText(AppContextHolder.getContext(), R.string.nick_name_changed_toast_success2).showToast();
                        }else {
                            UniversalToast.makeText(AppContextHolder.getContext(), R.string.nick_name_changed_toast_success1).showToast();
                        }
                        // The result has to be set before finish() so the caller receives it.
                        finishWithResult(true);
                        finish();
                    }
                } else if (account.requestResult.errno == 10000207) {
                    // Also finishes with a result, and then shows the server's message as a toast.
                    finishWithResult(true);
                    finish();
                    UniversalToast.makeText(AppContextHolder.getContext(), account.requestResult.msg).showToast();
                }
            }
        });
    }


    /**
     * With success it copies pendingNickname into originalNickname and sets RESULT_OK with the
     * name and needGrowthEvent; with false it sets nothing, leaving whatever result was set
     * before. It never finishes the activity itself, so callers call finish() or let back handling
     * do it.
     */
    public void finishWithResult(boolean success) {
        if (success) {
            originalNickname = pendingNickname;
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_RESULT_DATA_NICKNAME_KEY, originalNickname);
            resultIntent.putExtra(EXTRA_NEED_GROWTH_EVENT_KEY, needGrowthEvent);
            setResult(Activity.RESULT_OK, resultIntent);
        }
        if (debugMode) {
            Log.d(TAG, "modified nickname: " + originalNickname);
        }
    }

    /**
     * Picks the starting nickname in order: intent extra, then the account's nickname, then "".
     * Only the last case sets needGrowthEvent, e.g. a new account with no name starts empty and
     * needGrowthEvent is true.
     */
    private void setNickName() {
        Intent intent = getIntent();
        originalNickname = intent.getStringExtra(EXTRA_DATA_NICKNAME_KEY);
        if (TextUtils.isEmpty(originalNickname)) {
            BoxAccount account = accountManager.getBoxAccount();
            String nickName = account.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                originalNickname = nickName;
            } else {
                originalNickname = "";
                needGrowthEvent = true;
            }
        }
        pageSource = intent.getStringExtra("page_src");
    }

    /**
     * Sets the page colors and images from resources; it runs from onCreate and again from
     * onNightModeChanged, and it needs every view it touches to be found already.
     */
    public final void applyNightTheme() {
        rootLayout.setBackgroundColor(getResources().getColor(2131100873));
        vipStatusLayout.setBackgroundColor(getResources().getColor(R.color.pike_blue_red_cab1b2));
        vipIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.icon_vip_yellow_day, null));
        titleText.setTextColor(getResources().getColor(R.color.palm_green_black_80));
        cardTitleText.setTextColor(getResources().getColor(R.color.palm_green_black_80));
        cardSubtitleText.setTextColor(getResources().getColor(R.color.palm_green_black_80));
        cardActionText.setTextColor(getResources().getColor(R.color.pike_blue_black_deffdb));
        arrowIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.icon_right_arrow_day, null));
        vipCardView.setBackground(ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_vip_card_day, null));
        nicknameEdit.setTextColor(getResources().getColor(2131100877));
        nicknameEdit.setBackgroundColor(getResources().getColor(2131100882));
        remainCountView.setTextColor(getResources().getColor(2131100881));
        vipStatusText.setTextColor(getResources().getColor(2131100881));
        try {
            int[] colors = new int[]{
                    getResources().getColor(R.color.pike_blue_orange_ded1a0),
                    getResources().getColor(R.color.pike_blue_orange_d3ab0f),
            };
            // Two-color left-to-right gradient with rounded corners for the discount badge.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dimens_7dp));
            gradientBackgroundView.setBackground(gradientDrawable);
        } catch (Exception e) {
            if (debugMode) {
                Log.d(TAG, "color is error");
                throw e;
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // 更新页面配色
        applyNightTheme();
    }

    @Override
    public RelativeLayout getRootLayout() {
        return null;
    }

    /**
     * A vipStatus of "1" shows the VIP badge and hides the card. Any other value, or no account,
     * hides the badge, shows the card unless the "duvip_card_switch" config turns it off (it is on
     * by default), and reports a show event. Because onResume calls this, that event is sent every
     * time the page resumes for a non-VIP user.
     */
    public final void updateVipView() {
        BoxAccount account = accountManager.getBoxAccount();
        if (account != null && TextUtils.equals(account.vipStatus, "1")) {
            vipStatusText.setText(com.wantalk.dralatec.R.string.str_vip);
            vipStatusLayout.setVisibility(View.VISIBLE);
            vipCardView.setVisibility(View.GONE);
        } else {
            vipStatusText.setText(com.wantalk.dralatec.R.string.str_not_vip);
            vipStatusLayout.setVisibility(View.GONE);
            boolean duvip_card_switch = ConfigStore.getInstance().getBoolean("duvip_card_switch", true);
            if(duvip_card_switch){
                vipCardView.setVisibility(View.VISIBLE);
            }else {
                vipCardView.setVisibility(View.GONE);
            }
            reportUbcEvent("4102", "nickname_vip", "nickname", "show", "btn_show","","");
        }
    }

    /**
     * Same test as updateVipView: only a vipStatus of "1" counts, and a null account gives false.
     */
    public boolean isVipUser() {
        BoxAccount account = accountManager.getBoxAccount();
        if (account != null && TextUtils.equals(account.vipStatus, "1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends an analytics event under id. from, page and type are always put into the map, even
     * when null, while value, source and ext are added only when non-empty, which is why callers
     * pass "" to leave them out.
     */
    public void reportUbcEvent(String id, String from, String page, String type, String value, String source, String ext) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("from", from);
        eventParams.put("page", page);
        eventParams.put("type", type);
        if (!TextUtils.isEmpty(value)) {
            eventParams.put("value", value);
        }
        if (!TextUtils.isEmpty(source)) {
            eventParams.put("source", source);
        }
        if (!TextUtils.isEmpty(ext)) {
            eventParams.put("ext", ext);
        }
        ((UBCManager) ServiceLocator.getService(UBCManager.SERVICE_REFERENCE)).onEvent(id, eventParams);
    }

    /**
     * Returns extraInfo when it is non-empty. Otherwise it builds a scheme whose url parameter is
     * the encoded verification page link; info and isEdit are joined into that link as they are
     * and then encoded together with it. It returns null only if encoding throws.
     */
    public String buildVerifyUrl(String info, String extraInfo, String isEdit){
        if(!TextUtils.isEmpty(extraInfo)){
            return extraInfo;
        }
        try {
            return "baiduboxapp://v1/easybrowse/open?newbrowser=1&forbidautorotate=1&style=%7B%7D&barcolor=00000000&layoutfullscreen=1&statusbar=2&url="  + URLEncoder.encode("https://auth.baidu.com/vmagic-mobile#/identity?appid=20221002&isEdit="+ isEdit + "&position=" + info, "utf-8");
        } catch (Throwable th) {
            if (AppConfig.isDebug()){
                th.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Refreshes the VIP views each time the page returns to the front, e.g. after coming back from
     * a screen opened through vipScheme.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateVipView();
    }

}
