/*
 * Mutable event payload carrying a tab position, a list position, an end flag, and a selected id
 * and name. The constructor sets all five fields at once, and each field has a setter, so a
 * receiver can change an instance after it is posted. The two string getters return an empty
 * string for null; the int getters return the stored value as is.
 */
package com.nordevex.weijsw.model;

public class MyEventBus {
    private int tab_position;
    private int rec_position;//1 拒单2 删除
    private int is_end;//1最后一个 0非 -1初始化
    private String cuurent_select_id;
    private String current_name;


    /**
     * Arguments are stored as given; nothing is validated.
     */
    public MyEventBus(int tab_position, int rec_position, int is_end, String cuurent_select_id, String current_name) {
        this.tab_position = tab_position;
        this.rec_position = rec_position;
        this.is_end = is_end;
        this.cuurent_select_id = cuurent_select_id;
        this.current_name = current_name;
    }

    public String getCurrent_name() {
        return current_name == null ? "" : current_name;
    }

    public void setCurrent_name(String current_name) {
        this.current_name = current_name;
    }

    public String getCuurent_select_id() {
        return cuurent_select_id == null ? "" : cuurent_select_id;
    }

    public void setCuurent_select_id(String cuurent_select_id) {
        this.cuurent_select_id = cuurent_select_id;
    }

    public int getTab_position() {
        return tab_position;
    }

    public void setTab_position(int tab_position) {
        this.tab_position = tab_position;
    }

    public int getRec_position() {
        return rec_position;
    }

    public void setRec_position(int rec_position) {
        this.rec_position = rec_position;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }
}
