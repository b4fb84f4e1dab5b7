/*
 * Holds what a points-mall checkout reads: one address, one goods item, the point total, and a
 * result code and message. The address and goods getters pass null through, while the strings fall
 * back to an empty string.
 */
package com.nordevex.weijsw.model;

public class MallPayforBean {

    private AddressBean.Address addresses;
    private int code;
    private String message;
    private MallBean.Goods goods;
    private String totalpoints;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public AddressBean.Address getAddresses() {
        return addresses;
    }

    public MallBean.Goods getGoods() {
        return goods;
    }

    public String getTotalpoints() {
        return totalpoints == null ? "" : totalpoints;
    }
}
