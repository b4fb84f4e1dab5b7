/*
 * Builds a month grid of DateModel cells for an AdapterView and paints each cell from a schedule
 * list. The constructor and refreshDate both pass a Calendar to init. init fills whole weeks with
 * leading, in-month and trailing cells, then puts the Calendar back on its original year, month
 * and day. getView matches each in-month cell's date string against mDateString, whose indices
 * line up with mDateList, and styles the cell as past, today or future. The ScheduleDate objects
 * in mDateList are changed during painting and attached to the cell models.
 */
package net.nordevex.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import net.nordevex.widget.R;
import net.nordevex.widget.model.DateModel;
import net.nordevex.widget.model.ScheduleDate;
import net.nordevex.widget.utils.Util;

public class CalendarAdapter extends BaseAdapter {
    private static final String TAG = "CalendarAdapter";

    /* 上下文对象 */
    Context mContext;

    /* 日期集合 */
    ArrayList<DateModel> mDateModelArrays;

    /* 后台数据源中的日期字符串集合 */
    ArrayList<String> mDateString;

    /* 对应当月的时间后台数据源 */
    ArrayList<ScheduleDate> mDateList;

    /* 日历格子总数 */
    private int mCount;

    /**
     * Date string from the constructor; a scheduled cell with this date is treated as reserved by
     * forcing its count to -2.
     */
    private String currentDate = "";

    /* 当前月 */
    String mCurrentMonth;

    /* 当前日 */
    String mCurrentDate;

    /* 白色的颜色值 */
    private final int mWhite;

    /* 黑色的颜色值 */
    private final int mBlack;

    /* 透明的颜色值 */
    private final int mTransparent;

    /**
     * 初始化日历的类
     * @param context 上下文对象
     * @param cal Calendar对象
     * @param list 时间集合数据
     */
    public CalendarAdapter(Context context, Calendar cal, ArrayList<ScheduleDate> list, String date) {
        mContext = context;
        currentDate = date;
        // A null list becomes empty, so init and the contains lookups in getView need no null
        // checks.
        mDateList = (list == null) ? new ArrayList<ScheduleDate>() : list;
        // Colours are resolved once here so getView does no resource lookups per cell.
        mWhite = mContext.getResources().getColor(R.color.white);
        mBlack = mContext.getResources().getColor(R.color.black);
        mTransparent = mContext.getResources().getColor(R.color.transparent);
        // Today's date and month strings are taken before init moves cal; refreshDate keeps these
        // constructor values.
        mCurrentDate = Util.mDateFormat.format(cal.getTime());
        mCurrentMonth = Util.mMonthFormat.format(cal.getTime());
        init(cal);
    }

    private void init(Calendar cal) {
        // mDateString mirrors mDateList index for index, so indexOf on it finds the matching
        // ScheduleDate; with duplicate dates the first one wins.
        mDateString = new ArrayList<>();
        for (ScheduleDate ds : mDateList) {
            mDateString.add(ds.getDate());
        }
        // 得到当前月的实际最大的天数，比方说（当前月数）4.30，得到30
        int daysOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 得到今年
        int year = cal.get(Calendar.YEAR);
        // 得到当前月
        int month = cal.get(Calendar.MONTH);
        // 得到当前的实际的日期
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // 向前回滚一个月，这里会产生上一个月中的某一天
        cal.add(Calendar.MONTH, -1);
        // 上个月共有多少天
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps within the same month to its last day, e.g. the 31st for
        // a 31-day month, without changing the month.
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        /*-------------------------------------------------------------*/
        //判断有多少为无效的日期。用于评断7的个数.
        int DAY_OF_WEEK = cal.get(Calendar.DAY_OF_WEEK);
        if (DAY_OF_WEEK == 7) {
            DAY_OF_WEEK = 0;
        } else {
            // The loop adds a day before each use, so stepping back DAY_OF_WEEK days lands the
            // first cell on the row's Sunday: a month ending Wednesday (4) moves back 4, and the
            // first cell is three days before that month's end.
            cal.add(Calendar.DAY_OF_MONTH, -DAY_OF_WEEK);
        }
        // 得到当前有多少格子
        mCount = daysOfMonth + DAY_OF_WEEK;
        // 如果刚好当月的天数不是每一个的周日的整数倍，所以要加上周几到周末的天数
        if (mCount % 7 != 0) {
            // Pads to whole weeks: 30 days plus 4 leading cells gives 34, and 7 - 34 % 7 = 1 more
            // makes 35 cells, five rows.
            mCount = mCount + (7 - mCount % 7);
        }

        mDateModelArrays = new ArrayList<>();
        int state;
        for (int i = 0; i < mCount; i++) {
            cal.add(Calendar.DATE, 1);
            // State -1 marks previous-month padding, 1 next-month padding and 0 days of the shown
            // month; getView hides both kinds of padding.
            if (i < DAY_OF_WEEK) {
                state = -1;
            } else if (i >= DAY_OF_WEEK + daysOfMonth) {
                state = 1;
            } else {
                state = 0;
            }
            mDateModelArrays.add(new DateModel(cal, state));
        }
        // Restores cal to the date read before the walk, so the caller's Calendar ends on the same
        // day it started.
        cal.set(year, month, day);
    }

    /**
     * 刷新日历数据
     * @param cal
     * @param list
     */
    public void refreshDate(Calendar cal, ArrayList<ScheduleDate> list) {
        mDateList = (list == null) ? new ArrayList<ScheduleDate>() : list;
        init(cal);
        // Makes the view query getCount and getView again against the rebuilt grid.
        notifyDataSetChanged();
    }

    public String getCurrentMonth() {
        return mCurrentMonth;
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
        if (convertView == null) {
            // A new cell is inflated once and keeps its ViewHolder as its tag, so recycled views
            // skip findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        DateModel dateModel = mDateModelArrays.get(position);

        holder.textTop.setText(dateModel.getStringDay());

        switch (dateModel.getMonthState()) {
            case -1:
            case 1:
                // Padding cells get a transparent background and day number and an empty subtitle,
                // which hides them in the grid.
                holder.item.setBackgroundColor(mTransparent);
                holder.textTop.setTextColor(mTransparent);
                holder.textBottom.setText("");
                break;
            case 0:
                // Dates are compared as strings with today's string: greater goes to operate as a
                // future day, equal to operateNew, smaller to close.
                int result = dateModel.getDate().compareTo(mCurrentDate);
                if (result > 0) {
                    operate(holder, dateModel);
                } else if (result == 0) {
                    operateNew(holder, dateModel);
                } else {
                    close(holder);
                }
                break;
        }
        return convertView;
    }

    /**
     * Styles today's cell. A scheduled date matching currentDate, or one already at -2, shows the
     * reserved label. Any other scheduled today shows the today label in fixed colours and gets a
     * new ScheduleDate with count 0. An unscheduled today gets black text on the error background.
     */
    private void operateNew(ViewHolder holder, DateModel dateModel) {
        holder.textTop.setTextColor(mWhite);
        holder.textBottom.setTextColor(mWhite);
        if (mDateString.contains(dateModel.getDate())) {
            // 当前时间值
            ScheduleDate current = mDateList.get(mDateString.indexOf(dateModel.getDate()));
            // 判断这个时间是不是当前日期
            if (currentDate.equals(dateModel.getDate())) {
                // This writes into the shared ScheduleDate, so the -2 stays for later getView
                // calls on the same list.
                current.setNum(-2);
            }
            // 判断是否已预约
            if (current.getNum() == -2) {
                holder.textBottom.setText("已约");
                holder.item.setBackgroundResource(R.drawable.date_special);
                dateModel.setScheduleDate(current);
            } else {
                holder.textTop.setTextColor(Color.parseColor("#E64B50"));
                holder.textBottom.setTextColor(Color.parseColor("#D04448"));
                holder.textBottom.setText("今天");
                holder.item.setBackgroundResource(R.drawable.date_current);
                dateModel.setScheduleDate(new ScheduleDate(mCurrentDate, 0));
            }
        } else {
            holder.textTop.setTextColor(mBlack);
            holder.textBottom.setText("");
            holder.item.setBackgroundResource(R.drawable.date_error);
        }
    }

    /**
     * Past days keep a black day number but hide the subtitle and background.
     */
    private void close(ViewHolder holder) {
        holder.textTop.setTextColor(mBlack);
        holder.item.setBackgroundColor(mTransparent);
        holder.textBottom.setTextColor(mTransparent);
        holder.textBottom.setText("");

    }

    private void operate(ViewHolder holder, DateModel dateModel) {
        holder.textTop.setTextColor(mWhite);
        holder.textBottom.setTextColor(mWhite);
        if (mDateString.contains(dateModel.getDate())) {
            // 当前时间值
            ScheduleDate current = mDateList.get(mDateString.indexOf(dateModel.getDate()));
            // 有剩余数量时转换为数字
            if (current.getShengyu() != null) {
                // The remaining-count string overwrites num on every paint; a non-numeric value
                // makes parseInt throw NumberFormatException.
                current.setNum(Integer.parseInt(current.getShengyu()));
            }
            // 判断这个时间是不是当前日期
            if (currentDate.equals(dateModel.getDate())) {
                current.setNum(-2);
            }
            // -1 and 0 both mean full and -2 means reserved. Any other value is a remaining count,
            // shown as the open label above 3 and as the number otherwise, e.g. 2 shows 余2. Only
            // reserved and open cells get the ScheduleDate attached to their model.
            if (current.getNum() == -1 || current.getNum() == 0) {
                holder.textBottom.setText("已满");
                holder.item.setBackgroundResource(R.drawable.date_default);
            } else if (current.getNum() == -2) {
                holder.textBottom.setText("已约");
                holder.item.setBackgroundResource(R.drawable.date_special);
                dateModel.setScheduleDate(current);
            } else {
                dateModel.setScheduleDate(current);
                holder.textBottom.setText(current.getNum() > 3 ? "可约" : "余" + current.getNum());
                holder.item.setBackgroundResource(R.drawable.date_selected);
            }
        } else {
            holder.textTop.setTextColor(mBlack);
            holder.textBottom.setText("");
            holder.item.setBackgroundResource(R.drawable.date_error);
        }
    }

    private class ViewHolder {
        TextView textTop;
        TextView textBottom;
        LinearLayout item;
        public ViewHolder(View view) {
            textTop = (TextView)view.findViewById(R.id.text_top);
            textBottom = (TextView)view.findViewById(R.id.text_bottom);
            item = (LinearLayout) view.findViewById(R.id.item);
        }
    }
}
