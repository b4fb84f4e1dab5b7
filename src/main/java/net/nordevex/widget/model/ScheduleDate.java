/*
 * Serializable schedule entry keyed by a date string, with a count, a total and a name. Only num
 * has a setter, so the other fields are fixed once a constructor runs.
 */
package net.nordevex.widget.model;

import java.io.Serializable;

public class ScheduleDate implements Serializable {

    String date;
    String shengyu;

    int num;
    int total;
    String name;

    /**
     * Leaves every field at its default: null strings and zero counts.
     */
    public ScheduleDate(){}

    /**
     * total stays 0 and name stays null.
     */
    public ScheduleDate(String date,int num){
        this.date = date;
        this.num = num;
    }

    public ScheduleDate(String date,int num,int total,String name){
        this.date = date;
        this.num = num;
        this.total = total;
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public String getShengyu() {
        return shengyu;
    }

    public int getNum() {
        return num;
    }

    public int getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Shows only date and num, not total or name.
        return "ScheduleDate{" +
                "date='" + date + '\'' +
                ", num=" + num +
                '}';
    }

    public void setNum(int num) {
        this.num = num;
    }
}
