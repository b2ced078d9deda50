/*
 * Lets the user edit a username and hand it back to the screen that opened this one. onCreate
 * reads the starting value from the launching intent, fills the editable field and attaches the
 * text and clear listeners. The save button in the action bar goes through
 * UsernameSaveClickListener to setResultUsername and then finish. initActionBar runs before the
 * field is looked up, but the save listener reads the field only when clicked, and by then
 * onCreate has assigned it.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.BdActionBar;
import com.wantalk.dralatec.R;

public class AccountUserNameActivity extends BoxAccountBaseActivity {
    private static final String TAG = "AccountUserNameActivity";
    public static boolean DEBUG = AppConfig.isDebug();

    public BdActionBar mActionBar;
    public CountDownEditText mUsernameEditText;
    public ImageView mClearBtnImageView;
    /**
     * Starting username from the intent extra, replaced by an empty string when the extra is
     * missing, so it is never null once onCreate has run.
     */
    public String mUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username);
        initActionBar();
        mUsernameEditText = (CountDownEditText)findViewById(R.id.username_edit_text);
        mClearBtnImageView = (ImageView)findViewById(R.id.clear_username_text_view);
        Intent intent = getIntent();
        mUsername = intent.getStringExtra("extra_data_username_key");
        if (DEBUG) {
            Log.d(TAG, "get username=" + mUsername);
        }
        // The null guard is needed because setText and length() below use this value; a missing
        // extra gives an empty field with the cursor at 0.
        if (mUsername == null) {
            mUsername = "";
        }
        mUsernameEditText.setText(mUsername);
        // Puts the cursor after the last character, so a 5-character name places it at index 5.
        mUsernameEditText.setSelection(mUsername.length());
        mUsernameEditText.addTextChangedListener(new UsernameTextWatcher(this));
        mClearBtnImageView.setOnClickListener(new ClearUsernameClickListener(this));
    }

    @Override
    public RelativeLayout getRootLayout() {
        return null;
    }

    //设置标题
    public final void initActionBar() {
        mActionBar = getBdActionBar();
        // getBdActionBar may return null, and then no title or save button is configured.
        if (mActionBar == null) {
            return;
        }
        applyNavigationBarTheme();
        mActionBar.setTitle(R.string.account_back_user_name_text);
        mActionBar.setRightTxtZone1Visibility(View.VISIBLE);
        mActionBar.setRightTxtZone1Text(R.string.action_bar_save);
        mActionBar.setRightTxtZone1OnClickListener(new UsernameSaveClickListener(this));
    }

    /**
     * Reads the field at call time rather than mUsername, so the result holds what the user typed.
     * -1 is Activity.RESULT_OK, which tells the caller the result carries a value.
     */
    public void setResultUsername() {
        Intent intent = new Intent();
        intent.putExtra("extra_result_data_username_key", mUsernameEditText.getText().toString());
        setResult(-1, intent);
        if (DEBUG) {
            Log.d(TAG, "modified signature: " + mUsernameEditText.getText().toString());
        }

    }
}
