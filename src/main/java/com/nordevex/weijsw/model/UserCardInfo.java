/*
 * Holds a result code and message plus a CardData record of name, sex, id card number, address,
 * and start and end dates, all as strings. getData may return null, while each string getter maps
 * null to an empty string.
 */
package com.nordevex.weijsw.model;

public class UserCardInfo {
    private int code;
    private String message;
    private CardData data;


    public String getMessage() {
        return message == null ? "" : message;
    }


    public int getCode() {
        return code;
    }


    public CardData getData() {
        return data;
    }


    public static class CardData {
        private String name;
        private String sex;
        private String idcard;
        private String address;
        private String start_date;
        private String end_date;


        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * name is the only CardData field with a setter, so it is the one value code here can
         * overwrite.
         */
        public void setName(String name) {
            this.name = name;
        }


        public String getSex() {
            return sex == null ? "" : sex;
        }


        public String getIdcard() {
            return idcard == null ? "" : idcard;
        }


        public String getAddress() {
            return address == null ? "" : address;
        }


        public String getStart_date() {
            return start_date == null ? "" : start_date;
        }


        public String getEnd_date() {
            return end_date == null ? "" : end_date;
        }

    }
}
