/*
 * Wraps a notice reply: a code, a message, an ishave flag, a Notice list and a single Notice
 * detail. Notice maps to ORMLite table notice, where each of its six fields is a column and id is
 * the primary key.
 */
package com.nordevex.weijsw.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

public class Notices {

    /**提示信息*/
    private String message;
    /**是否有消息*/
    int ishave;
    /**通知列表*/
    private ArrayList<Notice> list;

    private Notice detail;
    /**代码*/
    private int code;

    public int getIshave() {
        return ishave;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null list is replaced by a stored empty list, so this never returns null.
     */
    public ArrayList<Notice> getList() {
        if (list == null)
            list = new ArrayList<Notice>();
        return list;
    }

    public void setList(ArrayList<Notice> list) {
        this.list = list;
    }

    public Notice getDetail() {
        return detail;
    }

    @DatabaseTable(tableName = "notice")
    public static class Notice implements Serializable {

        @DatabaseField(id = true)
        private int id;
        @DatabaseField
        private String content;
        @DatabaseField
        private String createtime;
        @DatabaseField
        private String sendername;
        @DatabaseField
        private String department_name;
        @DatabaseField
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            // A null content is returned as "".
            return content == null ? "" : content;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Returns a fixed default name when sendername is null or empty, while the column holds
         * the raw value.
         */
        public String getSendername() {
            return sendername == null || sendername.isEmpty() ? "管理员" : sendername;
        }

        public String getDepartment_name() {
            return department_name;
        }
    }
}
