/*
 * Builds one styled string from pieces. Each append adds text with its own absolute size, color
 * and optional click handler as spans over just that piece. parse then puts the result on a
 * TextView with link movement, so clickable pieces respond to taps.
 */
package com.nordevex.weijsw.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 拼接不同字号、颜色、可点击的文字
 */
public class TextParser {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public void append(String text, int size, int color) {
        append(text, size, color, null);
    }

    public void append(String text, int size, int color, final View.OnClickListener listener) {
        // start and end cover only the text just added; EXCLUSIVE_EXCLUSIVE keeps later appends
        // from taking on these spans. Example: after ab then cde, the second piece's spans cover 2
        // to 5.
        int start = mBuilder.length();
        mBuilder.append(text);
        int end = mBuilder.length();
        // This constructor takes size in pixels, not dp.
        mBuilder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            mBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void parse(TextView textView) {
        textView.setText(mBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the press background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
