/*
 * Wraps a message reply: a code, a message, a list of Message items and a single Message detail.
 * Message is also an ORMLite entity mapped to table message, but only fields marked @DatabaseField
 * are stored there. The other fields exist only in memory, so they come back null or 0 after a
 * save and load through the database. Some getters replace null with "" or with a fixed default
 * sender name.
 */
package com.nordevex.weijsw.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

public class Messages {

    /**服务器提示码*/
    private int code;
    /**提示信息*/
    private String message;
    /**消息列表*/
    private ArrayList<Message> list;
    /**消息详情*/
    Message detail;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Lazily creates and stores an empty list the first time list is null, so the caller always
     * receives a non-null list that this object keeps.
     */
    public ArrayList<Message> getList() {

        if (list == null)
            list = new ArrayList<Message>();
        return list;
    }

    public Message getDetail() {
        return detail;
    }

    public void setList(ArrayList<Message> list) {
        this.list = list;
    }

    @DatabaseTable(tableName = "message")
    public static class Message implements Serializable {

        /**
         * id=true makes the int id the primary key, so rows are matched by id, not by messageid.
         */
        @DatabaseField(id = true)
        private int id;
        @DatabaseField
        private String messageid;
        private String noticeid;
        private String senderid;
        /**
         * 内容
         */
        @DatabaseField
        private String content;
        /**
         * 时间
         */
        @DatabaseField
        private String createtime;
        @DatabaseField
        private String title;
        /**
         * 分店id
         */
        private String shopid;
        /**
         * 发送者名字
         */
        @DatabaseField
        private String sendername;
        /**
         * 是否读过
         */
        private String isread;
        /**
         * 接收者姓名
         */
        private String receivename;
        /**
         * 接收者id
         */
        private String receiveid;
        /**
         * 群id
         */
        @DatabaseField
        private String groupid;

        /**
         * Prints every field, including those the table does not store, which helps when comparing
         * a loaded message with its in-memory version.
         */
        @Override
        public String toString() {
            return "Message{" +
                    "id=" + id +
                    ", messageid='" + messageid + '\'' +
                    ", noticeid='" + noticeid + '\'' +
                    ", senderid='" + senderid + '\'' +
                    ", content='" + content + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", title='" + title + '\'' +
                    ", shopid='" + shopid + '\'' +
                    ", sendername='" + sendername + '\'' +
                    ", isread='" + isread + '\'' +
                    ", receivename='" + receivename + '\'' +
                    ", receiveid='" + receiveid + '\'' +
                    ", groupid='" + groupid + '\'' +
                    ", issystem='" + issystem + '\'' +
                    ", messagetype=" + messagetype +
                    ", orderpayforkey='" + orderpayforkey + '\'' +
                    ", senderdepartmentname='" + senderdepartmentname + '\'' +
                    ", receivedepartmentname='" + receivedepartmentname + '\'' +
                    '}';
        }

        /**
         * 是不是系统消息
         */
        private String issystem;
        /**
         * 消息类型
         */
        @DatabaseField
        private int messagetype;
        /**
         * 支付方式
         */
        @DatabaseField
        private String orderpayforkey;
        /**
         * 发送者和接收者的部门名称
         */
        private String senderdepartmentname;
        private String receivedepartmentname;
        /**跳转部分*/
        String action;
        /**
         * action, type and remarktype are not stored, and only action has a setter in this class.
         */
        int type;
        int remarktype;

        public void setAction(String action) {
            this.action = action;
        }

        public int getType() {
            return type;
        }

        public int getRemarktype() {
            return remarktype;
        }

        /**
         * A null action is returned as "", so callers can test it for emptiness without a null
         * check.
         */
        public String getAction() {
            return action == null ? "" : action;
        }

        public int getId() {
            return id;
        }

        public String getMessageid() {
            return messageid;
        }

        public String getNoticeid() {
            return noticeid;
        }

        public String getSenderid() {
            return senderid;
        }

        /**
         * A null content is returned as "".
         */
        public String getContent() {
            return content == null ? "" : content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getTitle() {
            return title;
        }

        public String getShopid() {
            return shopid;
        }

        /**
         * Returns a fixed default name when sendername is null or empty. The stored column keeps
         * the raw value, so two readings can differ.
         */
        public String getSendername() {
            return sendername == null || sendername.isEmpty() ? "管理员" : sendername;
        }

        public String getIsread() {
            return isread;
        }

        public String getReceivename() {
            return receivename;
        }

        public String getReceiveid() {
            return receiveid;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getIssystem() {
            return issystem;
        }

        public int getMessagetype() {
            return messagetype;
        }

        public String getOrderpayforkey() {
            return orderpayforkey;
        }

        public String getSenderdepartmentname() {
            return senderdepartmentname;
        }

        public String getReceivedepartmentname() {
            return receivedepartmentname;
        }
    }
}
