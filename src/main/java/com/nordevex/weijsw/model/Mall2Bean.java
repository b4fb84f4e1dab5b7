/*
 * Holds a points-mall list response: status, paging data, a list of Goods, a totalpoints string
 * and a Pointrule whose fields give a start and end time, a step and a money value. Strings are
 * kept as sent and mapped from null to empty, except getTotalpoints, which maps null to "0".
 * getPagedefault and getPointrule return null when their objects are absent.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Mall2Bean implements Serializable {
    /**
     * code : 1
     * message : 商品列表请求成功
     * result_count : 3
     * pagedefault : {"pagenum":"1","pagesize":"5"}
     * goods : [{"id":"1","name":"iPhone X.","price":"9000","stock":"2","descr":"描述讯息","imgsrc":"/res/269.jpg","integral":"500"},{"id":"2","name":"iPhone 6.","price":"500","stock":"2","descr":"描述讯息","imgsrc":"/res/292.jpg","integral":"200"},{"id":"11","name":"元宝/金币","price":"500","stock":"2","descr":"描述讯息","imgsrc":"/res/Logo.png","integral":"10"}]
     */

    private int code;
    private String message;
    /**
     * result_count is the count sent with the response, 3 in the sample; it is not tied to the
     * size of goods here and reads 0 when absent.
     */
    private int result_count;
    private int isdealer;
    private PageDefault pagedefault;
    private ArrayList<Goods> goods;
    private Pointrule pointrule;
    private String totalpoints;

    public int getIsdealer() {
        return isdealer;
    }

    public Pointrule getPointrule() {
        return pointrule;
    }

    public String getTotalpoints() {
        // Returns "0" for null only; an empty string from the response comes back unchanged,
        // unlike CartBean.getTotal, which also maps empty text to "0".
        return totalpoints==null?"0":totalpoints;
    }

    public int getResult_count() {
        return result_count;
    }



    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public PageDefault getPagedefault() {
        return pagedefault;
    }

    public ArrayList<Goods> getGoods() {
        return goods==null?new ArrayList<>():goods;
    }

    /**
     * One mall item; price and integral are strings, such as 9000 and 500 in the sample, so they
     * must be parsed before comparing them with totalpoints.
     */
    public static class Goods implements Serializable{
        /**
         * id : 1
         * name : iPhone X.
         * price : 9000
         * stock : 2
         * descr : 描述讯息
         * imgsrc : /res/269.jpg
         * integral : 500
         */

        private String id;
        private String name;
        private String price;
        private String stock;
        private String descr;
        private String imgsrc;
        private String integral;
        private String typename;
        /**
         * pointstatus is not in the sample and reads 0 when absent.
         */
        private int pointstatus;

        public String getDescr() {
            return descr==null?"":descr;
        }

        public String getTypename() {
            return typename==null?"":typename;
        }

        public int getPointstatus() {
            return pointstatus;
        }

        public String getPrice() {
            return price==null?"":price;
        }

        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getIntegral() {
            return integral==null?"":integral;
        }

        public String getImgsrc() {
            return imgsrc==null?"":imgsrc;
        }

        public String getStock() {
            return stock==null?"":stock;
        }
    }

    /**
     * Rule values are strings, such as start 09:30, end 10:00, step 2.00 and money 1.00 in the
     * sample; nothing here parses them or checks the current time, so deciding whether the rule
     * applies falls to the caller.
     */
    public static class Pointrule implements Serializable{
        /**
         * id : 11
         * start : 09:30
         * end : 10:00
         * step : 2.00
         * money : 1.00
         * descr : 测试用例
         * count : 3
         * iscando : 0
         * times : 疏影横
         */

        private String id;
        private String start;
        private String end;
        private String step;
        private String money;
        private String descr;
        private String count;
        /**
         * iscando is the only int in the rule and reads 0 when absent; tip is missing from the
         * sample and reads as an empty string.
         */
        private int iscando;
        private String times;
        private String tip;

        public String getTip() {
            return tip==null?"":tip;
        }

        public String getId() {
            return id==null?"":id;
        }

        public String getStart() {
            return start==null?"":start;
        }

        public String getEnd() {
            return end==null?"":end;
        }

        public String getStep() {
            return step==null?"":step;
        }

        public String getMoney() {
            return money==null?"":money;
        }

        public String getDescr() {
            return descr==null?"":descr;
        }

        public String getCount() {
            return count==null?"":count;
        }


        public int getIscando() {
            return iscando;
        }

        public String getTimes() {
            return times==null?"":times;
        }
    }
}
