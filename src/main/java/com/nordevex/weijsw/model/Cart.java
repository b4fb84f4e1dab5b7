/*
 * Holds one goods line as used by CartBean for the cart lists and by GoodDetails for a single
 * product: descriptive text, price strings, quantity, stock, type data and two local flags. Prices
 * and stock are kept as the strings sent, so any arithmetic needs a parse by the caller. Each
 * String getter yields an empty string rather than null, and the int and boolean fields read 0 or
 * false when absent.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;

public class Cart implements Serializable {
    private String typename;
    private String typeimgsrc;
    /**
     * price, goodprice, saleprice and currentprice are four independent strings; no getter derives
     * one from another, and an empty result means only that the field was missing.
     */
    private String price;
    private String goodprice;
    private String saleprice;
    /**
     * isdiscount is an int flag that reads 0 when absent, while discountpercent and percent stay
     * as strings with empty-string defaults.
     */
    private int isdiscount;
    private String discountpercent;
    private String percent;
    private String name;

    /**
     * id : 1
     * descr : 本虫茶是全白度禄茶白，高贵典雅，纯天然无添加哦。
     * codenumber : KLFJQB0001
     * goodsid : byc001
     * price : 20.80
     * imgsrc : /res/goods/byc001.jpg!sm
     * typename : 白虫草
     * goodsnum : 6
     * stock : 0
     * currentprice : 19
     * typeid : 1
     * issale : 1
     */

    private String id;
    private String descr;
    private String goodsid;
    private String imgsrc;
    /**
     * goodsnum is an int while stock is a string, so comparing a quantity with stock needs stock
     * parsed first; the sample pairs goodsnum 6 with stock 0.
     */
    private int goodsnum;
    private String stock;
    private String currentprice;
    private String typeid;
    private String issale;

    /**
     * dianji and select are not in the sample response; they start false and change only through
     * their setters.
     */
    private boolean dianji;
    private boolean select;

    /**
     * type reads 0 until setType is called, and 0 is not one of the listed values.
     */
    private int type;//1白虫草,2灵芝孢子孢子粉,3孢子粉-铁盒,4灵芝孢子粉-大盒,

    public String getTypeimgsrc() {
        return typeimgsrc==null?"":typeimgsrc;
    }

    public String getDiscountpercent() {
        return discountpercent==null?"":discountpercent;
    }

    public String getPercent() {
        return percent==null?"":percent;
    }

    public String getGoodprice() {
        return goodprice==null?"":goodprice;
    }

    public int getIsdiscount() {
        return isdiscount;
    }

    public String getSaleprice() {
        return saleprice==null?"":saleprice;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescr() {
        return descr==null?"":descr;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setCurrentprice(String currentprice) {
        this.currentprice = currentprice;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setIssale(String issale) {
        this.issale = issale;
    }

    public String getGoodsid() {
        return goodsid==null?"":goodsid;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public String getImgsrc() {
        return imgsrc==null?"":imgsrc;
    }

    public String getTypename() {
        return typename==null?"":typename;
    }

    public int getGoodsnum() {
        return goodsnum;
    }

    public String getStock() {
        return stock==null?"":stock;
    }

    public String getCurrentprice() {
        return currentprice==null?"":currentprice;
    }

    public String getTypeid() {
        return typeid==null?"":typeid;
    }

    public String getIssale() {
        return issale==null?"":issale;
    }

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
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
