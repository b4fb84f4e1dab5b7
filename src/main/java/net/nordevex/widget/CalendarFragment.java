/*
 * Shows one month of schedule dates in a grid dialog and lets the user move between months. The
 * shared mCalendar holds the month on screen. The arrow buttons and the year-month picker on the
 * title each change it, redraw the title, then ask the host for that month's data through
 * loadCalendarMonth; refreshDate hands mCalendar and the new list to the adapter. Tapping a day
 * that has a schedule entry reports its date to the host. Moving to a month before the current one
 * is refused with a toast.
 */
package net.nordevex.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.nordevex.widget.adapter.CalendarAdapter;
import net.nordevex.widget.model.DateModel;
import net.nordevex.widget.model.ScheduleDate;
import net.nordevex.widget.utils.Util;

public class CalendarFragment extends DialogFragment{
    private static final String TAG = "CalendarFragment";
    /**
     * Static, so each call to newInstance overwrites it for every instance; it is not kept in the
     * arguments bundle.
     */
    private static String mCurrentDate = "";

    TextView mCalendarTitle;
    ImageView mPreviousMonth;
    ImageView mNextMonth;

    CalendarAdapter mAdapter;//日历控件的适配器
    /**
     * Starts at the present moment, so the first month shown is the current one.
     */
    Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
    CalendarFragmentCallBack callBack;
    /**
     * Formats the title as the year, the character 年, the month number without a leading zero,
     * then the character 月.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);

    public static CalendarFragment newInstance(ArrayList<ScheduleDate> dateList, String currentDate) {
        mCurrentDate = currentDate;
        CalendarFragment fragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable under "dateList" and read back in init.
        bundle.putSerializable("dateList", dateList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CalendarFragmentCallBack, or this cast throws
        // ClassCastException.
        callBack = (CalendarFragmentCallBack)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_calendar,container,false);
        init(rootView);
        return rootView;
    }
    private void init(View rootView) {
        mCalendarTitle = (TextView)rootView.findViewById(R.id.calendarTitle);
        mPreviousMonth = (ImageView)rootView.findViewById(R.id.previousMonth);
        mNextMonth = (ImageView)rootView.findViewById(R.id.nextMonth);
        GridView gridView = (GridView)rootView.findViewById(R.id.gridView);

        ArrayList<ScheduleDate> dateList = (ArrayList<ScheduleDate>)getArguments().getSerializable("dateList");
        // The adapter gets mCalendar itself and mCurrentDate, so mCurrentDate must be set by
        // newInstance before the view is built.
        mAdapter = new CalendarAdapter(getActivity(),mCalendar,dateList,mCurrentDate);
        gridView.setAdapter(mAdapter);
        mCalendarTitle.setText(mDateFormat.format(mCalendar.getTime()));

        mCalendarTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMonthYearPickerDialog(new MonthYearPickerFragment.MonthYearPickerCallBack() {
                    
                    @Override
                    public void onDateSet(int year, int month) {
                        Log.i(TAG, "year:"+ year + "-->month:" + month);
                        // The current day-of-month is kept (capped at the picked month's length), so
                        // a picked month is compared at the same day, not at its first day.
                        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                        Calendar calFutureDay = Calendar.getInstance(Locale.CHINA);
                        calFutureDay.set(year, month, 1);
                        day = Math.min(day, calFutureDay.getActualMaximum(Calendar.DAY_OF_MONTH));
                        calFutureDay.set(year, month, day);
                        // A picked month earlier than now lands at a date in the past, so the
                        // difference is negative and the pick is refused. For example, if today is
                        // the 31st and a 30-day month is picked, the day is capped to 30 before
                        // the check.
                        long diffTime =  calFutureDay.getTime().getTime() - new Date().getTime();
                        if(diffTime <0 ){
                            Toast.makeText(getActivity(), "不能查询本月之前的档期", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // mCalendar changes only after the check, so a refused pick leaves the
                        // shown month unchanged.
                        mCalendar.set(year, month, day);
                        mCalendarTitle.setText(mDateFormat.format(mCalendar.getTime()));
                        callBack.loadCalendarMonth(Util.mMonthFormat.format(mCalendar.getTime()));
                    }
                    
                });
                
            }
        });
        mPreviousMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back first, then undoes the step if the formatted month sorts below the
                // adapter's current month, so this button cannot go before it.
                mCalendar.add(Calendar.MONTH, -1);
                String strMonth = Util.mMonthFormat.format(mCalendar.getTime());
                if(strMonth.compareTo(mAdapter.getCurrentMonth()) < 0 ){
                    mCalendar.add(Calendar.MONTH, 1);
                    Toast.makeText(getActivity(), "不能查询本月之前的档期", Toast.LENGTH_SHORT).show();
                    return;
                }
                mCalendarTitle.setText(mDateFormat.format(mCalendar.getTime()));
                callBack.loadCalendarMonth(strMonth);
            }
        });
        mNextMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Has no upper bound; any later month is accepted.
                mCalendar.add(Calendar.MONTH, 1);
                mCalendarTitle.setText(mDateFormat.format(mCalendar.getTime()));
                callBack.loadCalendarMonth(Util.mMonthFormat.format(mCalendar.getTime()));
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DateModel dateModel = (DateModel) mAdapter.getItem(position);
                ScheduleDate scheduleDate = dateModel.getScheduleDate();
                Log.i(TAG,"scheduleDate:"+scheduleDate);
                // Days without a ScheduleDate are ignored, so only scheduled days reach the host.
                if(scheduleDate != null){
                    callBack.calendarItemClick(dateModel.getDate());
                }
            }
        });
    }

    /**
     * Needs mAdapter, which exists only after onCreateView has run init.
     */
    public void refreshDate(ArrayList<ScheduleDate> dateList) {
        mAdapter.refreshDate(mCalendar,dateList);
    }

    public interface CalendarFragmentCallBack{
        public void calendarItemClick(String date);
        public void loadCalendarMonth(String month);
    }

    /**
     * 点击标题栏弹出年月选择器
     */
    public void showMonthYearPickerDialog(MonthYearPickerFragment.MonthYearPickerCallBack monthYearPickerCallBack) {
        // Removes any earlier picker with the same tag in its own transaction before show adds the
        // new one, so two pickers are not stacked.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("MonthYearPickerDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        // Create and show the dialog.
        MonthYearPickerFragment newFragment = MonthYearPickerFragment.newInstance(monthYearPickerCallBack);
        newFragment.show(getFragmentManager(), "MonthYearPickerDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
