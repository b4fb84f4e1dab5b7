package com.nordevex.weijsw.model;

/**
 * Product detail response; goods reuses the Cart type.
 */
public class GoodDetails {
    /**
     * code : 1
     * message : 商品详情
     * carnum : 1
     * goods : {"id":"1","codenumber":"bycfs001","name":"白虫草（阿胶仿野生）8g*6瓶","descr":"阿胶白虫草是将阿胶有效成分与白虫草成分相结合，经过现代科学技术提取，添加营养物质精制而成，属通用名白虫草孢子粉、阿胶白虫草、胶囊。本品不是药品，不能代替药品","price":"240","saleprice":"180","imgsrc":"/res/byc01.png","typeid":"0","typename":null}
     */

    private int code;
    private String message;
    /**
     * Cart item count; an absent field reads as 0.
     */
    private int carnum;
    private Cart goods;

    public int getCarnum() {
        return carnum;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public Cart getGoods() {
        // Unlike the other getters this can return null, so callers must check before use.
        return goods;
    }

    /**
     * id : 1
     * codenumber : bycfs001
     * name : 白虫草（阿胶仿野生）8g*6瓶
     * descr : 阿胶白虫草是将阿胶有效成分与白虫草成分相结合，经过现代科学技术提取，添加营养物质精制而成，属通用名白虫草孢子粉、阿胶白虫草、胶囊。本品不是药品，不能代替药品
     * price : 240
     * saleprice : 180
     * imgsrc : /res/byc01.png
     * typeid : 0
     * typename : null
     */


}
