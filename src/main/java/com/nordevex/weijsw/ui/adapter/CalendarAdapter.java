/*
 * Builds a calendar grid of one month in weeks starting on Sunday, and styles each day cell from a
 * list of ScheduleDate booking entries. init moves the given Calendar to the day before the first
 * cell and walks forward one day per cell. For each cell it stores a DateModel flagged -1, 0 or 1
 * for previous, current or next month, then puts the Calendar back on its starting date. getView
 * shows only days of the current month: later days take their booking state from operate, today
 * from operateNew, and earlier days are blanked by close. refreshDate reruns init for another
 * month and list.
 */
package com.nordevex.weijsw.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;

import java.util.ArrayList;
import java.util.Calendar;

import net.nordevex.widget.model.DateModel;
import net.nordevex.widget.model.ScheduleDate;
import net.nordevex.widget.utils.Util;

public class CalendarAdapter extends android.widget.BaseAdapter {

    private static final String TAG = CalendarAdapter.class.getSimpleName();

    /**
     * White, black and transparent as resolved ARGB values, fetched once in the constructor.
     */
    private final int mWhite;

    private final int mBlack;
    private final int mTransparent;

    Context mContext;

    /**
     * Booking entries; the constructor and refreshDate replace a null list with an empty one.
     */
    ArrayList<ScheduleDate> mDateList ;

    /**
     * Dates of mDateList in the same order, so indexOf on a date gives the position of its entry
     * in mDateList; init rebuilds it on every call.
     */
    ArrayList<String> mDateString;
    //一个月中的日期
    ArrayList<DateModel> mDateModelArrays;

    /**
     * Number of cells: the month's days plus the leading previous-month days, rounded up to whole
     * weeks.
     */
    private int mCount;

    /**
     * Today's date and month are formatted from the constructor's Calendar. refreshDate does not
     * update them, so the today and past checks keep using that date.
     */
    String mCurrentDate ;
    String mCurrentMonth;

    public CalendarAdapter(Context context, Calendar c, ArrayList<ScheduleDate>  dateList) {
        this.mContext = context;
        this.mDateList = dateList==null ? new ArrayList<ScheduleDate>() : dateList ;
        this.mWhite = mContext.getResources().getColor(R.color.white);
        this.mBlack = mContext.getResources().getColor(R.color.black);
        this.mTransparent = mContext.getResources().getColor(R.color.transparent);
        this.mCurrentDate = Util.mDateFormat.format(c.getTime());//当前日期
        this.mCurrentMonth = Util.mMonthFormat.format(c.getTime());
        init(c);
    }

    private void init(Calendar c) {
        mDateString = new ArrayList<String>() ;
        for (ScheduleDate model : mDateList) {
            mDateString.add(model.getDate());
        }
        // The month length must be read before c is moved to the previous month.
        int daysOfMonth = c.getActualMaximum(Calendar.DATE);// 所在月的天数
        System.out.println("daysOfMonth===" + daysOfMonth);
        int year = c.get(c.YEAR);
        int month = c.get(c.MONTH);
        // The starting date is saved so the last line of init can put c back after the walk.
        int day = c.get(c.DATE);
        System.out.println("year===" + year);
        System.out.println("month===" + month);
        System.out.println("day===" + day);
        // Go back a month, to its 1st, then roll the day by -1. roll wraps within the month
        // without changing the month, so c lands on the previous month's last day.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);// 设置为上个月1号
        c.roll(Calendar.DATE, -1);// 上个月的最后一天
        // Calendar numbers Sunday 1 through Saturday 7. If the previous month ended on a Saturday,
        // the current month starts on Sunday and needs no leading cells.
        int DAY_OF_WEEK = c.get(Calendar.DAY_OF_WEEK); // 1==星期天， 2星期一， 3星期二。。。。。。
        if (DAY_OF_WEEK == 7) { // 转为0===星期日开始
            DAY_OF_WEEK = 0;
        } else {
            // Otherwise the weekday number equals the count of leading cells, and c steps back
            // that many days so the loop's first +1 lands on Sunday. E.g. a previous month ending
            // Wednesday (4): c moves back 4 to Saturday, cells 0-3 are Sunday to Wednesday, and
            // cell 4 is the 1st.
            c.add(Calendar.DATE, -DAY_OF_WEEK);
        }
        // E.g. 30 days with 6 leading cells gives 36, padded by 6 to 42 cells (six weeks); 28 days
        // with 0 leading cells stays at 28.
        int countNumber = daysOfMonth + DAY_OF_WEEK;
        if (countNumber % 7 != 0) {
            countNumber += (7 - countNumber % 7);
        }
        mCount = countNumber;
        System.out.println("mCount==" + mCount);
        mDateModelArrays = new ArrayList<DateModel>();
        for (int i = 0; i < mCount; i++) {
            int monthState = 0;
            // Advancing before storing makes cell i the date i+1 days after the starting position.
            c.add(Calendar.DATE, 1);
            // Cells before the 1st get -1, cells past the month's last day get 1, and the rest
            // keep 0.
            if (i < DAY_OF_WEEK) {
                monthState = -1;// 上一个月
            } else if (i >= (DAY_OF_WEEK + daysOfMonth)) {
                monthState = 1;// 下一个月
            }
            mDateModelArrays.add(new DateModel(c, monthState));
        }
        // Restores year, month and day on the caller's Calendar, which the walk above moved.
        c.set(year, month, day);
    }

    /**
     * Rebuilds the grid and the date index for the given month, while mCurrentDate and
     * mCurrentMonth keep their constructor values.
     */
    public void refreshDate(Calendar calendar, ArrayList<ScheduleDate> dateList) {
        this.mDateList = dateList==null ? new ArrayList<ScheduleDate>() : dateList ;
        init(calendar);
        notifyDataSetChanged();
    }

    /**
     * Returns the month formatted in the constructor, not the month last passed to refreshDate.
     */
    public String getCurrentMonth(){
        return mCurrentMonth ;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return mDateModelArrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled views carry their holder as a tag, so inflation and view lookups happen only
        // for new cells.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item_one, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DateModel dateModel = mDateModelArrays.get(position);
        holder.textTop.setText(dateModel.getStringDay());
        int monthResult = dateModel.getMonthState();
        switch (monthResult) {
            case 0://当月
                // Dates are compared as the strings formatted by Util.mDateFormat, character by
                // character.
                int dayResult = dateModel.getDate().compareTo(mCurrentDate);
                if (dayResult > 0) {
                    //表示未到选中时间
                    operate(holder, dateModel);
                } else if (dayResult == 0) {
                    operateNew(holder, dateModel);
                } else {
                    close(holder);
                }
                break;

            // Days outside the month still fill their grid cells but are hidden behind transparent
            // text and background.
            case -1://上月
            case 1://下月
                holder.item.setBackgroundColor(mTransparent);
                holder.textTop.setTextColor(mTransparent);
                holder.textBottom.setText("");
                holder.textBottomNumber.setText("");
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        TextView textTop;
        TextView textBottom;
        LinearLayout item;
        TextView textBottomNumber ;

        public ViewHolder(View view) {
            this.textTop = (TextView) view.findViewById(R.id.text_top);
            this.textBottom = (TextView) view.findViewById(R.id.text_bottom);
            this.item = (LinearLayout) view.findViewById(R.id.item);
            this.textBottomNumber=(TextView)view.findViewById(R.id.text_bottom_number);
        }
    }

    /**
     * Past days: black day number, no background and no booking text.
     */
    private void close(ViewHolder holder) {

        holder.textTop.setTextColor(mBlack);
        holder.item.setBackgroundColor(mTransparent);
        holder.textBottom.setTextColor(mTransparent);
        holder.textBottom.setText("");
        holder.textBottomNumber.setText("");
    }


    /**
     * Future days. A name of "已满" or "已约" shows that word; any other entry shows its num over its
     * total, e.g. num 3 and total 10 give "3" and "/10". Booked and open entries are attached to
     * the DateModel, but a "已满" entry is not. A date with no entry gets black text and the
     * date_error background.
     */
    private void operate(ViewHolder holder, DateModel dateModel) {

        holder.textTop.setTextColor(mWhite);
        holder.textBottom.setTextColor(mWhite);

        if (mDateString.contains(dateModel.getDate())) {
            // indexOf returns the first match, so if a date appears twice only the earlier entry
            // is used.
            ScheduleDate model = mDateList.get(mDateString.indexOf(dateModel.getDate()));
            if ("已满".equals(model.getName())) {
                holder.textBottom.setText("已满");
                holder.textBottomNumber.setVisibility(View.GONE);
                holder.item.setBackgroundResource(R.drawable.date_default_one);//已满订单
            } else if ("已约".equals(model.getName())) {
                holder.textBottom.setText("已约");
                holder.item.setBackgroundResource(R.drawable.date_special_one);//已约
                dateModel.setScheduleDate(model);
                holder.textBottomNumber.setVisibility(View.GONE);
            } else {
                dateModel.setScheduleDate(model);
                holder.textBottomNumber.setVisibility(View.VISIBLE);
                holder.textBottomNumber.setText(String.valueOf(model.getNum()));//已预约
                holder.textBottom.setText(String.valueOf("/" +  model.getTotal()));
                holder.item.setBackgroundResource(R.drawable.date_selected_one);//可预约

            }
        } else {//接口未返回日期
            holder.textTop.setTextColor(mBlack);
            holder.textBottom.setText("");
            holder.textBottomNumber.setVisibility(View.GONE);
            holder.textBottomNumber.setText("");
            holder.item.setBackgroundResource(R.drawable.date_error);
        }
    }


    /**
     * Today. A "已约" entry is shown as it is for a future day. Any other entry, "已满" included,
     * shows "今天" in red and attaches a new ScheduleDate for today with 0 instead of the looked-up
     * entry. No entry gives the same black date_error cell as operate.
     */
    private void operateNew(ViewHolder holder, DateModel dateModel) {

        holder.textTop.setTextColor(mWhite);
        holder.textBottom.setTextColor(mWhite);

        if (mDateString.contains(dateModel.getDate())) {
            ScheduleDate model = mDateList.get(mDateString.indexOf(dateModel.getDate()));
            if ("已约".equals(model.getName())) {
                holder.textBottom.setText("已约");
                holder.item.setBackgroundResource(R.drawable.date_special_one);//已约
                dateModel.setScheduleDate(model);
                holder.textBottomNumber.setVisibility(View.GONE);
            } else {
                holder.textTop.setTextColor(Color.parseColor("#E64B50"));
                holder.textBottom.setTextColor(Color.parseColor("#D04448"));
                holder.textBottom.setText("今天");
                holder.item.setBackgroundResource(R.drawable.date_current_one);//今天
                holder.textBottomNumber.setText("");
                holder.textBottomNumber.setVisibility(View.GONE);
                dateModel.setScheduleDate(new ScheduleDate(mCurrentDate,0));
            }
        } else {//接口未返回日期
            holder.textTop.setTextColor(mBlack);
            holder.textBottom.setText("");
            holder.textBottomNumber.setVisibility(View.GONE);
            holder.textBottomNumber.setText("");
            holder.item.setBackgroundResource(R.drawable.date_error);
        }
    }
}
