/*
 * Image span that centres its drawable on the text's vertical middle. getSize reports the width
 * and, when given font metrics, widens ascent and descent so a taller image fits. draw shifts the
 * canvas so the image's middle lands on that same text middle.
 */
package com.nordevex.weijsw.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的 ImageSpan
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // 图片比文字高时把行撑开，并保持居中
            int center = pfm.ascent + fontHeight / 2;
            // For example, ascent -40 and descent 10 give center -15. A 60 px image needs -45..15,
            // so ascent becomes -45 and descent 15; a shorter image leaves both as they are.
            fm.ascent = Math.min(pfm.ascent, center - drHeight / 2);
            fm.descent = Math.max(pfm.descent, center + drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // Width is bounds.right, so the drawable needs its bounds set before layout.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (descent + ascent) / 2 is the text middle relative to baseline y. Subtracting half of
        // bounds.bottom puts the image's middle there when the bounds start at top 0.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
