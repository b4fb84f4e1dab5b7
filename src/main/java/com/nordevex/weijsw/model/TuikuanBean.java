/*
 * Wraps a result with code and message, account details, a total and an id, one nested Data record
 * and a list of MyImg entries. Getters replace null strings with "" and a null imgs list with a
 * fresh empty list, while data may be null. imgs is the only outer field with a setter. MyImg is
 * built and edited directly through its constructor and setters, so image entries can be created
 * and changed in code.
 */
package com.nordevex.weijsw.model;

import java.util.ArrayList;

public class TuikuanBean {
    private String ali_count;
    private String name;
    private String account;
    private String totalwealth;
    private int code;
    private String message;
    private String refundid;
    private Data data;
    private ArrayList<MyImg> imgs;

    public String getAli_count() {
        return ali_count == null ? "" : ali_count;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getTotalwealth() {
        return totalwealth == null ? "" : totalwealth;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public Data getData() {
        return data;
    }

    public String getRefundid() {
        return refundid == null ? "" : refundid;
    }

    /**
     * code is a primitive int, so it reads 0 when never assigned.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public ArrayList<MyImg> getImgs() {
        // A null imgs gives a new list on every call, so adding to that result stores nothing
        // until setImgs is called.
        return imgs == null ? new ArrayList<MyImg>() : imgs;
    }

    public void setImgs(ArrayList<MyImg> imgs) {
        this.imgs = imgs;
    }

    /**
     * Each getter here only reads. String fields fall back to "", goods falls back to a new empty
     * list, and refundstatus reads 0 when never assigned.
     */
    public static class Data {
        private String refundid;// 退款编号
        private String orderpayfor;// 此退款的主账号
        private String business_memo;// 最终审批意见
        private String orderid;// 订单id
        private String refundprice;// 退款金额
        private String[] refundphotoes;// 退款图片 数组
        private String refundmemo;// 退款说明
        private String refundtime;// 纪录退款的时间
        private int refundstatus;
        private String updatetime;// 纪录更新的时间
        //订单goods对象
        private ArrayList<HomeBean.Goods> goods;
        private String goodnums;// 订单goods数量

        public String getGoodnums() {
            return goodnums == null ? "" : goodnums;
        }

        public String getBusiness_memo() {
            return business_memo == null ? "" : business_memo;
        }


        public String getOrderpayfor() {
            return orderpayfor == null ? "" : orderpayfor;
        }

        public String getRefundid() {
            return refundid == null ? "" : refundid;
        }

        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getRefundprice() {
            return refundprice == null ? "" : refundprice;
        }

        public String getRefundmemo() {
            return refundmemo == null ? "" : refundmemo;
        }

        public String[] getRefundphotoes() {
            // Unlike the other getters, this returns the array as stored with no fallback, so it
            // may be null and callers must check before iterating.
            return refundphotoes;
        }

        public String getRefundtime() {
            return refundtime == null ? "" : refundtime;
        }

        public int getRefundstatus() {
            return refundstatus;
        }

        public String getUpdatetime() {
            return updatetime == null ? "" : updatetime;
        }

        public ArrayList<HomeBean.Goods> getGoods() {
            return goods == null ? new ArrayList<HomeBean.Goods>() : goods;
        }
    }

    public static class MyImg {
        private String imgurl;
        private String baseurl;

        /**
         * Either argument may be null, and the matching getter then reports an empty string.
         */
        public MyImg(String imgurl, String baseurl) {
            this.imgurl = imgurl;
            this.baseurl = baseurl;
        }

        public String getBaseurl() {
            return baseurl == null ? "" : baseurl;
        }

        public void setBaseurl(String baseurl) {
            this.baseurl = baseurl;
        }

        public String getImgurl() {
            return imgurl == null ? "" : imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
