/*
 * Shows a dialog with a 24-hour time picker, preset from a colon-separated time string, and
 * reports the chosen time through a callback. newInstance puts the string in the arguments and
 * sets the callback. onViewCreated reads the string back, presets the picker and wires the two
 * buttons. Confirm sends a zero-padded "hh:mm" string, cancel sends null, and both dismiss the
 * dialog before reporting.
 */
package net.nordevex.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;

public class TimeFragment extends DialogFragment {
    public static final String TAG = "TimeFragment";

    TimePicker timePicker;
    Button btnCancel, btnConfirm;
    TimeFragmentCallBack callBack;

    /**
     * Uses the empty constructor required for fragment re-creation. The callback is not saved in
     * the arguments, so it is null after re-creation, and the buttons then report nothing.
     */
    public TimeFragment() {
    }

    /**
     * The time string goes into the arguments so it survives re-creation; the callback is only
     * held in a field.
     */
    public static TimeFragment newInstance(String time, TimeFragmentCallBack callBack) {
        TimeFragment fragment = new TimeFragment();
        Bundle args = new Bundle();
        args.putString("time", time);
        fragment.setArguments(args);
        fragment.setTimeFragmentCallBack(callBack);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // FEATURE_NO_TITLE must be requested before the dialog's content is set, so it is done
            // here while the view is being created.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_time, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timePicker = view.findViewById(R.id.timePicker);
        btnCancel = view.findViewById(R.id.button_cancel);
        btnConfirm = view.findViewById(R.id.button_confirm);
        timePicker.setIs24HourView(true);

        // getArguments() is non-null only for instances built through newInstance. Only the first
        // two colon-separated parts are read, and each must parse as an integer. Example: "9:05"
        // sets hour 9 and minute 5.
        String time = getArguments().getString("time");
        Log.i(TAG, "time:" + time);
        if (time != null && time.contains(":")) {
            String[] s = time.split(":");
            timePicker.setCurrentHour(Integer.valueOf(s[0]));
            timePicker.setCurrentMinute(Integer.valueOf(s[1]));
        }


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callBack != null) {
                    callBack.onTimeFocus(null);
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Clearing focus commits any value still being typed into the picker's fields
                // before they are read.
                timePicker.clearFocus();

                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();
                // Pads single digits to two. Example: hour 7, minute 5 gives "07:05"; hour 14,
                // minute 30 gives "14:30".
                String time = (hour < 10 ? "0" + hour : hour)
                        + ":" + (minute < 10 ? "0" + minute : minute);
                if (callBack != null) {
                    callBack.onTimeFocus(time);
                }
            }
        });
    }


    public void setTimeFragmentCallBack(TimeFragmentCallBack callBack) {
        this.callBack = callBack;
    }

    public interface TimeFragmentCallBack {
        void onTimeFocus(String time);
    }
}
