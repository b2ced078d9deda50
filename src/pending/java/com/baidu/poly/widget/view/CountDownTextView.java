/*
 * Shows a payment button text that counts down the order's remaining time as "请在HH:MM:SS内支付".
 * setOrderRemainTime checks a duration string in seconds and starts a CountDownTicker, which calls
 * formatRemainingTime and then setTitleText every 100 ms. formatRemainingTime records the latest
 * time, which getLaveMinute and refreshCountDownText read. The mode field gates tick updates, and
 * showCoinPayText and refreshCountDownText switch it.
 */
package com.baidu.poly.widget.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import ci.DensityUtils;
import ci.Logger;
import ci.StringParser;

import java.util.concurrent.TimeUnit;

import app.stats5.Analytics;
import app.stats5.StatEvent;

import yh.CountdownManager;

public class CountDownTextView extends TextView {
    public String coinPayText;
    public CountDownListener listener;
    /**
     * 1 lets setTitleText replace the text; 2, set by showCoinPayText, makes it ignore ticks.
     */
    public int mode;
    public String payText;
    public long remainingMillis;
    public CountDownTimer timer;
    public String tag = "CountDownTextView";
    /**
     * Set only when setOrderRemainTime gets a valid duration; reset leaves it unchanged.
     */
    public boolean counting = false;
    /**
     * 1 adds a tenth-of-second digit, a single color and fixed-width digits.
     */
    public int orderType = 0;

    public CountDownTextView(Context context) {
        super(context);
        this.payText = "支付";
        this.coinPayText = "数字人民币支付";
        this.mode = 1;
    }

    public CountDownTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.payText = "支付";
        this.coinPayText = "数字人民币支付";
        this.mode = 1;
    }

    public CountDownTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.payText = "支付";
        this.coinPayText = "数字人民币支付";
        this.mode = 1;
    }

    /**
     * Writes zero-padded HH:MM:SS, e.g. 3723456 ms gives hours 1, minutes 62 - 60 = 2, seconds
     * 3723 - 3720 = 3, so "01:02:03", then colors it.
     */
    public final void appendFormattedTime(long timeMillis, SpannableStringBuilder spannableStringBuilder) {
        // Only used outside orderType 1 to choose between two color resources; 181000 ms meets it,
        // 180000 ms does not.
        boolean aboveThreshold = timeMillis >= 180999L;
        long hours = TimeUnit.MILLISECONDS.toHours(timeMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeMillis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMillis));
        if (hours < 10) {
            spannableStringBuilder.append("0");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(hours);
        spannableStringBuilder.append((CharSequence) sb.toString()).append(":");
        if (minutes < 10) {
            spannableStringBuilder.append("0");
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(minutes);
        spannableStringBuilder.append((CharSequence) sb2.toString()).append(":");
        if (seconds < 10) {
            spannableStringBuilder.append("0");
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(seconds);
        spannableStringBuilder.append((CharSequence) sb3.toString());
        if (this.orderType == 1) {
            // 追加十分之一秒
            long millis = (timeMillis - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(timeMillis))) / 100;
            spannableStringBuilder.append((CharSequence) ".");
            StringBuilder sb4 = new StringBuilder();
            sb4.append(millis);
            spannableStringBuilder.append((CharSequence) sb4.toString());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131101731)), 0, spannableStringBuilder.length(), 33);
            setTimeTypeface(spannableStringBuilder);
            return;
        }
        // Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE, so the suffix later appended at the end also takes
        // this color, while the prefix inserted at the start does not.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(aboveThreshold ? 2131102125 : 2131101731)), 0, spannableStringBuilder.length(), 33);
    }

    /**
     * Sets monospace over the whole text, then default back on each non-digit character, so only
     * the digits get fixed widths.
     */
    private void setTimeTypeface(SpannableStringBuilder spannableStringBuilder) {
        if (spannableStringBuilder == null || TextUtils.isEmpty(spannableStringBuilder.toString())) {
            return;
        }
        spannableStringBuilder.setSpan(new TypefaceSpan("monospace"), 0, spannableStringBuilder.length(), 33);
        for (int i = 0; i < spannableStringBuilder.length(); i++) {
            if (!Character.isDigit(spannableStringBuilder.charAt(i))) {
                spannableStringBuilder.setSpan(new TypefaceSpan("default"), i, i + 1, 33);
            }
        }
    }

    /**
     * Takes seconds and ticks every 100 ms; cancelling the old timer first keeps a single ticker
     * writing to this view.
     */
    public final void startTimer(long seconds) {
        if (this.timer != null) {
            this.timer.cancel();
        }
        CountDownTicker countDownTicker = new CountDownTicker(this, 1000 * seconds, 100L);
        this.timer = countDownTicker;
        countDownTicker.start();
    }

    /**
     * Besides building the text, it stores the time and reports whole seconds to CountdownManager,
     * e.g. 5999 ms as "5".
     */
    public SpannableStringBuilder formatRemainingTime(long millis) {
        Logger.d("CountDownTextView", "generateDateFormat:milliseconds:" + millis);
        this.remainingMillis = millis;
        CountdownManager.getInstance().setRemainingTime("" + TimeUnit.MILLISECONDS.toSeconds(this.remainingMillis));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        appendFormattedTime(millis, spannableStringBuilder);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(getContext(), 17.0f)), 0, spannableStringBuilder.length(), 33);
        spannableStringBuilder.insert(0, (CharSequence) "请在");
        spannableStringBuilder.append((CharSequence) "内支付");
        return spannableStringBuilder;
    }

    /**
     * Adds 1 to the truncated minutes, so 59000 ms gives 1 and exactly 120000 ms gives 3; zero or
     * less gives 0.
     */
    public long getLaveMinute() {
        Logger.d("CountDownTextView", "getLaveMinute:" + this.remainingMillis);
        long remaining = this.remainingMillis;
        if (remaining <= 0) {
            return 0L;
        }
        return TimeUnit.MILLISECONDS.toMinutes(remaining) + 1;
    }

    public boolean isCounting() {
        Logger.d("CountDownTextView", "isCountDown:" + this.counting);
        return this.counting;
    }

    /**
     * Treats the parsed value as seconds, as startTimer does; zero or negative is rejected.
     */
    public final boolean isValidTime(String str) {
        long parseDuration = StringParser.parseDuration(str);
        Logger.d("CountDownTextView", "validTime:" + parseDuration);
        if (parseDuration <= 0) {
            return false;
        }
        // 上限为 99:59:59
        return parseDuration <= 359999;
    }

    /**
     * Restores mode 1 and redraws from the stored time, so the countdown reappears at once instead
     * of waiting for the next tick.
     */
    public void refreshCountDownText() {
        this.mode = 1;
        if (isCounting()) {
            setText(formatRemainingTime(this.remainingMillis));
        } else {
            setText("支付");
        }
    }

    /**
     * Stops the ticker, drops the listener and clears the shared remaining time, but leaves
     * counting, mode and the shown text as they are.
     */
    public void reset() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        CountdownManager.getInstance().setRemainingTime("");
    }

    public void setOrderRemainTime(int orderType, String str, CountDownListener countDownListener) {
        boolean isValidTime = isValidTime(str);
        // Stored before the timer starts so the first tick already uses the chosen format.
        this.orderType = orderType;
        Logger.d("CountDownTextView", "isValidTime:" + isValidTime);
        if (isValidTime) {
            this.counting = true;
            this.listener = countDownListener;
            startTimer(StringParser.parseDuration(str));
            Analytics.log(new StatEvent("250").addParam("ortime", str));
        } else {
            // An invalid duration stops any running countdown so no old tick overwrites the plain
            // pay text.
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            this.listener = null;
            this.counting = false;
            setText("支付");
        }
    }

    public void setTitleText(SpannableStringBuilder spannableStringBuilder) {
        // Null text and coin pay mode both leave the current text in place.
        if (this.mode == 1 && spannableStringBuilder != null) {
            setText(spannableStringBuilder);
        }
    }

    public void showCoinPayText() {
        // The timer keeps running and updating remainingMillis; only the display is held.
        this.mode = 2;
        setText("数字人民币支付");
    }
}
