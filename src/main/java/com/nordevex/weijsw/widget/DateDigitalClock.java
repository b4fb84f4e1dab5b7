/*
 * Shows the current weekday, date and hour:minute (kk counts hours 1–24) from a Chinese-locale
 * calendar, refreshed once per second while attached. initClock sets the first text at
 * construction, so something shows before attach. onAttachedToWindow starts a Runnable that
 * reschedules itself on a Handler. onDetachedFromWindow sets mTickerStopped, so the next pending
 * run returns without posting again.
 */
package com.nordevex.weijsw.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;
import java.util.Locale;

public class DateDigitalClock extends DigitalClock {
    Calendar mCalendar;
    private final static String mFormat = "EEEE yyyy-MM-dd   kk:mm";


    public DateDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    public DateDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    private void initClock(Context context) {
        context.getResources();
        // The null check keeps a single calendar, which each tick reuses by resetting its time.
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance(Locale.CHINA);
        }
        mFormatChangeObserver =
                new FormatChangeObserver();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        setText(DateFormat.format(mFormat, mCalendar));
    }

    @Override
    protected void onAttachedToWindow() {
        // Cleared before starting so a view that was detached and later reattached ticks again.
        mTickerStopped = false;
        super.onAttachedToWindow();
        // Registers an observer whose onChange does nothing; it is unregistered on detach.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                mFormatChangeObserver);
        mHandler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped) return;
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                setText(DateFormat.format(mFormat, mCalendar));
                invalidate();

                // schedule the next tick on the next full second
                long now = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime: now 12345 gives 12345 + 655 =
                // 13000; at exactly 13000 it gives 14000.
                long next = now + (1000 - now % 1000);

                mHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The ticker checks this flag on its next run and stops rescheduling itself.
        mTickerStopped = true;
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }

    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }
        @Override
        public void onChange(boolean selfChange) {
        }
    }

    private boolean mTickerStopped = false;

    private Handler mHandler;

    private FormatChangeObserver mFormatChangeObserver;

    private Runnable mTicker;


}
