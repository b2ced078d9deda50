/*
 * Lets the user edit the account's city as two fields, province and city, filled from the stored
 * value by splitting it at its first dash. Saving joins them again with a dash and goes through
 * the base activity's saveAccountInfo, using a change object that carries only the city.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.data.BoxAccount;
import com.wantalk.dralatec.R;

import ui.ServiceLocator;

/** The account's city, as province and city; saved as "province-city". */
public class ProvinceCityActivity extends BoxAccountBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_city);
        getTitleBar().setTitle(getString(R.string.account_city_title));
        EditText province = findViewById(R.id.account_city_province);
        EditText city = findViewById(R.id.account_city_city);
        BoxAccount account = ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).getBoxAccount();
        if (account != null && !TextUtils.isEmpty(account.city)) {
            // The limit of 2 splits at the first dash only, so a stored "a-b-c" gives province "a"
            // and city "b-c". A value with no dash fills the province and leaves the city empty.
            String[] parts = account.city.split("-", 2);
            province.setText(parts[0]);
            city.setText(parts.length > 1 ? parts[1] : "");
        }
        findViewById(R.id.account_city_save).setOnClickListener(v -> {
            String p = province.getText().toString().trim();
            String c = city.getText().toString().trim();
            // Both fields must be non-empty after trimming. Otherwise the tap does nothing and
            // nothing is saved.
            if (TextUtils.isEmpty(p) || TextUtils.isEmpty(c)) {
                return;
            }
            // A fresh BoxAccount whose only field set here is the city, so the change sent to
            // saveAccountInfo holds just that value.
            BoxAccount change = new BoxAccount();
            change.city = p + "-" + c;
            saveAccountInfo(change, "extra_is_modify_city_key");
        });
    }

    @Override
    public RelativeLayout getRootLayout() {
        return null;
    }
}
