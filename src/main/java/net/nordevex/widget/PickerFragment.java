/*
 * Wraps a DatePicker in a dialog that starts at a given date, or today when none is given. Confirm
 * sends the picked year, month and day to the callback as strings, with month and day zero-padded
 * to two digits. An optional clear button sends three empty strings instead. Cancel only closes
 * the dialog. The callback is set by the factory through setPickerFragmentCallBack.
 */
package net.nordevex.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PickerFragment extends DialogFragment {
    public static final String TAG = "PickerFragment";

    /**
     * Latest formatted values; both the date-change listener and the confirm button overwrite
     * them.
     */
    private String mYear;
    private String mMonth;
    private String mDay;
    Button btnCancel;
    Button btnClear;
    Button btnConfirm;
    DatePicker datePicker;
    PickerFragmentCallBack callBack;
    /**
     * The callback is held in a field, not in the bundle, so it is lost when the fragment is
     * recreated and the buttons that call it will then report nothing.
     */
    public static PickerFragment newInstance(Date date, boolean clear, PickerFragmentCallBack pickerFragmentCallBack){
        PickerFragment fragment = new PickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("date",date);
        bundle.putBoolean("clear",clear);
        fragment.setArguments(bundle);
        fragment.setPickerFragmentCallBack(pickerFragmentCallBack);
        return fragment;
    }
    /**
     * Same as the other factory with the clear button hidden.
     */
    public static PickerFragment newInstance(Date date, PickerFragmentCallBack pickerFragmentCallBack){
        return newInstance(date,false,pickerFragmentCallBack);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.fragment_picker,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Date calendarTime = (Date)getArguments().getSerializable("date");
        boolean clear = getArguments().getBoolean("clear");
        if(calendarTime == null){
            // With no date argument the picker starts at the current date.
            calendarTime = new Date();
        }

        datePicker = (DatePicker)view.findViewById(R.id.datePicker);
        btnCancel = (Button) view.findViewById(R.id.button_cancel);
        btnConfirm = (Button) view.findViewById(R.id.button_confirm);
        btnClear = (Button) view.findViewById(R.id.button_clear);
        btnClear.setVisibility(clear?View.VISIBLE:View.GONE);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(calendarTime);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePicker.init expects, so no adjustment is needed
        // here.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                view.clearFocus();
                int month = view.getMonth();
                int day = view.getDayOfMonth();
                mYear = view.getYear()+"";
                // The picker month is zero-based, so 1 is added. Index 2 becomes "03" and index 11
                // becomes "12". The ternary mixes a String and an int, and the appended "" turns
                // either result into a String.
                mMonth = ((month+1) < 10 ? "0"+(month+1):(month+1))+"";
                mDay = (day < 10 ? "0"+day:day)+"";
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes first, then tells the callback the date was cleared with three empty
                // strings.
                dismiss();
                if (callBack != null) {
                    callBack.onDateChanged("","","");
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // Clears focus so a value still being edited in the picker's fields is applied
                // before it is read.
                datePicker.clearFocus();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                mYear = datePicker.getYear()+"";
                mMonth = ((month+1) < 10 ? "0"+(month+1):(month+1))+"";
                // For day 5 this gives "05"; days 10 and above are used as they are.
                mDay = (day < 10 ? "0"+day:day)+"";
                if (callBack != null) {
                    callBack.onDateChanged(mYear,mMonth,mDay);
                }
            }
        });
    }

    /**
     * Can also be called after recreation to attach a callback again.
     */
    public void setPickerFragmentCallBack(PickerFragmentCallBack pickerFragmentCallBack){
        callBack = pickerFragmentCallBack;
    }
    public interface PickerFragmentCallBack{
        public void onDateChanged(String year, String month, String day);
    }
}
