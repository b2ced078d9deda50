/*
 * Drives a CountDownTextView: each tick formats the remaining milliseconds and routes the text
 * through setTitleText, so coin pay mode suppresses it; on finish it shows zero and notifies the
 * owner's listener.
 */
package com.baidu.poly.widget.view;

import android.os.CountDownTimer;

import ci.Logger;

public class CountDownTicker extends CountDownTimer {
    public CountDownTextView owner;

    public CountDownTicker(CountDownTextView countDownTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = countDownTextView;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        Logger.d("CountDownTextView", "startCountDown:onFinish");
        // Formatting 0 also stores zero as the remaining time, so getLaveMinute then returns 0.
        this.owner.setTitleText(this.owner.formatRemainingTime(0L));
        CountDownListener countDownListener = this.owner.listener;
        if (countDownListener != null) {
            countDownListener.onCountDownFinish();
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        this.owner.setTitleText(this.owner.formatRemainingTime(millisUntilFinished));
    }
}
