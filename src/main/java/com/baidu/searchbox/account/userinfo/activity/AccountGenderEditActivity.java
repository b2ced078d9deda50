/*
 * Preselects the gender passed in the intent and, when the user picks a new one, sends
 * saveAccountInfo a BoxAccount that carries only the gender code and its label. The base class
 * then closes the page with RESULT_OK and the gender-modified flag.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.account.data.BoxAccount;
import com.wantalk.dralatec.R;

/** The account's gender: picking male or female saves it and closes the page. */
public class AccountGenderEditActivity extends BoxAccountBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_gender);
        getTitleBar().setTitle(getString(R.string.account_gender_title));
        // The extra is -1 when absent, which leaves neither button checked. Otherwise 1 checks
        // male and 2 checks female.
        int gender = getIntent().getIntExtra("extra_gender_key", -1);
        RadioButton male = findViewById(R.id.account_gender_male);
        RadioButton female = findViewById(R.id.account_gender_female);
        // These buttons are checked before the listener is attached, so the preselected gender is
        // not saved again on open.
        male.setChecked(gender == 1);
        female.setChecked(gender == 2);
        ((RadioGroup) findViewById(R.id.account_gender_group)).setOnCheckedChangeListener((group, checkedId) -> {
            BoxAccount change = new BoxAccount();
            // Any checked id other than the male button's is stored as 2.
            change.gender = checkedId == R.id.account_gender_male ? 1 : 2;
            // The label is the tapped button's own text, so the saved text matches what the user
            // saw.
            change.genderText = ((RadioButton) findViewById(checkedId)).getText().toString();
            saveAccountInfo(change, "extra_result_data_gender_is_modify_key");
        });
    }

    @Override
    public RelativeLayout getRootLayout() {
        return null;
    }
}
