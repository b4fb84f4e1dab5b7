/*
 * Holds an order-detail response: a Data record with the order's prices, status, receiver, courier
 * and goods, plus an image list and the fields dianji, select, type and name, which have setters
 * and can change after loading. Data and Ems have only getters, while ImgList and the outer class
 * expose setters. Strings fall back to an empty string and lists to a new empty ArrayList, but
 * Data, Ems and the Double prices have no fallback and can be null.
 */
package com.nordevex.weijsw.model;

import java.util.ArrayList;

public class OrderBean {

    private Data data;
    private int code;
    private String message;
    private ArrayList<ImgList> imgs;
    private boolean dianji;
    private boolean select;
    private int type;
    private String name;

    /**
     * Can return null, so callers check it before reading order fields.
     */
    public Data getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * A null imgs gives a new empty list that is not stored; setImgs is the way to keep a list.
     */
    public ArrayList<ImgList> getImgs() {
        return imgs == null ? new ArrayList<ImgList>() : imgs;
    }

    public void setImgs(ArrayList<ImgList> imgs) {
        this.imgs = imgs;
    }

    /**
     * dianji and select are plain booleans and read false until set.
     */
    public boolean isDianji() {
        return dianji;
    }

    public void setDianji(boolean dianji) {
        this.dianji = dianji;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * One tracking entry; every field is a String and each getter turns null into an empty string.
     */
    public static class Ems {
        private String time;
        private String context;
        private String ftime;
        private String areaname;//地区名字
        private String areacode;
        private String status;

        public String getTime() {
            return time == null ? "" : time;
        }

        public String getContext() {
            return context == null ? "" : context;
        }

        public String getFtime() {
            return ftime == null ? "" : ftime;
        }

        public String getAreacode() {
            return areacode == null ? "" : areacode;
        }

        public String getAreaname() {
            return areaname == null ? "" : areaname;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }
    }


    /**
     * Order detail record: text fields fall back to an empty string, ints and the float freight
     * default to 0, and the Double prices stay null when absent.
     */
    public static class Data {
        private String booktime;//预约时间
        private String orderid;
        private String couponmoney;//代金卷优惠额
        private String coupontitle;//代金卷名称
        private String ordernumber;
        private String createtime;
        private String paytime;//支付时间
        private String emsnumber;
        private String sendtime;//发货时间
        private int orderstatus;//0 待付款 1-待受理 2-进行中 3-已评价 4-交易关闭 5-待评价/拒单 6-申请退货 7-退货完毕
        private String ordertotalprice;//订单总额
        /**
         * Stored as an int code, unlike payby in MyOrderBean.Order, which is a String.
         */
        private int payby;//支付方式-1微信,-2支付宝,-3银联,-4币支付,-5积分,-6余额,-7货到付款,-8混合支付
        private String status;
        private int isexport;//是否发货  0/1
        private String receiver_name;
        private String receiver_phone;
        private String receiver_address;
        private String receiver_descr;
        private String emsid;//物流公司id
        private String emsname;//物流公司
        /**
         * These four are boxed Doubles, so their getters can return null; unboxing one to double
         * without a check throws NullPointerException.
         */
        private Double orderprice;//商品原总额
        private Double orderpayfor;//订单付款价
        private Double discountprice;//折扣价
        private Double orderdiscount;//订单优惠的总额
        private int isallowrefund;//是否被拒绝退货
        private int refundorderstatus;//0其它,1等待买家发货,2-退货确认[受理],3-退货完毕,4-退货失败
        private float freight;//运费
        private Ems ems;
        private ArrayList<HomeBean.Goods> goods;


        public String getCoupontitle() {
            return coupontitle == null ? "" : coupontitle;
        }

        public Double getDiscountprice() {
            return discountprice;
        }

        public String getCouponmoney() {
            return couponmoney == null ? "" : couponmoney;
        }

        /**
         * Returns null when no tracking entry is present.
         */
        public Ems getEms() {
            return ems;
        }

        public int getIsallowrefund() {
            return isallowrefund;
        }

        public int getIsexport() {
            return isexport;
        }

        public int getRefundorderstatus() {
            return refundorderstatus;
        }

        public String getPaytime() {
            return paytime == null ? "" : paytime;
        }

        public String getSendtime() {
            return sendtime == null ? "" : sendtime;
        }

        public String getBooktime() {
            return booktime == null ? "" : booktime;
        }

        public Double getOrderdiscount() {
            return orderdiscount;
        }


        public Double getOrderprice() {
            return orderprice;
        }

        public Double getOrderpayfor() {
            return orderpayfor;
        }

        /**
         * A primitive float, so a missing freight reads as 0.0 rather than null.
         */
        public float getFreight() {
            return freight;
        }

        public int getPayby() {
            return payby;
        }

        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getOrdernumber() {
            return ordernumber == null ? "" : ordernumber;
        }

        public String getCreatetime() {
            return createtime == null ? "" : createtime;
        }

        /**
         * Unlike MyOrderBean.Order, this status is a primitive int, so a missing value reads as 0
         * and cannot be told apart from a real status 0.
         */
        public int getOrderstatus() {
            return orderstatus;
        }

        public String getEmsid() {
            return emsid == null ? "" : emsid;
        }

        public String getEmsname() {
            return emsname == null ? "" : emsname;
        }


        public String getEmsnumber() {
            return emsnumber == null ? "" : emsnumber;
        }


        public String getReceiver_name() {
            return receiver_name == null ? "" : receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone == null ? "" : receiver_phone;
        }

        public String getReceiver_address() {
            return receiver_address == null ? "" : receiver_address;
        }

        public String getReceiver_descr() {
            return receiver_descr == null ? "" : receiver_descr;
        }

        public String getOrdertotalprice() {
            return ordertotalprice == null ? "" : ordertotalprice;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }


        /**
         * A null goods list gives a new empty list on each call that is not stored back.
         */
        public ArrayList<HomeBean.Goods> getGoods() {
            return goods == null ? new ArrayList<HomeBean.Goods>() : goods;
        }
    }


    /**
     * One image URL; it has a setter, so lists of it can be built in code and passed to setImgs.
     */
    public static class ImgList {
        private String url;

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
