/*
 * Holds a payment result in two forms: the constructor reads resultStatus, result and memo from a
 * raw string map, while data, parameter, code and response are only read through getters and never
 * set here. App_result carries the fields of a payment request or reply for two channels. The
 * three map-derived getters return null when a key was absent, unlike the other string getters,
 * which fall back to an empty string.
 */
package com.nordevex.weijsw.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class PayResult {
    private App_result data;
    private App_result parameter;
    private String resultStatus;
    private String result;
    private String memo;
    private int code;
    private String response;

    public App_result getData() {
        return data;
    }

    public App_result getParameter() {
        return parameter;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns parameter, the same object as getParameter, not data.
     */
    public App_result getApp_result() {
        return parameter;
    }

    public String getResponse() {
        return response == null ? "" : response;
    }

    /**
     * A null map leaves all three fields null. Keys other than the three named ones are ignored,
     * and TextUtils.equals compares the key without failing on a null key.
     */
    public PayResult(Map<String, String> rawResult) {

        if (rawResult != null) {
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Absent fields print as the word null inside the braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }


    public static class App_result implements Serializable {
        //微信
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        //银联
        private String busiRspData;


        public String getNoncestr() {
            return noncestr == null ? "" : noncestr;
        }

        public String getPrepayid() {
            return prepayid == null ? "" : prepayid;
        }

        public String getBusiRspData() {
            return busiRspData == null ? "" : busiRspData;
        }


        public String getPackageValue() {
            return packageValue == null ? "" : packageValue;
        }

        public String getAppid() {
            return appid == null ? "" : appid;
        }

        public String getPartnerid() {
            return partnerid == null ? "" : partnerid;
        }

        /**
         * getNonce_str, getPrepay_id and getPackagevalue return the same fields as getNoncestr,
         * getPrepayid and getPackageValue, so either name of each pair gives the same value.
         */
        public String getNonce_str() {
            return noncestr == null ? "" : noncestr;
        }

        public String getPrepay_id() {
            return prepayid == null ? "" : prepayid;
        }

        public String getPackagevalue() {
            return packageValue == null ? "" : packageValue;
        }

        public String getTimestamp() {
            return timestamp == null ? "" : timestamp;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }
    }
}
