/*
 * Carries a paged list of messages and a list of Terms entries, plus a result code, a message and
 * three float ratios. Lists come back as a new empty ArrayList when null and strings as an empty
 * string, so callers can iterate without null checks; getPageDefault alone can return null.
 * Message links to an order through objectid and a HomeBean.Goods item.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageBean implements Serializable {
    private PageDefault pagedefault;
    private ArrayList<Message> messages;
    private ArrayList<Terms> terms;
    private int result_count;
    private int code;
    private String message;
    private float tuozhan;//拓展补贴比例
    private float fuwu;//服务补贴比例
    private float tuiguang;//推广补助比例

    public int getResult_count() {
        return result_count;
    }

    public PageDefault getPageDefault() {
        return pagedefault;
    }

    /**
     * A null list gives a new empty list on each call, so changes made to it are not stored back.
     */
    public ArrayList<Message> getMessages() {
        return messages == null ? new ArrayList<Message>() : messages;
    }

    public ArrayList<Terms> getTerms() {
        return terms == null ? new ArrayList<Terms>() : terms;
    }


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }


    /**
     * The three ratios are plain floats and read 0.0 when absent; a primitive cannot be null, so
     * no null check is needed.
     */
    public float getTuozhan() {
        return tuozhan;
    }

    public float getFuwu() {
        return fuwu;
    }

    public float getTuiguang() {
        return tuiguang;
    }

    public static class Message implements Serializable {
        private String messageid;
        private String messagecontent;
        private String messagestatus;
        private int messagetype;
        private int orderstatus;//订单信息 0 待付款 1-待受理 2-进行中 3-已评价 4-交易关闭 5-待评价 6-申请退货 7-退货完毕
        private String createtime;
        private String objectid;//订单id
        private HomeBean.Goods good;//订单信息
        private String sendtime;

        public String getObjectid() {
            return objectid == null ? "" : objectid;
        }

        public String getSendtime() {
            return sendtime == null ? "" : sendtime;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        /**
         * Returns the same createtime value as getCreatetime below; both give an empty string when
         * it is null.
         */
        public String getCreateime() {
            return createtime == null ? "" : createtime;
        }


        public String getMessageid() {
            return messageid == null ? "" : messageid;
        }

        public String getMessagecontent() {
            return messagecontent == null ? "" : messagecontent;
        }

        public String getMessagestatus() {
            return messagestatus == null ? "" : messagestatus;
        }

        public int getMessagetype() {
            return messagetype;
        }

        public String getCreatetime() {
            return createtime == null ? "" : createtime;
        }

        /**
         * Can return null, unlike the string getters of this class.
         */
        public HomeBean.Goods getGood() {
            return good;
        }
    }

    /**
     * isqualifieddealer is returned as a raw int and is 0 by default.
     */
    public static class Terms implements Serializable {
        private int isqualifieddealer;
        private String relationname;
        private String truename;

        public int getIsqualifieddealer() {
            return isqualifieddealer;
        }

        public String getRelationname() {
            return relationname == null ? "" : relationname;
        }

        public String getTruename() {
            return truename == null ? "" : truename;
        }
    }
}
