/*
 * Holds a login response with a status code, a message, an ischange flag and two Employee
 * profiles, plus a loginTime that has its own setter and reads 0 until set.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private int code;
    private String message;
    private int ischange;
    private long loginTime;

    /**
     * user and data are separate Employee fields read by different getters; either can be null,
     * since neither getter substitutes a default.
     */
    private Employee user;
    private Employee data;

    public int getIschange() {
        return ischange;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public Employee getData() {
        return data;
    }

    public void setUser(Employee user) {
        this.user = user;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Employee getUser() {
        return user;
    }


}
