/*
 * Holds a points-mall response: a result code and message, the caller's point total, paging data,
 * a list of point-earning rules and a list of goods. No field is assigned inside these classes and
 * none has a setter, so all values come from outside and every getter only reads. String getters
 * turn null into an empty string and list getters turn null into a new empty ArrayList, so a
 * missing field does not reach callers as null; pagedefault is the exception and can be null.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MallBean implements Serializable {
    private ArrayList<Pointrule> pointrule;//积分规则
    private String totalpoints;//总得积分
    private int result_count;
    private int code;
    private String message;
    private PageDefault pagedefault;
    private ArrayList<Goods> goods;


    /**
     * When pointrule is null, a fresh empty list is built on each call, so anything added to the
     * returned list is not kept; only a non-null field is returned by reference.
     */
    public ArrayList<Pointrule> getPointrule() {
        return pointrule == null ? new ArrayList<Pointrule>() : pointrule;
    }

    public String getTotalpoints() {
        return totalpoints == null ? "" : totalpoints;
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


    /**
     * Unlike the other object getters, this passes null straight through, so callers must check it
     * before reading page data.
     */
    public PageDefault getPagedefault() {
        return pagedefault;
    }

    public ArrayList<Goods> getGoods() {
        return goods == null ? new ArrayList<Goods>() : goods;
    }


    /**
     * One rule for earning points. Every text field is kept as a String, even amounts and counts,
     * so callers parse them themselves, and each getter turns null into an empty string.
     */
    public static class Pointrule implements Serializable {
        private String title1;
        private String title2;
        private String id;
        private String start;
        private String end;
        private String step;
        private String money;//金额
        private String descr;
        private String count;//每天积分单次累计次数
        private int iscando;//是否可以累计积分
        private String times;//累计次数
        private String tip;

        public String getTip() {
            return tip == null ? "" : tip;
        }

        public String getTitle1() {
            return title1 == null ? "" : title1;
        }

        public String getTitle2() {
            return title2 == null ? "" : title2;
        }


        public String getId() {
            return id == null ? "" : id;
        }

        public String getStart() {
            return start == null ? "" : start;
        }

        public String getEnd() {
            return end == null ? "" : end;
        }

        public String getStep() {
            return step == null ? "" : step;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public String getDescr() {
            return descr == null ? "" : descr;
        }

        public String getCount() {
            return count == null ? "" : count;
        }

        /**
         * Returns the raw int, which is 0 when the value was never set.
         */
        public int getIscando() {
            return iscando;
        }

        public String getTimes() {
            return times == null ? "" : times;
        }
    }


    /**
     * One goods entry; MallDetails and MallPayforBean reuse this type for their single item.
     */
    public static class Goods implements Serializable {
        private String descr;
        private String typename;//积分商城
        private int pointstatus;//是否积分商城
        private String price;
        private String id;
        private String name;
        private String integral;
        private String imgsrc;
        private String stock;//库存


        public String getDescr() {
            return descr == null ? "" : descr;
        }

        public String getTypename() {
            return typename == null ? "" : typename;
        }

        public int getPointstatus() {
            return pointstatus;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getIntegral() {
            return integral == null ? "" : integral;
        }

        public String getImgsrc() {
            return imgsrc == null ? "" : imgsrc;
        }

        public String getStock() {
            return stock == null ? "" : stock;
        }
    }


}
