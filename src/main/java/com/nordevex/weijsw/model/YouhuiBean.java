/*
 * Holds a result code and message, three Youhui lists, a PageDefault and a result count. Youhui
 * describes one entry through string fields, int status codes and three extra flags. List getters
 * return a new empty list when the field is null, so an absent list and an empty one look the same
 * to callers, and string getters return "" for null. In Youhui, only select, type and number have
 * setters, and every other field is read-only through this class.
 */
package com.nordevex.weijsw.model;

import java.util.ArrayList;

public class YouhuiBean {
    private int code;
    private String message;
    private ArrayList<Youhui> couponhis;// 我的优惠券记录
    private ArrayList<Youhui> couponsCommon;//   平台通用
    private ArrayList<Youhui> couponsGoods;//   商品专用
    private PageDefault pagedefault;
    private int result_count;//    数据条数

    public ArrayList<Youhui> getCouponhis() {
        // The empty list returned for null is new each time, so items added to it are not kept in
        // the bean.
        return couponhis == null ? new ArrayList<Youhui>() : couponhis;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public ArrayList<Youhui> getCouponsCommon() {
        return couponsCommon == null ? new ArrayList<Youhui>() : couponsCommon;
    }

    public ArrayList<Youhui> getCouponsGoods() {
        return couponsGoods == null ? new ArrayList<Youhui>() : couponsGoods;
    }

    public PageDefault getPagedefault() {
        // pagedefault has no null fallback, unlike the lists.
        return pagedefault;
    }

    public int getResult_count() {
        // result_count is a primitive int and reads 0 when never assigned.
        return result_count;
    }

    /**
     * Most fields are strings whose getters map null to "", and the int fields default to 0.
     * couponamount and couponmoney are separate fields with separate getters.
     */
    public static class Youhui {
        private String goodsimg;
        private String goodstypeimg;
        private String goodsname;
        private String id;// 优惠券ID
        private String coupongoodstypename;// 优惠券所属商品名称
        private String coupongoodstype;// 优惠券所属商品类别标志
        private String couponid;// 优惠券领用记录id
        private String couponamount;// 优惠价
        private String couponmoney;// 金额
        private String coupontype;//  优惠券类型
        private String coupontitle;//  优惠券标题
        private String couponquota;//  配额，0：表示无限制，大于0：表示指定数量
        private String validstarttime;//  优惠券使用有效期开始时间
        private String validendtime;//   优惠券使用有效期结束时间
        private String endtime;//    使用结束时间
        private String starttime;//   使用起始时间
        private String coupongoodsid;//  优惠券所属商品ID
        private String usetime;//   使用时间
        private String typename;
        private String shorttitle;
        private String goodstypename;
        /**
         * select, type and number are the only fields with setters, so they carry state that code
         * can change after the coupon is filled, such as toggling select or setting number.
         */
        private boolean select;// 自己添加的标志
        private int type; // 自己添加的标志 0：红色  1：橘色
        private int number; // 自己添加标志 优惠券使用数量
        /**
         * An unset usestatus reads 0, the same value the comment gives for not used, so a missing
         * status cannot be told apart from that state.
         */
        private int usestatus;//  1：已使用， 0：未使用
        /**
         * An unset couponstatus likewise reads 0, which matches the pending code rather than -1 or
         * 1.
         */
        private int couponstatus;//   -1：已过期, 0：待生效, 1 使用中,
        /**
         * An unset nearexpire reads 0, the same as the code for no.
         */
        private int nearexpire; // 是否即将过期，0：否， 1：是

        public String getUsetime() {
            return usetime == null ? "" : usetime;
        }

        public String getShorttitle() {
            return shorttitle == null ? "" : shorttitle;
        }

        public String getEndtime() {
            return endtime == null ? "" : endtime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public boolean isSelect() {
            // Stays false until setSelect is called, since a boolean field defaults to false.
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getNumber() {
            // number stays 0 until setNumber assigns a count.
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUsestatus() {
            return usestatus;
        }

        public int getNearexpire() {
            return nearexpire;
        }

        public int getCouponstatus() {
            return couponstatus;
        }

        public String getTypename() {
            return typename == null ? "" : typename;
        }

        public String getGoodstypeimg() {
            return goodstypeimg == null ? "" : goodstypeimg;
        }

        public String getGoodsname() {
            return goodsname == null ? "" : goodsname;
        }

        public String getGoodstypename() {
            return goodstypename == null ? "" : goodstypename;
        }

        public String getGoodsimg() {
            return goodsimg == null ? "" : goodsimg;
        }

        public String getCoupongoodstypename() {
            return coupongoodstypename == null ? "" : coupongoodstypename;
        }

        public String getCouponid() {
            return couponid == null ? "" : couponid;
        }


        public String getCoupontitle() {
            return coupontitle == null ? "" : coupontitle;
        }

        public String getCoupontype() {
            return coupontype == null ? "" : coupontype;
        }

        public String getCouponmoney() {
            return couponmoney == null ? "" : couponmoney;
        }

        public String getCouponamount() {
            return couponamount == null ? "" : couponamount;
        }


        public String getStarttime() {
            return starttime == null ? "" : starttime;
        }

        public String getCouponquota() {
            return couponquota == null ? "" : couponquota;
        }


        public String getValidstarttime() {
            return validstarttime == null ? "" : validstarttime;
        }

        public String getValidendtime() {
            return validendtime == null ? "" : validendtime;
        }

        public String getCoupongoodsid() {
            return coupongoodsid == null ? "" : coupongoodsid;
        }

        public String getCoupongoodstype() {
            return coupongoodstype == null ? "" : coupongoodstype;
        }
    }
}
