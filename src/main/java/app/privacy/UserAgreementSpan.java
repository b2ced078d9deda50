/*
 * Link span over the user agreement title in the dialog text. A tap starts PrivacyLinkActivity
 * from the dialog's context, with the title taken from the user_agreement string and the URL from
 * ChatHostConfig.getUserPrivacyUrl. The text is drawn in the stylestr_dcdaff color without an
 * underline, which replaces ClickableSpan's default link look.
 */
package app.privacy;

import com.wantalk.dralatec.R;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;

import app.chat.config.ChatHostConfig;

import com.baidu.dralatec.permission.PrivacyLinkActivity;

public class UserAgreementSpan extends PressableSpan {

    public PrivacyDialog dialog;

    public UserAgreementSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.dialog.getContext(), PrivacyLinkActivity.class);
        intent.putExtra("title", this.dialog.getContext().getResources().getString(R.string.user_agreement));
        intent.putExtra("url", ChatHostConfig.getUserPrivacyUrl());
        this.dialog.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.dialog.getContext().getResources().getColor(R.color.stylestr_dcdaff));
        textPaint.setUnderlineText(false);
    }
}
