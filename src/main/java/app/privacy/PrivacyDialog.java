/*
 * Bottom-anchored, non-cancelable dialog that shows the prompt text with the user agreement and
 * privacy policy titles turned into tappable spans, plus confirm and cancel buttons. The
 * constructor sets the window style, builds the view tree, wires the buttons and installs the
 * content, in that order. The agree and cancel listeners are public fields that are read only when
 * a button is clicked, so a caller such as PrivacyDialogController can assign them after
 * construction. The two link spans are created together with the dialog and open a link page
 * through its context.
 */
package app.privacy;

import com.wantalk.dralatec.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PrivacyDialog extends Dialog {

    public View.OnClickListener agreeListener;

    public View.OnClickListener cancelListener;

    public ClickableSpan userAgreementSpan = new UserAgreementSpan(this);

    public ClickableSpan privacyPolicySpan = new PrivacyPolicySpan(this);

    public PrivacyDialog(Context context) {
        super(context, R.style.XSTheme_MinableDialog);

        // Neither the back key nor a tap outside closes the dialog, so the user has to use one of
        // the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // setupWindow calls requestWindowFeature, which Android accepts only before
        // setContentView, so window setup has to come before the content below.
        setupWindow();

        View contentView = createContentView();

        // findViewById searches the whole tree, including the inner prompt layout that
        // createContentView adds to content_container.
        View confirmBtn = contentView.findViewById(R.id.confirm_btn);
        View cancelBtn = contentView.findViewById(R.id.cancel_btn);
        bindButtons(confirmBtn, cancelBtn);

        setContentView(contentView);
    }

    public View createContentView() {
        // Inflates the outer frame, then inflates the layout from getLayoutId and appends it to
        // content_container; only the outer view is returned.
        View containerView = LayoutInflater.from(getContext()).inflate(R.layout.privacy_dialog, null);
        LinearLayout contentContainer = (LinearLayout) containerView.findViewById(R.id.content_container);
        int resId = getLayoutId();
        View contentView = LayoutInflater.from(getContext()).inflate(resId, null);
        contentContainer.addView(contentView);
        TextView linkInfoView = (TextView) containerView.findViewById(R.id.content);
        linkInfoView.setMovementMethod(ScrollingMovementMethod.getInstance());
        applyLinkText((TextView) contentView.findViewById(R.id.content));
        return containerView;
    }

    public void applyLinkText(TextView contentView) {
        if (getContext() == null) {
            return;
        }

        // Builds a SpannableString from warm_dialog_content and attaches each link span over the
        // first occurrence of its title string.
        String text = getContext().getString(R.string.warm_dialog_content);
        SpannableString spannableString = null;
        // When the string is empty, spannableString stays null, and that null is what reaches
        // setText below.
        if (!TextUtils.isEmpty(text)) {
            spannableString = new SpannableString(text);

            String userAgreement = getContext().getString(R.string.title_user_agreement);
            String privacyPolicy = getContext().getString(R.string.title_privacy_policy);

            // indexOf returns -1 for a missing title, so the end value is then meaningless and the
            // span is skipped; for example, the text "Read User Agreement" with the title "User
            // Agreement" gives start 5 and end 19.
            int userAgreementStart = text.indexOf(userAgreement);
            int userAgreementEnd = userAgreementStart + userAgreement.length();
            int privacyPolicyStart = text.indexOf(privacyPolicy);
            int privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length();

            if (userAgreementStart >= 0) {
                spannableString.setSpan(userAgreementSpan, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (privacyPolicyStart >= 0) {
                spannableString.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (contentView != null) {
            contentView.setText(spannableString);
            // A transparent highlight hides the selection that SpanMovementMethod sets on press,
            // and the custom movement method makes the spans respond to taps.
            contentView.setHighlightColor(Color.TRANSPARENT);
            contentView.setMovementMethod(new SpanMovementMethod());
        }
    }

    public void bindButtons(View confirmBtn, View cancelBtn) {
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));
        cancelBtn.setOnClickListener(new CancelClickListener(this));
    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = this.getWindow();
        // If there is no window, only the no-title feature is requested and the layout settings
        // are skipped.
        if (window == null) {
            return;
        }

        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.sapi_sdk_dialog_padding);
        window.setAttributes(window.getAttributes());
        // The dialog sits at the bottom of the screen on a transparent background.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        if (window.getDecorView() != null) {
            // Padding is applied on the left and right, none on top and double at the bottom; for
            // example, a dimension of 16px gives 16, 0, 16, 32.
            window.getDecorView().setPadding(padding, 0, padding, padding * 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // Width is set to match the parent just before each show, and the height follows the
            // content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    /**
     * Returns the inner layout that createContentView inserts into content_container.
     */
    public final int getLayoutId() {
        return R.layout.dialog_warm_prompt;
    }
}
