/*
 * Holds a cart-list response: the valid goods, the invalid goods and totals kept as strings. Both
 * lists come back as new empty lists rather than null, and the two totals fall back to "0".
 */
package com.nordevex.weijsw.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class CartBean {
    /**
     * code : 1
     * message : 购物车列表请求成功
     * goods : [{"id":"7","descr":"皇室飞雪 皇室飞雪4罐6个瓶","codenumber":"KLF0002","goodsid":"byc001","price":"20.80","imgsrc":"/res/h.jpg","typename":"白虫草","goodsnum":"2","stock":"19","currentprice":"99","typeid":"1"},{"id":"4","descr":"皇室飞雪","codenumber":"KLF0002","goodsid":"byc001","price":"20.80","imgsrc":"/res/goodsimg09.png","typename":"白虫草","goodsnum":"1","stock":"20","currentprice":"101","typeid":"1"}]
     * invalid_goods : [{"id":"7","descr":"皇室飞雪 皇室飞雪4罐6个瓶","codenumber":"KLF0002","goodsid":"byc001","price":"20.80","imgsrc":"/res/h.jpg","typename":"白虫草","goodsnum":"2","stock":"19","currentprice":"99","typeid":"1"},{"id":"4","descr":"皇室飞雪","codenumber":"KLF0002","goodsid":"byc001","price":"20.80","imgsrc":"/res/goodsimg09.png","typename":"白虫草","goodsnum":"1","stock":"20","currentprice":"101","typeid":"1"}]
     */

    private int code;
    private String message;
    private ArrayList<Cart> goods;
    private ArrayList<Cart> invalid_goods;

    private String total;
    private String discountTotal;
    private String freight;

    /**
     * Returns "0" for null or empty text, so a caller parsing the total gets 0 for a missing
     * value; getFreight below maps only null, to an empty string.
     */
    public String getTotal() {
        return total!=null && !TextUtils.isEmpty(total)?total:"0";
    }

    public String getDiscountTotal() {
        return discountTotal!=null && !TextUtils.isEmpty(discountTotal)?discountTotal:"0";
    }

    public String getFreight() {
        return freight==null?"":freight;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public ArrayList<Cart> getGoods() {
        return goods==null?new ArrayList<>():goods;
    }

    /**
     * Entries share the Cart shape used by goods; a null field yields a new list that is not
     * stored, so it cannot be used to add entries.
     */
    public ArrayList<Cart> getInvalid_goods() {
        return invalid_goods==null?new ArrayList<>():invalid_goods;
    }



}
