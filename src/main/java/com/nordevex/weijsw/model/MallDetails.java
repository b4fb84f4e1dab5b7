/*
 * Wraps a result code and message with one mall goods item and a text field; getGoods can return
 * null, while the string getters return an empty string for null.
 */
package com.nordevex.weijsw.model;

public class MallDetails {
    private int code;
    private String message;
    private MallBean.Goods goods;
    private String shuoming;

    public String getShuoming() {
        return shuoming == null ? "" : shuoming;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }


    public MallBean.Goods getGoods() {
        return goods;
    }


}
