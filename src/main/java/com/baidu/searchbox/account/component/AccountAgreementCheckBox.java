package com.baidu.searchbox.account.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wantalk.dralatec.R;

/**
 * The login agreement row: a check box and the agreement text with its links. A tap on the row
 * toggles it; a login is let through only once it is checked.
 */
public class AccountAgreementCheckBox extends LinearLayout {
    public CheckBox checkBoxView;
    public TextView agreementTextView;
    private boolean checked;

    public AccountAgreementCheckBox(Context context) {
        this(context, null);
    }

    public AccountAgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountAgreementCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBoxView = new CheckBox(context);
        checkBoxView.setClickable(false);
        addView(checkBoxView);
        agreementTextView = new TextView(context);
        agreementTextView.setTextSize(12);
        agreementTextView.setTextColor(context.getResources().getColor(R.color.account_agreement_text));
        addView(agreementTextView);
        setOnClickListener(v -> setChecked(!checked));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        checkBoxView.setChecked(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Tells the user that the agreement must be accepted first. */
    public void showUncheckedTip() {
        Toast.makeText(getContext(), R.string.account_agreement_unchecked_tip, Toast.LENGTH_SHORT).show();
    }

    /** Whether a shown agreement box is still unchecked; a missing or hidden box blocks nothing. */
    public static boolean isUnchecked(AccountAgreementCheckBox box) {
        return box != null && box.getVisibility() == VISIBLE && !box.isChecked();
    }
}
