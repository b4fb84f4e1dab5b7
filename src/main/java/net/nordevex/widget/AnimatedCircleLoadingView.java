/*
 * startDeterminate resets percent to 0 and gives state a value, which onDraw needs before drawing
 * anything. setPercent stores the value, and at 100 or more switches state to FINISHED_OK, which
 * turns the arc from blue to green. Each call invalidates, so the ring redraws with the latest
 * values. onDraw reads only the fields and the view size.
 */
package net.nordevex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.nordevex.widget.animator.AnimationState;

/**
 * Progress ring: after startDeterminate it draws a grey circle, an arc for the percent done and
 * the percent text in the middle. Nothing is drawn before startDeterminate.
 */
public class AnimatedCircleLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;
    /**
     * Null until startDeterminate is called.
     */
    private AnimationState state;

    public AnimatedCircleLoadingView(Context context) {
        this(context, null);
    }

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDeterminate() {
        percent = 0;
        state = AnimationState.MAIN_CIRCLE_DRAWN_TOP;
        invalidate();
    }

    /**
     * Must run on the main thread; 100 marks the ring finished.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        if (percent >= 100) {
            // State stays FINISHED_OK even if a lower percent is set later; only startDeterminate
            // resets it.
            state = AnimationState.FINISHED_OK;
        }
        invalidate();
    }

    /**
     * The percent as text, e.g. "42%".
     */
    public String getPercent() {
        return percent + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        // Leaves one stroke width inside the smaller side so the ring is not clipped. For example,
        // 100 px at density 2 gives stroke 8 and radius 42.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawOval(oval, paint);
        paint.setColor(state == AnimationState.FINISHED_OK ? 0xFF4CAF50 : 0xFF2196F3);
        // The sweep is clamped at 100, so 42 sweeps 151.2 degrees clockwise from the top. Values
        // above 100 draw a full circle while the text still shows the raw number.
        canvas.drawArc(oval, -90, 360f * Math.min(percent, 100) / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // Text size follows the radius, so the label scales with the view.
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(getPercent(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
