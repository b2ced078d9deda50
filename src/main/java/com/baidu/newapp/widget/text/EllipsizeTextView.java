/*
 * A TextView that, once laid-out text passes maxLines or the view's height, cuts it at the end of
 * the last allowed line and appends ellipsisText plus a tail copied from the end of the current
 * text. onMeasure checks the layout and calls ellipsizeLastLine, which measures widths and asks
 * computeTrimLength how many chars to drop; trimming goes by code points and backs off to a span's
 * start rather than cutting inside a CharacterStyle span, using Range values from
 * collectSpanRanges. The result is saved in ellipsizedText; when text fits but matches neither it
 * nor fullText, fullText is restored through a posted FullTextRunnable.
 */
package com.baidu.newapp.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.wantalk.dralatec.R;

import app.link.bridge.FlagLocator;

public class EllipsizeTextView extends TextView {

    /**
     * 完整文本
     */
    public CharSequence fullText;
    /**
     * 自定义省略文本
     */
    public CharSequence ellipsisText;
    /**
     * 省略部分额外预留的宽度，按字号的倍数计算
     */
    public float spacingFactor = .0f;
    /**
     * EllipsizeTextView的实际宽度是否分配为MeasureSpec的实际宽度，
     * 也就是EllipsizeTextView的layout_width不是wrap_content而是其他
     * 具体值或match_parent
     */
    public boolean exactWidth;
    /**
     * 需要展示文本的尾部拖尾长度
     */
    public int tailLength;
    /**
     * 最大行数超出这个行数需要执行省略号打点展示全文和省略文本以及固定拖尾
     */
    public int maxLines;
    /**
     * Text produced by the last ellipsizeLastLine call.
     */
    private CharSequence ellipsizedText;

    public EllipsizeTextView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Keeps its own copy of the limit, which exceedsMaxLines and ellipsizeLastLine read.
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
    }

    public void setEllipsizeText(CharSequence text, int tailLength) {
        this.ellipsisText = text;
        this.tailLength = tailLength;
    }

    public final void initFromAttributes(Context ctx, AttributeSet attrs) {
        // The "..." default applies only when no ellipsis was set earlier; spacingFactor comes
        // from styleable index 0 and stays 0 without attributes.
        if (ellipsisText == null) {
            ellipsisText = "...";
        }
        if (attrs == null) {
            return;
        }
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.EllipsizeTextView);
        spacingFactor = ta.getFloat(0, 0.0f);
        ta.recycle();
    }

    public final void ellipsizeLastLine(Layout layout) {
        // Rebuilds the text as the current text up to the end of the last allowed line, trimmed
        // from the end when needed, then the ellipsis, then the tail.
        final CharSequence text = getText();
        int tailLength = this.tailLength;
        // An out-of-range value resets the local copy, and the substring below reads that copy, so
        // the tail becomes empty.
        if (tailLength < 0 || tailLength > text.length()) {
            tailLength = 0;
        }
        CharSequence tail = "";
        try {
            tail = text.subSequence(text.length() - tailLength, text.length());
        } catch (Exception e) {
            // A failed cut leaves the tail empty; the trace prints only while the flag is enabled.
            if (FlagLocator.isEnabled()) {
                e.printStackTrace();
            }
        }

        final int availableWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
        // A maxLines of 0 or below, or an empty layout, gives -1 and leaves the text as is.
        final int lastIndex = Math.min(maxLines, layout.getLineCount()) - 1;

        if (lastIndex < 0) {
            return;
        }

        final int limitWidth = availableWidth;
        final int lastLineWidth = (int) layout.getLineWidth(lastIndex);
        final int lastLineEnd = layout.getLineEnd(lastIndex);
        final float textSize = getTextSize();

        final float endWidth = Layout.getDesiredWidth(ellipsisText, getPaint());
        // Width needed is ellipsis plus tail plus spacingFactor times text size, truncated and
        // padded by 1, plus the last line; e.g. 20 + 30 + 0.5 × 40 = 70, +1 = 71, and a 300 px
        // line makes 371, so a 350 px limit asks computeTrimLength to free 21 px.
        int totalWidth = (int) (endWidth + Layout.getDesiredWidth(tail, getPaint()) + spacingFactor * textSize) + 1;
        totalWidth += lastLineWidth;

        if (totalWidth > limitWidth) {
            final int trimLength = computeTrimLength(totalWidth - limitWidth,
                    text.subSequence(0, lastLineEnd));
            setText(text.subSequence(0, lastLineEnd - trimLength));
            append(ellipsisText);
            append(tail);
        } else {
            setText(text.subSequence(0, lastLineEnd));
            append(ellipsisText);
            append(tail);
        }
        // Kept as a plain string; TextUtils.equals compares characters, so the next onMeasure
        // recognizes this result and does not restore fullText.
        ellipsizedText = getText().toString();
    }

    public final boolean exceedsMaxLines(Layout layout) {
        // A maxLines of 0 or less turns the line check off.
        return layout.getLineCount() > maxLines && maxLines > 0;
    }

    public final boolean exceedsHeight(Layout layout) {
        // True when the laid-out text is taller than the measured content area inside vertical
        // padding.
        return layout.getHeight() > getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // xml中如果不是wrap_content测量行宽就按EXACTLY的测量规格预留了剩余宽度
        exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        // If the text fits but differs from fullText and is not the last cut result, fullText is
        // restored. This is posted so the text does not change mid-measure.
        if (!exceedsMaxLines(layout) && !exceedsHeight(layout)) {
            if (fullText == null || TextUtils.equals(fullText, getText())
                    || TextUtils.equals(ellipsizedText, getText())) {
                return;
            }
            post(new FullTextRunnable(this));
            return;
        }
        ellipsizeLastLine(layout);
    }

    private void showFullText() {
        setText(fullText);
    }

    public void setFullText(CharSequence text) {
        this.fullText = text;
        setText(fullText);
    }

    /**
     * 计算为腾出 targetWidth 宽度需要从末尾裁掉的字符数，裁剪时不拆分 span
     */
    public final int computeTrimLength(int targetWidth, CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return 0;
        }
        List<Range<Integer>> rangeList = collectSpanRanges(charSequence);

        int indexCount = 0, distance = 0;
        String deduce = charSequence.toString();
        int codePointCount = charSequence.length();
        codePointCount = deduce.codePointCount(0, charSequence.length());
        distance = charSequence.length() - deduce.offsetByCodePoints(0, codePointCount);
        // Steps back one code point at a time, measuring the text from that point to the end,
        // until it is at least targetWidth wide; a step landing inside a span jumps to the span
        // start. Example, 10 px per char in "abcdef" with target 15: steps to index 5 (10 px) then
        // 4 (20 px) and returns 2; with a span over 3 to 6 the first step jumps to 3 (30 px) and
        // returns 3.
        while (codePointCount > 0 && targetWidth > distance) {
            indexCount = deduce.offsetByCodePoints(0, -- codePointCount);
            // contains is half-open, so a span's end index counts as outside it.
            final Range<Integer> range = findSpanContaining(rangeList, indexCount);
            if (range != null) {
                indexCount = range.lower;
                codePointCount = deduce.codePointCount(0, indexCount);
            }
            distance = (int) Layout.getDesiredWidth(charSequence.subSequence(indexCount,
                    charSequence.length()), getPaint());
        }
        return charSequence.length() - deduce.offsetByCodePoints(0, codePointCount);
    }

    public final Range<Integer> findSpanContaining(List<Range<Integer>> rangeList, int index) {
        // Linear scan; with overlapping spans the first in list order wins.
        if (rangeList == null || rangeList.isEmpty()) {
            return null;
        }
        for (Range<Integer> e : rangeList) {
            if (e.contains(index)) {
                return e;
            }
        }
        return null;
    }

    public final List<Range<Integer>> collectSpanRanges(CharSequence charSequence) {
        final SpannableStringBuilder span = SpannableStringBuilder.valueOf(charSequence);
        final CharacterStyle[] styles = span.getSpans(0, span.length(), CharacterStyle.class);
        if (styles == null || styles.length == 0) {
            return Collections.emptyList();
        }
        List<Range<Integer>> rangeList = new ArrayList<>();
        // Each CharacterStyle span becomes a range from its start to its end, exclusive.
        for (CharacterStyle style : styles) {
            rangeList.add(new Range<>(span.getSpanStart(style), span.getSpanEnd(style)));
        }
        return rangeList;
    }

    /**
     * Holds the view until the posted run, then puts fullText back through setText.
     */
    private static final class FullTextRunnable implements Runnable {
        private final EllipsizeTextView target;

        public FullTextRunnable(EllipsizeTextView target) {
            this.target = target;
        }

        @Override
        public void run() {
            reapplyFullText(target);
        }

        private static void reapplyFullText(EllipsizeTextView container) {
            container.showFullText();
        }
    }

}
