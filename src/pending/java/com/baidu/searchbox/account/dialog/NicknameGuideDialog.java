/*
 * Shows a full-screen dialog fragment that lets a logged-in user accept or edit a nickname, taken
 * from the account's distribute or recommend nickname depending on DialogType. onViewCreated
 * builds the UI in a fixed order: initViews reads the account and finds the views, applyTheme
 * styles them and starts in display mode, and then the touch and click listeners are bound. The
 * separate listener and callback classes share state through this fragment's public fields,
 * chiefly currentNickname, isModified and isEditing. They call back into updateEditState,
 * showEditMode, updateConfirmText and showErrorText. Lifecycle hooks report show, dismiss and
 * count events to NickNameDialogManager, the event bus and the DispatchController callback.
 */
package com.baidu.searchbox.account.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dispatch.DispatchController;
import dispatch.Dispatchable;

import com.baidu.android.app.account.utils.LogUtils;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.util.devices.DeviceUtils;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.view.AccountNicknameDialogView;
import com.baidu.searchbox.bdeventbus.BdEventBus;
import com.baidu.searchbox.skin.NightModeHelper;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import event.DialogStateEvent;
import org.json.JSONObject;
import res.ColorResolver;
import ui.ServiceLocator;
import touch.ViewBorderHelper;
import appcontext.AppContextHolder;

/**
 * 昵称引导对话框
 */
public class NicknameGuideDialog extends DialogFragment implements Dispatchable {
    /**
     * Optional host callback. It gets notifyShow on each resume, notifyFinish(false) when the user
     * is not logged in, and notifyFinish(true) when the flow ends through cancel or save. Every
     * use checks it for null.
     */
    public DispatchController callback;
    /**
     * Chooses the texts, the starting nickname and the statistics source. Only DISTRIBUTE dialogs
     * change the confirm text after setup.
     */
    public DialogType dialogType;
    /**
     * Passed as the first argument of every statistics event sent by this dialog and its
     * listeners.
     */
    public String fromPage;
    /**
     * Last nickname supplied by the code rather than typed. It starts from the account and is
     * replaced by a fetched recommendation or a server suggestion. The save listener compares the
     * typed text with it to tell whether the user wrote their own.
     */
    public String currentNickname;
    /**
     * Becomes true on any text change, including programmatic setText after the watcher is bound,
     * and on a fetched recommendation; nothing here resets it. It selects the confirm text and the
     * buttonstate, gates showErrorText, and decides whether saving closes the dialog at once or
     * shows loading.
     */
    public boolean isModified = false;
    /**
     * True while the edit field is shown. NicknameTextWatcher passes it to updateEditState, so
     * typing keeps the current mode.
     */
    public boolean isEditing = false; 


    public ImageView cancelButton;

    public RelativeLayout clearContainer;
    public RelativeLayout backgroundLayout;
    public EditText nicknameEdit;

    public LinearLayout dividerLayout;
    public TextView titleText;
    public TextView subtitleText;

    public TextView hintText;

    public ImageView editIcon;
    public ImageView clearButton;
    public SimpleDraweeView avatarView;
    public TextView displayNameText;
    public TextView errorText;
    public TextView confirmButton;
    public RelativeLayout rootLayout;
    public AccountNicknameDialogView dialogView;
    public FragmentActivity hostActivity;
    public LoadingView loadingView;


    /**
     * Does nothing if the activity is finishing or no loading view was ever created.
     */
    public void hideLoading() {
        if (this.hostActivity.isFinishing() || this.loadingView == null) {
            return;
        }
        loadingView.hide();
    }

    /**
     * Colors the last four characters of hint; for a 10-character hint the span covers indexes 6
     * to 10. The text is set only when hint is non-empty, the color is not -1 and the hint is
     * longer than four characters. Otherwise hintText keeps whatever text it already had.
     */
    public final void setHighlightedHint(TextView hintText, String hint) {
        // 获取高亮颜色
        int hintColor = getResources().getColor(2131100308);

        // 检查 hint 是否为空，如果不为空且高亮颜色有效
        if (!TextUtils.isEmpty(hint) && hintColor != -1) {
            // 创建 SpannableString
            android.text.SpannableString spannableString = new android.text.SpannableString(hint);
            int length = hint.length();
            int highlightLength = 4; // 要高亮的长度
            int startHighlightIndex = length - highlightLength; // 要开始高亮的索引位置
            int endHighlightIndex = length; // 要结束高亮的索引位置
            // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start of the span
            // but not to text inserted at its end.
            int spanValue = android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE;

            // 检查索引是否有效
            if (startHighlightIndex > 0) {
                // 设置 ForegroundColorSpan
                spannableString.setSpan(
                        new android.text.style.ForegroundColorSpan(hintColor),
                        startHighlightIndex,
                        endHighlightIndex,
                        spanValue
                );
                // 设置带有高亮的 SpannableString 到 hintText
                hintText.setText(spannableString);
            }
        }
    }


    /**
     * Must run before applyTheme and the bind methods, because they use the views found here. It
     * also sets currentNickname and the edit text before NicknameTextWatcher is attached, so this
     * initial text does not mark the dialog modified.
     */
    public final void initViews(View view) {
        BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        BoxAccount boxAccount = accountManager.getBoxAccount();
        String portrait = boxAccount.getPortrait();
        rootLayout = view.findViewById(com.wantalk.dralatec.R.id.id_root_layout);
        // dialogView
        dialogView = view.findViewById(com.wantalk.dralatec.R.id.dialog_view);
        // The dialog width is 79% of the display width, truncated to an int: a 1080 px wide
        // display gives 853 px.
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams((int) (DeviceUtils.ScreenSizeUtils.getDisplayWidth(AppContextHolder.getAppContext()) * 0.79), RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialogView.setLayoutParams(dialogLayoutParams);
        backgroundLayout = view.findViewById(com.wantalk.dralatec.R.id.background_layout);
        cancelButton = view.findViewById(com.wantalk.dralatec.R.id.cancel_button);
        titleText = view.findViewById(com.wantalk.dralatec.R.id.nickname_hint);
        // Title, subtitle and button text each pick one of two string resources by dialogType. The
        // DISTRIBUTE button text is the one updateConfirmText uses for the unmodified state, and
        // the SIMPLE text is the one it uses for the modified state.
        String title = dialogType == DialogType.DISTRIBUTE ? getString(2131558698) : getString(2131558699);
        setHighlightedHint(titleText, title);
        subtitleText = view.findViewById(com.wantalk.dralatec.R.id.nickname_subtitle);
        String subtitle = dialogType == DialogType.DISTRIBUTE ? getString(2131558696) : getString(2131558697);
        subtitleText.setText(subtitle);

        clearContainer = view.findViewById(com.wantalk.dralatec.R.id.clear_container);
        nicknameEdit = view.findViewById(com.wantalk.dralatec.R.id.nickname_edit);
        String buttonText = dialogType == DialogType.DISTRIBUTE ? getString(2131558692) : getString(2131558693);
        // A null or empty account nickname becomes an empty string before it is put into the
        // field.
        this.currentNickname = dialogType == DialogType.DISTRIBUTE ? boxAccount.distributeNickname : boxAccount.recommendNickname;
        if (TextUtils.isEmpty(currentNickname)) {
            this.currentNickname = "";
        }
        nicknameEdit.setText(currentNickname);
        avatarView = view.findViewById(com.wantalk.dralatec.R.id.avatar_view);
        // The avatar is drawn as a circle with a thin border and no fade-in.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorderWidth(1.0f);
        roundingParams.setBorderColor(getResources().getColor(2131100845));
        ((GenericDraweeHierarchy) avatarView.getHierarchy()).setRoundingParams(roundingParams);
        ((GenericDraweeHierarchy) avatarView.getHierarchy()).setFadeDuration(0);
        // With a portrait URL the image is center-cropped. Without one, the background is cleared
        // and a placeholder drawable is shown instead.
        if (!TextUtils.isEmpty(portrait)) {
            ((GenericDraweeHierarchy) avatarView.getHierarchy()).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            avatarView.setImageURI(Uri.parse(portrait));
        } else {
            avatarView.setBackground(null);
            ((GenericDraweeHierarchy) avatarView.getHierarchy()).setPlaceholderImage(2131362405, ScalingUtils.ScaleType.CENTER_INSIDE);
        }
        editIcon = view.findViewById(com.wantalk.dralatec.R.id.edit_icon);
        clearButton = view.findViewById(com.wantalk.dralatec.R.id.clear_button);
        displayNameText = view.findViewById(com.wantalk.dralatec.R.id.display_name_text);
        dividerLayout = view.findViewById(com.wantalk.dralatec.R.id.divider_layout);

        hintText = view.findViewById(com.wantalk.dralatec.R.id.hint_text);
        errorText = view.findViewById(com.wantalk.dralatec.R.id.hint_error_text);
        confirmButton = view.findViewById(com.wantalk.dralatec.R.id.confirm_button);
        confirmButton.setText(buttonText);
    }

    /**
     * Shorthand for sendEventWithExtra with no extra JSON.
     */
    public void sendEvent(String what, String ext) {
        sendEventWithExtra(what, ext, "");
    }

    // 将传入的 extra 解析为 JSON 对象，并写入 buttonstate
    public void sendEventWithExtra(String what, String ext, String extra) {
        // extra must be a JSON object string or empty. For example, extra {"nickname":"a"} with
        // isModified true is reported as {"nickname":"a","buttonstate":"change"}. If parsing
        // fails, the whole extra is replaced by an empty object, so neither the passed keys nor
        // buttonstate are reported. from is newhint1 for DISTRIBUTE and newhint2 otherwise.
        // vipStatus is huiyuan only when the account exists and its vipStatus equals "1".
        String from = dialogType == DialogType.DISTRIBUTE ? "newhint1" : "newhint2";
        BoxAccount boxAccount = ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).getBoxAccount();
        String vipStatus = (boxAccount != null && TextUtils.equals("1", boxAccount.vipStatus)) ? "huiyuan" : "Nhuiyuan";
        JSONObject extraObject;
        try {
            // 如果 extra 不为空，尝试将其转换为 JSON 对象
            if (!TextUtils.isEmpty(extra)) {
                extraObject = new JSONObject(extra);
            } else {
                // 如果 extra 为空，创建一个新的 JSON 对象
                extraObject = new JSONObject();
            }

            // 根据 isModified 的值，向 extraObject 中添加对应的键值对
            if (!isModified) {
                extraObject.put("buttonstate", "confirm");
            } else {
                extraObject.put("buttonstate", "change");
            }
        } catch (Exception e) {
            // 如果转换或操作过程中出现异常，创建一个空的 JSON 对象并记录错误日志
            extraObject = new JSONObject();
            LogUtils.error(e.toString());
        }
        // 上报事件，附带 extraObject 的字符串形式
        NickNameDialogManager.sendStatEvent(what, ext, from, vipStatus, extraObject.toString());
    }

    /**
     * Each view is styled only if it is non-null. The trailing updateEditState call uses
     * nicknameEdit, displayNameText, confirmButton, editIcon and clearButton without checks, so
     * initViews must have run first.
     */
    public final void applyTheme() {
        // 设置背景图片
        if (backgroundLayout != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131362365, null);
            backgroundLayout.setBackground(drawable);
        }
        if (cancelButton != null) {
            cancelButton.setImageResource(2131362368);
        }
        if (clearContainer != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131362374, null);

            clearContainer.setBackground(drawable);
        }
        if (nicknameEdit != null) {
            int textColor = getResources().getColor(2131100848);
            nicknameEdit.setTextColor(textColor);
        }
        if (editIcon != null) {
            editIcon.setImageResource(2131362370);
        }
        if (clearButton != null) {
            clearButton.setImageResource(2131362375);
        }
        if (dividerLayout != null) {
            int dividerColor = getResources().getColor(2131100834);
            dividerLayout.setBackgroundColor(dividerColor);
        }

        if (hintText != null) {
            int hintTextColor = getResources().getColor(2131100849);
            hintText.setTextColor(hintTextColor);
        }
        if (errorText != null) {
            int errorTextColor = getResources().getColor(2131100847);
            errorText.setTextColor(errorTextColor);
        }
        if (confirmButton != null) {
            int confirmButtonColor = ColorResolver.getColor(AppContextHolder.getAppContext(), 2131100841);
            confirmButton.setTextColor(confirmButtonColor);
            Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(), 2131362327, null);
            // The confirm background goes through setBackgroundWithFilter, so it is dimmed in
            // night mode.
            setBackgroundWithFilter(confirmButton, bgDrawable);
        }
        // Starts in display mode: the label and edit icon are visible, and the edit field and
        // clear button are hidden.
        updateEditState(false);

        // Enlarges the tap areas of the clear and edit icons inside their parents by this
        // dimension, but only when the parent is a View.
        int dp4 = getResources().getDimensionPixelSize(2131231161);
        if (clearButton != null && clearButton.getParent() instanceof View) {
            ViewBorderHelper.expandTouchArea((View) clearButton.getParent(), clearButton, dp4);
        }
        if (editIcon != null && editIcon.getParent() instanceof View) {
            ViewBorderHelper.expandTouchArea((View) editIcon.getParent(), editIcon, dp4);
        }
    }

    /**
     * In night mode the drawable gets the dimming filter. In day mode the filter is set to null,
     * which removes any earlier one. A null drawable still clears the view's background.
     */
    public void setBackgroundWithFilter(View view, android.graphics.drawable.Drawable drawable) {
        if (drawable != null) {
            ColorMatrixColorFilter filter = NightModeHelper.isNightMode() ? createGrayColorFilter() : null;
            drawable.setColorFilter(filter);
        }
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Halves the red, green and blue channels and keeps alpha unchanged: a pixel (200, 100, 50)
     * becomes (100, 50, 25).
     */
    public ColorMatrixColorFilter createGrayColorFilter() {
        float gray = 0.5f;
        float[] grayMat = new float[]{
                gray, 0, 0, 0, 0,
                0, gray, 0, 0, 0,
                0, 0, gray, 0, 0,
                0, 0, 0, 1, 0
        };
        return new ColorMatrixColorFilter(grayMat);
    }

    /**
     * Creates the loading view on first use, adds it to dialogView, and afterwards reuses it, only
     * updating its message. It returns without showing anything when the activity is finishing, or
     * when no loading view exists yet and dialogView has been cleared by onDestroyView.
     */
    public void showLoading(int msgResId) {
        if (this.hostActivity.isFinishing()) {
            return;
        }
        if (this.loadingView == null) {
            if (this.dialogView == null) {
                return;
            }
            this.loadingView = new LoadingView(this.hostActivity);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2,-2);
            lp.addRule(13);
            ViewGroup vg = (ViewGroup) this.loadingView.getParent();
            if (vg != null) {
                vg.removeView(this.loadingView);
            }

            this.dialogView.addView(this.loadingView, lp);
        }
        this.loadingView.setMsg(msgResId);
        this.loadingView.show();

    }

    /**
     * Content and mode are decided separately. First the label and the confirm button follow
     * whether the field is empty. An empty field shows a placeholder string in 14 dp regular text
     * and disables confirm. Otherwise the label mirrors the text in 16 dp fake-bold text and
     * confirm is enabled.
     */
    public void updateEditState(boolean isEditing) {
        boolean isEmpty = nicknameEdit.getText().length() <= 0;
        if (isEmpty) {
            displayNameText.setText(2131558687);
            displayNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            displayNameText.setTextColor(getResources().getColor(2131100846));
            displayNameText.getPaint().setFakeBoldText(false);
            confirmButton.setEnabled(false);
        } else {
            displayNameText.setText(nicknameEdit.getText().toString());
            displayNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            displayNameText.setTextColor(getResources().getColor(2131100848));
            displayNameText.getPaint().setFakeBoldText(true);
            confirmButton.setEnabled(true);
        }
        // In edit mode an empty field keeps the label visible, left-aligned, with no clear button,
        // while a non-empty field hides the label and shows the clear button. Display mode shows
        // only the centered label and the edit icon.
        if (isEditing) {
            editIcon.setVisibility(View.GONE);
            nicknameEdit.setVisibility(View.VISIBLE);
            if (isEmpty) {
                displayNameText.setVisibility(View.VISIBLE);
                displayNameText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                clearButton.setVisibility(View.GONE);
            } else {
                displayNameText.setVisibility(View.GONE);
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            editIcon.setVisibility(View.VISIBLE);
            nicknameEdit.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            displayNameText.setVisibility(View.VISIBLE);
            displayNameText.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Only DISTRIBUTE dialogs switch the button text, choosing between the unmodified and modified
     * string resources. SIMPLE dialogs keep the text set in initViews. The update is skipped when
     * there is no host activity or it is finishing.
     */
    public void updateConfirmText() {
        if (this.hostActivity != null && !this.hostActivity.isFinishing()) {
            if (dialogType != DialogType.DISTRIBUTE) {
                return;
            }
            String text;
            if (!isModified) {
                text = AppContextHolder.getAppContext().getString(2131558692);
            } else {
                text = AppContextHolder.getAppContext().getString(2131558693);
            }
            confirmButton.setText(text);
        }
    }

    /**
     * Both views share one listener, which only resets their background and never consumes the
     * touch.
     */
    public final void bindTouchListeners() {
        editIcon.setOnTouchListener(touchListener);
        cancelButton.setOnTouchListener(touchListener);
    }

    /**
     * ontouch事件
     */
    public View.OnTouchListener touchListener = new ButtonTouchListener();

    /**
     * On press and on release the view's background is reset to fully transparent. Returning false
     * lets the click listeners still receive the events.
     */
    private class ButtonTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setBackgroundColor(Color.parseColor("#00000000"));
                v.invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundColor(Color.parseColor("#00000000"));
                v.invalidate();
            }
            return false;
        }
    }

    /**
     * The edit field, the name label and the clear container all enter edit mode, and a tap on the
     * root layout leaves it. The edit icon leaves edit mode and fetches a recommended nickname,
     * and confirm saves through accountManager. The text watcher is added after initViews has set
     * the initial text, so only later changes count as modifications.
     */
    public final void bindClickListeners() {
        BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        // 点击昵称进入编辑
        nicknameEdit.setOnClickListener(new EditTextClickListener(this));
        displayNameText.setOnClickListener(new DisplayNameClickListener(this));
        clearContainer.setOnClickListener(new EditContainerClickListener(this));
        cancelButton.setOnClickListener(new NicknameCancelClickListener(this));
        clearButton.setOnClickListener(new NicknameClearClickListener(this));
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new NicknameBlurClickListener(this));
        }
        //点击确认保存昵称
        confirmButton.setOnClickListener(new NicknameSaveClickListener(this, accountManager));

        editIcon.setOnClickListener(new EditClickListener(this));
    }

    /**
     * Switches the views to edit mode and makes the field focusable again, since the blur and
     * edit-icon listeners turn focusability off. It then moves the cursor to the end and opens the
     * keyboard.
     */
    public void showEditMode() {
        updateEditState(true);
        nicknameEdit.setFocusable(true);
        nicknameEdit.setFocusableInTouchMode(true);
        nicknameEdit.requestFocus();
        nicknameEdit.setSelection(nicknameEdit.getText().length());
        isEditing = true;
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nicknameEdit,0);
    }

    /**
     * Swaps between hintText and errorText. It does nothing until isModified is true, so errors
     * set before any change stay hidden.
     */
    public void showErrorText(boolean isShow) {
        if (!isModified){
            return;

        }
        if (isShow) {
            hintText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves dialogType, fromPage and callback null; with a null dialogType every check takes the
     * non-DISTRIBUTE branch.
     */
    public NicknameGuideDialog() {
    }

    public NicknameGuideDialog(DialogType dialogType, String fromPage, DispatchController callback) {
        this.dialogType = dialogType;
        this.fromPage = fromPage;
        this.callback = callback;
    }

    /**
     * Returns no view when there is no activity or dialog, and the fragment removes itself if the
     * dialog has no window. Otherwise the dialog is titleless, cannot be cancelled by an outside
     * touch, and has a transparent window background, so only the inflated layout shows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();
        if (hostActivity == null || this.mDialog == null) {
            return null;
        }
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.mDialog.getWindow();
        if (window == null) {
            hostActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return null;
        } else {
            window.setBackgroundDrawable(new ColorDrawable(0));
            View view = inflater.inflate(2132213805, container, false);
            return view;
        }
    }

    /**
     * Stretches the dialog window to fill the screen each time the fragment starts. With no
     * window, the fragment removes itself, as in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.mDialog == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = this.mDialog.getWindow();
        if (window == null) {
            hostActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * A logged-out user never sees the dialog: the fragment is removed, the callback gets
     * notifyFinish(false) and the dialog is dismissed. Otherwise initViews, applyTheme and the two
     * bind calls must run in this order, because each step uses views found by initViews.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        if (!accountManager.isLogin(0)) {
            hostActivity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                this.callback.notifyFinish(false);
            }
            dismissAllowingStateLoss();
            return;
        }
        initViews(view);
        applyTheme();
        bindTouchListeners();
        bindClickListeners();
    }

    /**
     * Posts DialogStateEvent 2 on every dismissal, pairing with event 1 posted from onResume.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 关闭时发送事件
        BdEventBus.Companion.getDefault().post(new DialogStateEvent(2));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
    /**
     * Runs on every resume, not only the first showing. Each return to the foreground reports show
     * again, notifies the callback, records the show time and raises the stored show count by one.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendEvent(fromPage, "show");
        if (this.callback != null) {
            this.callback.notifyShow(true,0);
        }

        NickNameDialogManager.recordShowTime();
        NickNameDialogManager.setShowCount(NickNameDialogManager.getShowCount() + 1);
        BdEventBus.Companion.getDefault().post(new DialogStateEvent(1));
    }
    /**
     * An IllegalStateException from super.show is caught and ignored, so the dialog may not appear
     * and the caller is not told.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 避免崩溃
        }
    }

    /**
     * Drops rootLayout and dialogView. showLoading checks dialogView before adding a new loading
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout = null;
        dialogView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NightModeHelper.unsubscribe(this);
    }

    /**
     * NickNameDialogManager.release runs each time this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NickNameDialogManager.release();
    }

    /**
     * 对话框类型枚举
     */
    public enum DialogType {
        SIMPLE,
        DISTRIBUTE
    }
}
