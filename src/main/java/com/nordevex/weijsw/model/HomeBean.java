/*
 * Holds a home or listing response: a status code and message, four goods lists, banner slides,
 * paging data and counters for messages, coupons and points. Each list getter returns a new empty
 * list when its field is null, and that list is not stored back. The nested Discountset, Slides
 * and Goods classes are Serializable like the outer class. Goods carries both list-style fields
 * (name, price, saleprice) and order-style fields (goodname, goodid, goodnumber, sendtime), so an
 * item with only one group filled reads empty for the other.
 */
package com.nordevex.weijsw.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeBean implements Serializable {

    /**
     * code : 1
     * message : 首页信息请求成功
     * goods : [{"id":"1","codenumber":"bycfs001","name":"白虫草（阿胶仿野生）8g*6瓶","price":"240.0","saleprice":"1.0","typeid":"0","typename":null,"imgsrc":"/res/byc01.png","descr":"阿胶白虫草是将阿胶有效成分与白虫草成分相结合，经过现代科学技术提取，添加营养物质精制而成，属通用名白虫草孢子粉、阿胶白虫草、胶囊。本品不是药品，不能代替药品"},{"id":"2","codenumber":"byczh003","name":"白虫草孢子粉胶囊（全白度5/6/7/8/9/10）0.3*36粒/盒","price":"53.0","saleprice":"18.0","typeid":"0","typename":null,"imgsrc":"/res/hwnh.jpg","descr":"白虫草孢子粉胶囊（全白度5/6/7/8/9/10）0.3*36粒/盒"},{"id":"3","codenumber":"bycfs003","name":"白虫草孢子粉F8 10g*6/7g*9瓶/两款可选","price":"326.0","saleprice":"180.0","typeid":"0","typename":null,"imgsrc":"/res/byc003.png","descr":"白虫草是将阿胶有效成分与白虫草成分相结合，经过现代科学技术提取，添加营养物质精制而成，属通用名白虫草孢子粉、阿胶白虫草、胶囊。本品不是药品，不能代替药品"}]
     * goodtypes : [{"id":"1","codenumber":"bycfs001","name":"白虫草（阿胶仿野生）8g*6瓶","price":"240.0","saleprice":"1.0","typeid":"0","typename":null,"imgsrc":"/res/byc01.png","descr":"阿胶白虫草是将阿胶有效成分与白虫草成分相结合，经过现代科学技术提取，添加营养物质精制而成，属通用名白虫草孢子粉、阿胶白虫草、胶囊。本品不是药品，不能代替药品"}]
     * gooddiscount : [{"id":"3","codenumber":"bycfs003","name":"白虫草孢子粉F8 10g*6/7g*9瓶/两款可选","price":"326.0","saleprice":"180.0","typeid":"0","typename":null,"imgsrc":"/res/byc003.png","descr":"白虫草是将阿胶有效成分与白虫草成分相结合，经过现代科学技术提取，添加营养物质精制而成，属通用名白虫草孢子粉、阿胶白虫草、胶囊。本品不是药品，不能代替药品"}]
     * goodrecommend : [{"id":"2","codenumber":"byczh003","name":"白虫草孢子粉胶囊（全白度5/6/7/8/9/10）0.3*36粒/盒","price":"53.0","saleprice":"18.0","typeid":"0","typename":null,"imgsrc":"/res/hwnh.jpg","descr":"白虫草孢子粉胶囊（全白度5/6/7/8/9/10）0.3*36粒/盒"}]
     */

    private int code;
    private String message;

    /**
     * messagecount and couponscount are boxed Integers that stay null when absent; getCouponscount
     * converts null to 0, while getMessagecount returns the raw value, which may be null.
     */
    private Integer messagecount;
    /**
     * The remaining counters are primitive ints that read 0 when absent, so a missing key and a
     * real 0 cannot be told apart.
     */
    private int mycouponscount;
    private int coupon;
    private int intergral;
    private Integer couponscount;
    /**
     * Not null-guarded: getDiscountset returns null when the response lacks it, so callers check
     * before reading its fields.
     */
    private Discountset discountset;

    public int getMycouponscount() {
        return mycouponscount;
    }

    public Discountset getDiscountset() {
        return discountset;
    }

    public Integer getCouponscount() {
        return couponscount==null?0:couponscount;
    }

    public int getIntergral() {
        return intergral;
    }

    public int getCoupon() {
        return coupon;
    }
    public Integer getMessagecount() {
        return messagecount;
    }

    public ArrayList<Goods> getGoodtypes() {
        return goodtypes==null?new ArrayList<>():goodtypes;
    }

    public ArrayList<Goods> getGooddiscount() {
        return gooddiscount==null?new ArrayList<>():gooddiscount;
    }

    public ArrayList<Goods> getGoodrecommend() {
        return goodrecommend==null?new ArrayList<>():goodrecommend;
    }

    /**
     * The list fields are declared after the getters that read them; field order has no effect on
     * behaviour.
     */
    private ArrayList<Goods> goods;
    private ArrayList<Goods> goodtypes;
    private ArrayList<Goods> gooddiscount;
    private ArrayList<Goods> goodrecommend;
    /**
     * Banner entries; Slides.getSlide_url treats a "0" link the same as a missing one.
     */
    private ArrayList<Slides> slides;

    /**
     * Unlike the lists, pagedefault has no fallback, and getPagedefault can return null.
     */
    private PageDefault pagedefault;

    /**
     * result_count reads 0 when absent, and nothing here checks it against the size of goods.
     */
    private int result_count;

    public int getResult_count() {
        return result_count;
    }

    public PageDefault getPagedefault() {
        return pagedefault;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public ArrayList<Goods> getGoods() {
        return goods==null?new ArrayList<>():goods;
    }

    public ArrayList<Slides> getSlides() {
        return slides==null?new ArrayList<>():slides;
    }

    /**
     * Discount settings held as three ints, each 0 when absent; no unit or time conversion is
     * applied to opentime or endtime here.
     */
    public static class Discountset implements Serializable{
        private int isopen;
        private int opentime;
        private int endtime;

        public int getIsopen() {
            return isopen;
        }

        public int getOpentime() {
            return opentime;
        }

        public int getEndtime() {
            return endtime;
        }
    }

    public static class Slides implements Serializable{
        /**
         * slide_type : 1
         * slide_url :
         * slide_pic : /res/banner/20181122BANNER1.png
         */

        private String slide_type;
        private String slide_url;
        private String slide_pic;

        public String getSlide_type() {
            return slide_type==null?"":slide_type;
        }

        public String getSlide_url() {
            // Returns an empty string both for null and for the literal "0", so callers can test
            // one empty value for no link; any other text, including an empty string sent by the
            // server, is returned as is.
            return slide_url==null || "0".equals(slide_url)?"":slide_url;
        }

        public String getSlide_pic() {
            return slide_pic==null?"":slide_pic;
        }
    }

    /**
     * One goods item with every value kept as the string sent, for example price 240.0 and
     * saleprice 1.0 in the sample, so prices must be parsed before arithmetic.
     */
    public static class Goods implements Serializable{

        /**
         * id : 1
         * codenumber : bycfs001
         * name : 白虫草（阿胶仿野生）8g*6瓶
         * price : 240.0
         * saleprice : 1.0
         * typeid : 0
         * typename : null
         * imgsrc : /res/byc01.png
         * descr : 阿胶白虫草是将阿胶有效成分与白虫草成分相结合，经过现代科学技术提取，添加营养物质精制而成，属通用名白虫草孢子粉、阿胶白虫草、胶囊。本品不是药品，不能代替药品
         */

        private String id;
        private String codenumber;
        private String name;
        private String price;
        private String saleprice;
        private String typeid;
        private String typename;
        private String imgsrc;
        private String descr;
        private String goodname;
        private String goodid;
        private String goodnumber;
        private String sendtime;
        private int isdiscount;
        private String discountpercent;
        private String percent;
        private String typeimgsrc;
        private String goodpercent;

        public String getGoodpercent() {
            return goodpercent==null?"":goodpercent;
        }

        public String getTypeimgsrc() {
            return typeimgsrc==null?"":typeimgsrc;
        }

        public String getPercent() {
            return percent==null?"":percent;
        }

        public String getDiscountpercent() {
            // Defaults to "0" rather than an empty string, so the discount percent can be parsed
            // even when absent, while percent and goodpercent above still default to empty.
            return discountpercent==null?"0":discountpercent;
        }

        public String getGoodid() {
            return goodid==null?"":goodid;
        }

        public int getIsdiscount() {
            return isdiscount;
        }

        public String getSendtime() {
            return sendtime==null?"":sendtime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCodenumber(String codenumber) {
            this.codenumber = codenumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public void setImgsrc(String imgsrc) {
            this.imgsrc = imgsrc;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setGoodname(String goodname) {
            this.goodname = goodname;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public void setGoodprice(String goodprice) {
            this.goodprice = goodprice;
        }

        public void setGoodnumber(String goodnumber) {
            this.goodnumber = goodnumber;
        }

        /**
         * goodprice is declared among the methods; setGoodprice writes it and getGoodprice reads
         * it, returning an empty string for null.
         */
        private String goodprice;


        public String getGoodnumber() {
            // Returns "0" for null or empty text, so a missing quantity parses as 0.
            return goodnumber!=null && !TextUtils.isEmpty(goodnumber)?goodnumber:"0";
        }

        public String getGoodprice() {
            return goodprice==null?"":goodprice;
        }

        public String getDescr() {
            return descr==null?"":descr;
        }

        public String getGoodname() {
            return goodname==null?"":goodname;
        }

        public String getId() {
            return id==null?"":id;
        }

        public String getCodenumber() {
            // Also defaults to "0" instead of an empty string, like getDiscountpercent and
            // getGoodnumber.
            return codenumber==null?"0":codenumber;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getTypeid() {
            return typeid==null?"":typeid;
        }

        public String getPrice() {
            return price==null?"":price;
        }

        public String getSaleprice() {
            return saleprice==null?"":saleprice;
        }

        public String getImgsrc() {
            return imgsrc==null?"":imgsrc;
        }

        public String getTypename() {
            return typename==null?"":typename;
        }
    }

}
