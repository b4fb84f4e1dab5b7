/*
 * Holds a profile response: a result code, an Employee member, a coupon count and three text
 * fields, read through getters that turn null strings into empty strings.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;

public class MyBean implements Serializable {

    private int code;
    private Employee member;
    private Integer couponuse;
    private String aboutus;//关于我们
    private String aboutapp;//商家合作
    private String download;//pdf地址


    /**
     * couponuse is a boxed Integer; a null becomes 0 here, so the result can be unboxed without a
     * check.
     */
    public Integer getCouponscount() {
        return couponuse==null ?0:couponuse;
    }

    public int getCode() {
        return code;
    }

    public Employee getMember() {
        return member;
    }

    public String getAboutus() {
        return aboutus == null ? "" : aboutus;
    }

    public String getDownload() {
        return download == null ? "" : download;
    }

    public String getAboutapp() {
        return aboutapp == null ? "" : aboutapp;
    }
}
