/*
 * Draws a ring chart with one arc per item, laid clockwise from the top, each sweeping its percent
 * of 360 degrees. Once the full ring is drawn, each non-empty arc gets a leader line with text
 * above and below it. setStatisticalItems stores the list and then either animates mProgress from
 * 0 to 1, redrawing on each tick, or sets it straight to 1. onDraw scales every sweep by mProgress
 * and passes labels to drawMark. mPaint and mRect are shared by every draw, so style, width and
 * alignment are set again before each use.
 */
package com.nordevex.weijsw.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nordevex.weijsw.model.StatisticalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形统计图：每一项占 percent（0~1）的一段，段外引出折线，线上写 topMarkText，线下写 bottomMarkText
 */
public class CircleStatisticalView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<StatisticalItem> mItems = new ArrayList<>();
    /**
     * Only read inside setStatisticalItems, so it must be set before the items are given for them
     * to animate.
     */
    private boolean mUseAnimation;
    /** 动画进度 0~1 */
    private float mProgress = 1f;

    public CircleStatisticalView(Context context) {
        super(context);
    }

    public CircleStatisticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleStatisticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseAnimation(boolean useAnimation) {
        mUseAnimation = useAnimation;
    }

    public void setStatisticalItems(List<StatisticalItem> items) {
        // A null list becomes an empty one, so onDraw draws nothing. The given list itself is
        // stored, so later changes to it show on the next redraw.
        mItems = items == null ? new ArrayList<>() : items;
        if (mUseAnimation) {
            // Over 1000 ms mProgress climbs from 0 to 1. Labels stay hidden until it reaches 1.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
            animator.addUpdateListener(a -> {
                mProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            mProgress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // 留出两侧标注的位置
        float radius = Math.min(cx - 60 * density, cy - 20 * density);
        // The radius leaves 60 dp on each side and 20 dp above and below for labels. For example,
        // 400×300 px at density 2 gives min(200-120, 150-40) = 80. A view too small for that draws
        // nothing.
        if (radius <= 0) return;
        // The stroke is centred on the radius, so the ring spans radius ± stroke/2, and labels
        // start at the outer edge radius + stroke/2.
        float stroke = radius / 3;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setTextSize(12 * density);
        // -90 degrees is 12 o'clock, and Canvas angles grow clockwise.
        float start = -90;
        for (StatisticalItem item : mItems) {
            // For example, a percent of 0.25 at full progress sweeps 90 degrees.
            float sweep = 360 * item.getPercent() * mProgress;
            mPaint.setColor(item.getColor());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            canvas.drawArc(mRect, start, sweep, false, mPaint);
            if (mProgress >= 1f && item.getPercent() > 0) {
                // The label hangs from the middle angle of its arc, converted to radians for cos
                // and sin.
                drawMark(canvas, item, cx, cy, radius + stroke / 2, Math.toRadians(start + sweep / 2), density);
            }
            // Advancing by the scaled sweep keeps the arcs end to end while the animation runs.
            start += sweep;
        }
    }

    /**
     * Draws a 10 dp radial segment out from the ring, then a 40 dp horizontal segment pointing
     * away from the centre. Text is aligned to the far end x3, so it sits over the horizontal
     * segment.
     */
    private void drawMark(Canvas canvas, StatisticalItem item, float cx, float cy, float r, double angle, float density) {
        float x1 = cx + (float) (r * Math.cos(angle)), y1 = cy + (float) (r * Math.sin(angle));
        float x2 = cx + (float) ((r + 10 * density) * Math.cos(angle)), y2 = cy + (float) ((r + 10 * density) * Math.sin(angle));
        // Points straight above or below the centre count as the right side.
        boolean right = x2 >= cx;
        float x3 = x2 + (right ? 40 : -40) * density;
        mPaint.setStrokeWidth(density);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        canvas.drawLine(x2, y2, x3, y2, mPaint);
        // Switched to FILL for the text; onDraw sets STROKE again for each item, so the order of
        // these calls matters.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
        if (item.getTopMarkText() != null) {
            canvas.drawText(item.getTopMarkText(), x3, y2 - 3 * density, mPaint);
        }
        if (item.getBottomMarkText() != null) {
            // The bottom baseline is 14 dp below the line, about one 12 dp text height.
            canvas.drawText(item.getBottomMarkText(), x3, y2 + 14 * density, mPaint);
        }
    }
}
