package net.nordevex.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year and month wheels opening on the current month; years run from this year to ten years on.
 */
public class MonthYearPickerFragment extends DialogFragment implements DialogInterface.OnClickListener {

    NumberPicker yearPicker;
    NumberPicker monthPicker;
    MonthYearPickerCallBack callBack;

    /**
     * The callback is held in a field, as in PickerFragment, so it is lost on re-creation.
     */
    public static MonthYearPickerFragment newInstance(MonthYearPickerCallBack callBack) {
        // No arguments are stored, so the wheels always open on the current month.
        MonthYearPickerFragment fragment = new MonthYearPickerFragment();
        fragment.callBack = callBack;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        // If this year is Y, the wheel shows the 11 years Y to Y + 10 and opens on Y.
        yearPicker = picker(year, year + 10, year);
        // Calendar.MONTH counts from 0, so adding 1 matches the 1 to 12 wheel.
        monthPicker = picker(1, 12, calendar.get(Calendar.MONTH) + 1);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this)
                .create();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // The wheel stops at min and max instead of looping round.
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The month wheel shows 1 to 12; the callback gets Calendar's 0 to 11.
        callBack.onDateSet(yearPicker.getValue(), monthPicker.getValue() - 1);
    }

    public interface MonthYearPickerCallBack {
        /**
         * month counts from 0, as Calendar.MONTH does.
         */
        void onDateSet(int year, int month);
    }
}
