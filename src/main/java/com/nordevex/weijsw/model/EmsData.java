/*
 * Holds a shipment-tracking response: carrier name, tracking number and a list of Ems events.
 * Getters map null strings to empty strings and a null list to a new empty list. Nothing here
 * sorts the events, so they stay in the order the response gave.
 */
package com.nordevex.weijsw.model;

import java.util.ArrayList;

public class EmsData {

    /**
     * code : 1
     * message : 查询物流信息成功
     * emsname : 顺丰速递
     * emsnumber : 1234567868
     * emsinfo : [{"time":"2018-11-14","context":"北京市朝阳区第一批","status":"1"},{"time":"2018-11-13","context":"武汉市洪山区第二批","status":"2"}]
     */

    private int code;
    private String message;
    private String emsname;
    private String emsnumber;
    private ArrayList<Ems> emsinfo;

    public String getEmsname() {
        return emsname==null?"":emsname;
    }

    public String getEmsnumber() {
        return emsnumber==null?"":emsnumber;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public ArrayList<Ems> getEmsinfo() {
        return emsinfo==null?new ArrayList<>():emsinfo;
    }

    /**
     * One tracking event; besides time, context and status from the sample it can carry ftime and
     * areacode. Each reads as an empty string when absent, and status stays a string, such as "1"
     * or "2" in the sample.
     */
    public static class Ems{
        /**
         * time : 2018-11-14
         * context : 北京市朝阳区第一批
         * status : 1
         */

        private String time;
        private String context;
        private String status;
        private String ftime;
        private String areacode;

        public String getTime() {
            return time==null?"":time;
        }

        public String getContext() {
            return context==null?"":context;
        }

        public String getFtime() {
            return ftime==null?"":ftime;
        }

        public String getAreacode() {
            return areacode==null?"":areacode;
        }

        public String getStatus() {
            return status==null?"":status;
        }
    }
}
