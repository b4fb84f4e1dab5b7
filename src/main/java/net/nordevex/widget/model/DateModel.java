/*
 * Holds one calendar day as a yyyy-MM-dd string and its day of month, plus a month-state value
 * supplied by the caller. An optional schedule entry can be attached after construction.
 */
package net.nordevex.widget.model;

import java.util.Calendar;

import net.nordevex.widget.utils.Util;

public class DateModel {

    String date;

    int day;
    int monthState;

    ScheduleDate scheduleDate;

    public DateModel(Calendar calendar, int monthState) {
        // Formats with the shared static formatter in Util.
        this.date = Util.mDateFormat.format(calendar.getTime());
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.monthState = monthState;
    }

    public String getDate() {
        return date;
    }

    public String getStringDay(){
        // Pads single digits with a leading zero: day 7 gives "07", while day 15 gives "15".
        return day < 10 ? "0" + day : "" + day;
    }

    public int getMonthState() {
        return monthState;
    }

    public ScheduleDate getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(ScheduleDate scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

}
