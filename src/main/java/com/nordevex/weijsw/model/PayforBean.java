/*
 * Carries one result with a status code and message, an address, freight, discount and total
 * figures, coupon data, a goods count and list, and a nested block of string parameters. String
 * getters turn null into an empty string and list getters into a fresh empty list. The nested
 * objects and the Double totals come back unchanged and may be null. Apart from the nested types,
 * none of its methods changes a field once it is filled.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayforBean {
    /**
     * Both addresses and data hold an AddressBean.Address and are read by separate getters, and
     * neither getter has a null fallback.
     */
    private AddressBean.Address addresses;
    private String freight;
    private Double discountprice;
    private Double discount;
    private Double discountTotal;
    private Double total;
    private int code;
    private String message;
    private String response;
    private App_result parameter;
    private String ordertotalprice;
    private MyYouhui ordercoupon;
    private YouhuiBean.Youhui ordermaxcoupon;
    private String goodsnum;
    private String tips;
    private ArrayList<Cart> goods;
    private AddressBean.Address data;

    public YouhuiBean.Youhui getOrdermaxcoupon() {
        return ordermaxcoupon;
    }

    public Double getDiscountprice() {
        return discountprice;
    }

    public MyYouhui getOrdercoupon() {
        return ordercoupon;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public String getOrdertotalprice() {
        return ordertotalprice == null ? "" : ordertotalprice;
    }

    public String getGoodsnum() {
        return goodsnum == null ? "" : goodsnum;
    }

    public App_result getParameter() {
        return parameter;
    }

    public String getResponse() {
        return response == null ? "" : response;
    }

    public AddressBean.Address getData() {
        return data;
    }

    public String getFreight() {
        // A missing freight reads as the string "0.00" rather than an empty string, so callers can
        // show or parse it as a zero amount.
        return freight == null ? "0.00" : freight;
    }

    public Double getDiscount() {
        // A missing discount reads as 100 instead of null. total and discountTotal get no such
        // default, so unboxing them when absent throws a NullPointerException.
        return discount == null ? 100 : discount;
    }

    public Double getDiscountTotal() {
        return discountTotal;
    }

    public Double getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    /**
     * Returns the same parameter object as getParameter, under a second name.
     */
    public App_result getApp_result() {
        return parameter;
    }

    public ArrayList<Cart> getGoods() {
        // When goods is null, a new empty list is built on each call, so items added to it are not
        // kept in this bean.
        return goods == null ? new ArrayList<Cart>() : goods;
    }

    public AddressBean.Address getAddresses() {
        return addresses;
    }

    /**
     * Unlike the outer class, this block implements Serializable, so it can be serialized on its
     * own. Every getter maps null to an empty string.
     */
    public static class App_result implements Serializable {
        private String appid;
        private String busiRspData;
        private String noncestr;// Nonce_str
        private String packageValue;
        private String partnerid;
        private String prepayid;// Prepay_id
        private String sign;
        private String timestamp;


        public String getNoncestr() {
            return noncestr == null ? "" : noncestr;
        }

        public String getPrepayid() {
            return prepayid == null ? "" : prepayid;
        }

        public String getBusiRspData() {
            return busiRspData == null ? "" : busiRspData;
        }

        public String getPackageValue() {
            return packageValue == null ? "" : packageValue;
        }

        public String getAppid() {
            return appid == null ? "" : appid;
        }

        public String getPartnerid() {
            return partnerid == null ? "" : partnerid;
        }

        /**
         * getNonce_str, getPrepay_id and getPackagevalue repeat getNoncestr, getPrepayid and
         * getPackageValue and read the same fields.
         */
        public String getNonce_str() {
            return noncestr == null ? "" : noncestr;
        }

        public String getPrepay_id() {
            return prepayid == null ? "" : prepayid;
        }

        public String getPackagevalue() {
            return packageValue == null ? "" : packageValue;
        }

        public String getTimestamp() {
            return timestamp == null ? "" : timestamp;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }
    }

    /**
     * Groups two coupon lists and one single coupon. The lists fall back to new empty lists, but
     * getMycouponmax may return null.
     */
    public static class MyYouhui {
        private ArrayList<YouhuiBean.Youhui> mycoupon;
        private ArrayList<YouhuiBean.Youhui> mycouponno;
        private YouhuiBean.Youhui mycouponmax;

        public ArrayList<YouhuiBean.Youhui> getMycoupon() {
            return mycoupon == null ? new ArrayList<YouhuiBean.Youhui>() : mycoupon;
        }

        public ArrayList<YouhuiBean.Youhui> getMycouponno() {
            return mycouponno == null ? new ArrayList<YouhuiBean.Youhui>() : mycouponno;
        }

        public YouhuiBean.Youhui getMycouponmax() {
            return mycouponmax;
        }
    }
}
