package com.baidu.searchbox.account.userinfo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.baidu.searchbox.account.data.BoxAccount;
import com.wantalk.dralatec.R;

import java.util.Calendar;
import java.util.Locale;

/** The account's birthday: saving it also sets the age and horoscope it gives. */
public class AccountBirthdayEditActivity extends BoxAccountBaseActivity {
    /** The first day of each horoscope, from Capricorn's in January (month, day). */
    private static final int[][] HOROSCOPE_STARTS = {{1, 20}, {2, 19}, {3, 21}, {4, 20}, {5, 21}, {6, 22},
            {7, 23}, {8, 23}, {9, 23}, {10, 24}, {11, 23}, {12, 22}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_birthday);
        getTitleBar().setTitle(getString(R.string.account_birthday_title));
        DatePicker picker = findViewById(R.id.account_birthday_picker);
        String birthday = getIntent().getStringExtra("extra_birthday_key");
        if (!TextUtils.isEmpty(birthday) && birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            String[] parts = birthday.split("-");
            picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        picker.setMaxDate(System.currentTimeMillis());
        findViewById(R.id.account_birthday_save).setOnClickListener(v -> {
            BoxAccount change = new BoxAccount();
            int month = picker.getMonth() + 1;
            change.birthday = String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), month, picker.getDayOfMonth());
            change.age = age(picker.getYear(), month, picker.getDayOfMonth(), Calendar.getInstance());
            change.horoscope = getResources().getStringArray(R.array.account_horoscopes)[horoscope(month, picker.getDayOfMonth())];
            saveAccountInfo(change, "extra_is_modify_birthday_key");
        });
    }

    static int age(int year, int month, int day, Calendar today) {
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** The index of the horoscope in account_horoscopes, which starts with Capricorn. */
    static int horoscope(int month, int day) {
        int[] start = HOROSCOPE_STARTS[month - 1];
        // Before the sign starting this month, the day still belongs to the one starting last month.
        return day >= start[1] ? month % 12 : month - 1;
    }

    @Override
    public RelativeLayout getRootLayout() {
        return null;
    }
}
