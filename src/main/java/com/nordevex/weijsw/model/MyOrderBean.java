/*
 * Holds a list-style response with paged orders in data and three Points lists for points, wealth
 * and cash logs, along with point totals, flags, a wealth total, a code and a message. Every list
 * getter returns a new empty ArrayList when its field is null, and string getters return an empty
 * string, except getTotalwealth, which returns "0.00". Order wraps one order with its goods; its
 * getType derives a type from the goods count and stores it. Points is a flat record of strings
 * shared by all three log lists.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrderBean {
    /**
     * Point totals are ints here, unlike MallBean, where the total is a String.
     */
    private int totalpoints;
    private int totalpoints_history;//累计积分
    private PageDefault pagedefault;
    private int result_count;
    private int code;
    private int istrue;
    private int isdealer;
    private String message;
    private ArrayList<Order> data;
    private ArrayList<Points> points;
    private String totalwealth;
    private ArrayList<Points> wealth;
    private ArrayList<Points> cashlog;

    public int getIstrue() {
        return istrue;
    }

    public int getIsdealer() {
        return isdealer;
    }

    /**
     * getCashlog, getWealth and getPoints all return the same Points type, so one row class serves
     * three lists; a null field gives a fresh empty list that is not stored.
     */
    public ArrayList<Points> getCashlog() {
        return cashlog == null ? new ArrayList<Points>() : cashlog;
    }

    public ArrayList<Points> getWealth() {
        return wealth == null ? new ArrayList<Points>() : wealth;
    }

    /**
     * Defaults to "0.00" rather than an empty string, so a missing total still reads as a number
     * with two decimals.
     */
    public String getTotalwealth() {
        return totalwealth == null ? "0.00" : totalwealth;
    }

    public ArrayList<Points> getPoints() {
        return points == null ? new ArrayList<Points>() : points;
    }

    public int getTotalpoints_history() {
        return totalpoints_history;
    }

    public int getTotalpoints() {
        return totalpoints;
    }

    /**
     * Can return null; it is the one object getter here with no fallback.
     */
    public PageDefault getPagedefault() {
        return pagedefault;
    }

    public int getResult_count() {
        return result_count;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }


    public ArrayList<Order> getData() {
        return data == null ? new ArrayList<Order>() : data;
    }

    /**
     * One order row. Unlike the outer class, it has setters for its fields, so it can also be
     * built or edited in code.
     */
    public static class Order implements Serializable {
        private String orderid;
        private String ordernumber;
        private String ordertype;
        private String createtime;
        /**
         * Kept as a boxed Integer, so getOrderstatus can return null; comparing it with == or
         * unboxing it needs a null check first.
         */
        private Integer orderstatus;//0 待付款 1-待受理 2-进行中 3-已评价 4-交易关闭 5-待评价/拒单 6-申请退货 7-退货完毕
        private String orderprice;//订单总额
        private String orderpayfor;
        private String payby;//支付方式
        private int status;//是否为重写下单 0否，1是
        private int istui;//是否申请退货 1是 0否
        private int isexpired;//是否过期订单
        private int refundorderstatus;//退货状态
        private int isallowrefund;//是否允许退货
        private int type;
        /**
         * Public and also set through setGood; reading through getGood turns null into an empty
         * list.
         */
        public ArrayList<HomeBean.Goods> good;//商品

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setOrderstatus(Integer orderstatus) {
            this.orderstatus = orderstatus;
        }

        public void setOrderprice(String orderprice) {
            this.orderprice = orderprice;
        }

        public void setOrderpayfor(String orderpayfor) {
            this.orderpayfor = orderpayfor;
        }

        public void setPayby(String payby) {
            this.payby = payby;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIstui(int istui) {
            this.istui = istui;
        }

        public void setIsexpired(int isexpired) {
            this.isexpired = isexpired;
        }

        public void setRefundorderstatus(int refundorderstatus) {
            this.refundorderstatus = refundorderstatus;
        }

        public void setIsallowrefund(int isallowrefund) {
            this.isallowrefund = isallowrefund;
        }

        public void setGood(ArrayList<HomeBean.Goods> good) {
            this.good = good;
        }


        public int getIsallowrefund() {
            return isallowrefund;
        }

        public int getRefundorderstatus() {
            return refundorderstatus;
        }

        public int getIsexpired() {
            return isexpired;
        }

        public int getIstui() {
            return istui;
        }

        /**
         * Derives the type from the goods count and writes it into the field before returning, so
         * any value set earlier through setType is overwritten. For example, 1 goods item gives
         * 111, while 0, 2 or more give 222; an order whose good list is null counts as 0 and gets
         * 222.
         */
        public int getType() {
            if (getGood().size() == 1) {
                setType(111);
            } else {
                setType(222);
            }
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * A null list returns a new empty ArrayList that is not assigned to good, so items added
         * to it are lost; setGood is the way to store a list.
         */
        public ArrayList<HomeBean.Goods> getGood() {
            return good == null ? new ArrayList<HomeBean.Goods>() : good;
        }


        public String getOrderid() {
            return orderid == null ? "" : orderid;
        }

        public String getOrdernumber() {
            return ordernumber == null ? "" : ordernumber;
        }

        public String getOrdertype() {
            return ordertype == null ? "" : ordertype;
        }

        public String getCreatetime() {
            return createtime == null ? "" : createtime;
        }

        /**
         * Passes the boxed value through with no default, so null is possible.
         */
        public Integer getOrderstatus() {
            return orderstatus;
        }

        public String getOrderprice() {
            return orderprice == null ? "" : orderprice;
        }

        public String getOrderpayfor() {
            return orderpayfor == null ? "" : orderpayfor;
        }

        public String getPayby() {
            return payby == null ? "" : payby;
        }

        public int getStatus() {
            return status;
        }
    }


    /**
     * A log row in which every value, including amounts, is a String; each getter turns null into
     * an empty string and each setter stores its argument unchanged.
     */
    public static class Points {
        private String createtime;
        private String descr;
        private String membername;
        private String points;
        private String wealth;//待确认收入
        private String title;//待审核, 已审核,已拒绝,

        private String cashstatus;//待审核, 已审核,已拒绝,
        private String membercash;//金额
        private String status;

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public void setWealth(String wealth) {
            this.wealth = wealth;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMembercash(String membercash) {
            this.membercash = membercash;
        }

        public void setCashstatus(String cashstatus) {
            this.cashstatus = cashstatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getMembercash() {
            return membercash == null ? "" : membercash;
        }

        public String getCashstatus() {
            return cashstatus == null ? "" : cashstatus;
        }

        public String getWealth() {
            return wealth == null ? "" : wealth;
        }

        public String getMembername() {
            return membername == null ? "" : membername;
        }

        public String getCreatetime() {
            return createtime == null ? "" : createtime;
        }

        public String getPoints() {
            return points == null ? "" : points;
        }

        public String getDescr() {
            return descr == null ? "" : descr;
        }
    }


}
