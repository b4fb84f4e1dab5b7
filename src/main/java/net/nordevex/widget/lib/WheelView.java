/*
 * The wheel's position is initPosition plus totalScrollY pixels, counted one row per 2 *
 * maxTextHeight. Touch moves change totalScrollY directly, while flings and releases hand control
 * to scheduled tasks held in future, cancelled before each new one. getCurrentItem rounds the
 * scroll to the nearest row and then wraps it in cyclic mode or clamps it otherwise. onDraw
 * highlights the same row.
 */
package net.nordevex.widget.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import net.nordevex.widget.adapter.WheelAdapter;
import net.nordevex.widget.listener.OnItemSelectedListener;

/**
 * Wheel picker drawn on a Canvas: VISIBLE_ITEMS rows, each 2 * maxTextHeight tall, with the
 * selected row between two lines in the middle. Drags move it directly; a fling runs an
 * InertiaTimerTask and every stop eases to the nearest row with a SmoothScrollTimerTask, both on a
 * background timer that posts to handler.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    /**
     * One daemon thread shared by every WheelView: tasks of several wheels run one at a time on
     * it, and it never keeps the process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "WheelView");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * 1000 redraws, 2000 eases to the nearest row once a fling ends, 3000 reports the selection.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The handler is bound to the main looper, so redraws and the listener run on the UI
            // thread whichever thread sends the message.
            switch (msg.what) {
                case 1000:
                    invalidate();
                    break;
                case 2000:
                    smoothScroll();
                    break;
                case 3000:
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                    break;
            }
        }
    };
    /**
     * Pixels scrolled away from initPosition; positive moves on to later items.
     */
    int totalScrollY;
    /**
     * When true, indexes wrap around the item count; when false, they stop at the first and last
     * items.
     */
    boolean isLoop = true;
    /**
     * Text size in pixels (18 sp); each row is twice this tall.
     */
    float maxTextHeight;
    /**
     * The item in the middle when totalScrollY is 0.
     */
    int initPosition;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * The running inertia or smooth-scroll task. cancelFuture stops it before another starts, so
     * each wheel runs at most one.
     */
    private ScheduledFuture<?> future;
    private float previousY;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paintOuter.setTextSize(maxTextHeight);
        paintOuter.setColor(0xFFAFAFAF);
        paintCenter.setTextSize(maxTextHeight);
        paintCenter.setColor(0xFF313131);
        paintLine.setColor(0xFFD5D5D5);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Replaces any running task with an InertiaTimerTask carrying the vertical
                // velocity, run every 5 ms.
                cancelFuture();
                future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY),
                        0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        // Resets the scroll so the given item sits in the middle. The selection listener is not
        // called.
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item whose row is nearest the middle; 0 when the wheel is empty.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // For example, with rows 72 px tall, initPosition 3 and totalScrollY 100, round(1.39) is
        // 1, giving position 4.
        int position = initPosition + Math.round(totalScrollY / (maxTextHeight * 2));
        // Java % keeps the sign of the dividend, so the double modulo maps -6 with 5 items to 4.
        return isLoop ? (position % count + count) % count : Math.max(0, Math.min(count - 1, position));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void cancelFuture() {
        if (future != null) {
            // cancel(true) interrupts a task mid-run, and a cancelled task is not run again.
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Eases the wheel to the row nearest the middle, for example 30 px on when 30 px short of it.
     */
    void smoothScroll() {
        float itemHeight = maxTextHeight * 2;
        // Brings the scroll into 0..itemHeight, negatives included. For example, 150 with 72 px
        // rows gives 6, which is not past half a row, so the offset is -6 and the wheel eases back
        // 6 px.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        cancelFuture();
        future = EXECUTOR.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset),
                0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to five rows, resolved against the spec; width takes what the parent
        // offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (maxTextHeight * 2 * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = maxTextHeight * 2;
        float centerY = getHeight() / 2f;
        // The row offset nearest the middle. The loop also draws one row beyond each edge of the
        // five, so edges stay filled while scrolling.
        int center = Math.round(totalScrollY / itemHeight);
        for (int k = center - VISIBLE_ITEMS / 2 - 1; k <= center + VISIBLE_ITEMS / 2 + 1; k++) {
            int index = initPosition + k;
            if (isLoop) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // y is the row's centre. Moving the baseline by half of ascent plus descent centres
            // the text on it.
            float y = centerY + k * itemHeight - totalScrollY;
            Paint paint = k == center ? paintCenter : paintOuter;
            // The adapter's item is turned into text with String.valueOf.
            String text = String.valueOf(adapter.getItem(index));
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. When it consumes a release as a fling, the
        // ACTION_UP branch below is skipped, so smoothScroll is not started from here.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used, so a finger moving up raises totalScrollY and moves on
                // to later items.
                totalScrollY += previousY - event.getRawY();
                previousY = event.getRawY();
                if (!isLoop) {
                    float itemHeight = maxTextHeight * 2;
                    // Clamps so the middle row stays between the first and last items. For
                    // example, with initPosition 2, 10 items and 72 px rows, the range is
                    // -144..504.
                    totalScrollY = (int) Math.max(-initPosition * itemHeight,
                            Math.min((getItemsCount() - 1 - initPosition) * itemHeight, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel always eases to the nearest row.
                smoothScroll();
                break;
        }
        return true;
    }
}
