/*
 * Shows a bottom popup with up to three linked NumberPicker wheels labelled from nested lists, and
 * echoes the current choice in a title. Each wheel's value is a list index from 0 to size-1, and a
 * Formatter turns that index into the item's toString(). The fields mNumVal1 to mNumVal3 hold the
 * current indices and are shared by the formatters and change listeners. Through them, picker 2's
 * labels and range follow picker 1, and picker 3's follow pickers 1 and 2. The constructor only
 * builds the window; showPopupWindow configures the wheels and shows it.
 */
package net.nordevex.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class WheelPopWindow<T> extends PopupWindow {
    private final static String TAG = "WheelPopWindow";

    private TextView mTvTitle;
    private NumberPicker mNumPicker1, mNumPicker2, mNumPicker3;

    /**
     * Current index per wheel, starting at 0. These fields are not reset when showPopupWindow is
     * called again.
     */
    private int mNumVal1, mNumVal2, mNumVal3;

    public WheelPopWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate
                (R.layout.popup_wheel, null);
        setContentView(contentView);
        // Full width, with height wrapping the wheels, so the popup covers only the bottom of the
        // screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));

        init(contentView);
    }

    private void init(View contentView) {
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        Button mBtnNegative = (Button) contentView.findViewById(R.id.btn_negative);

        Button mBtnPositive = (Button) contentView.findViewById(R.id.btn_positive);
        mNumPicker1 = (NumberPicker) contentView.findViewById(R.id.numPicker1);
        mNumPicker2 = (NumberPicker) contentView.findViewById(R.id.numPicker2);
        mNumPicker3 = (NumberPicker) contentView.findViewById(R.id.numPicker3);

        mBtnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The two-level form passes no third level, so picker 3 is hidden.
     */
    public void showPopupWindow(View parent, final List<T> arrays1, final List<List<? extends T>> arrays2) {
        showPopupWindow(parent, arrays1, arrays2, null);
    }


    public void showPopupWindow(View parent, final List<T> arrays1, final List<List<? extends T>> arrays2, final List<List<List<? extends T>>> arrays3) {
        // With no first-level items, the call only logs and returns without showing anything.
        if (arrays1 == null || arrays1.isEmpty()) {
            Log.i(TAG, "arrays1 == null || arrays1.isEmpty()");
            return;
        }

        // Picker 2 is hidden when there is no second level, and picker 3 only when a second level
        // exists but a third does not. Visibility is only ever set to GONE here, never back to
        // VISIBLE.
        if (arrays2 == null || arrays2.isEmpty()) {
            Log.i(TAG, "arrays2 == null || arrays2.isEmpty()");
            mNumPicker2.setVisibility(View.GONE);
        } else if (arrays3 == null || arrays3.isEmpty()) {
            Log.i(TAG, "arrays3 == null || arrays3.isEmpty()");
            mNumPicker3.setVisibility(View.GONE);
        }

        showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        // Minimum 0 lets each picker value be used directly as a list index.
        mNumPicker1.setMinValue(0);
        mNumPicker2.setMinValue(0);
        mNumPicker3.setMinValue(0);

        // Example: 5 items give a range of 0 to 4. With wrapping off, the wheel stops at both
        // ends.
        mNumPicker1.setMaxValue(arrays1.size() - 1);
        mNumPicker1.setWrapSelectorWheel(false);

        mNumPicker1.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return arrays1.get(value).toString();
            }
        });

        // Reads mNumVal1 each time it formats, so the labels follow picker 1's current index. It
        // returns "" when there is no sub-list.
        mNumPicker2.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return arrays2 == null || arrays2.isEmpty() || arrays2.get(mNumVal1) == null || arrays2.get(mNumVal1).isEmpty() || arrays2.get(mNumVal1).get(value) == null ? ""
                        : arrays2.get(mNumVal1).get(value).toString();
            }
        });

        mNumPicker3.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return arrays3 == null || arrays3.get(mNumVal1) == null || arrays3.get(mNumVal1).get(mNumVal2) == null ? ""
                        : arrays3.get(mNumVal1).get(mNumVal2).get(value).toString();
            }
        });

        if (arrays2 != null && !arrays2.isEmpty() && arrays2.get(mNumVal1) != null) {
            // Math.max keeps the range valid for an empty sub-list. Example: size 0 gives 0 to 0,
            // and size 4 gives 0 to 3.
            mNumPicker2.setMaxValue(Math.max(0, arrays2.get(mNumVal1).size() - 1));
            mNumPicker2.setWrapSelectorWheel(false);
        }
        if (arrays3 != null && !arrays3.isEmpty() && arrays3.get(mNumVal1).get(mNumVal2) != null) {
            mNumPicker3.setMaxValue(Math.max(0, arrays3.get(mNumVal1).get(mNumVal2).size() - 1));
            mNumPicker3.setWrapSelectorWheel(false);
        }


        // 设置change监听器
        mNumPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The index is stored first because the title and picker 2's range both read it.
                // Picker 3's range is updated only from picker 2's listener.
                mNumVal1 = newVal;
                mTvTitle.setText(arrays1.get(mNumVal1).toString());
                if (arrays2 != null && arrays2.get(mNumVal1) != null) {
                    // Picker 2's range follows picker 1. An empty sub-list keeps max at 0.
                    mNumPicker2.setMaxValue(Math.max(0, arrays2.get(mNumVal1).size() - 1));
                    mNumPicker2.setWrapSelectorWheel(false);
                    // NumberPicker clamps its value to the new maximum, so the stored index is
                    // read back after the range change. Example: value 5 with a new maximum of 2
                    // reads back as 2.
                    mNumVal2 = mNumPicker2.getValue();
                }
            }
        });

        mNumPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The title joins the level-one and level-two labels with a space.
                mNumVal2 = newVal;
                mTvTitle.setText(arrays1.get(mNumVal1).toString() + " " + arrays2.get(mNumVal1).get(mNumVal2).toString());
                if (arrays3 != null && arrays3.get(mNumVal1).get(mNumVal2) != null) {
                    mNumPicker3.setMaxValue(Math.max(0, arrays3.get(mNumVal1).get(mNumVal2).size() - 1));
                    mNumPicker3.setWrapSelectorWheel(false);
                }
            }
        });

        mNumPicker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mNumVal3 = newVal;
                // The title joins all three levels' labels, each separated by a space.
                mTvTitle.setText(arrays1.get(mNumVal1).toString() + " " + arrays2.get(mNumVal1).get(mNumVal2).toString() + " " + arrays3.get(mNumVal1).get(mNumVal2).get(mNumVal3).toString());
            }
        });
    }
}
