/*
 * Holds app update details: a build number, an app name, a description of changes and an update
 * URL. All four can be read through getters only.
 */
package com.nordevex.weijsw.model.entity;

public class UpdateApp {

    /**
     * 版本号
     */
    private int build;
    /**
     * 版本名
     */
    private String appname;
    /**
     * 更新内容
     */
    private String appdesc;
    /**
     * 更新路径
     */
    private String appurl;

    public int getBuild() {
        return build;
    }

    public String getAppname() {
        return appname;
    }

    public String getAppdesc() {
        return appdesc;
    }

    public String getAppurl() {
        return appurl;
    }

    /**
     * Prints all four fields, with the text values in single quotes and null shown as "null".
     */
    @Override
    public String toString() {
        return "UpdateApp{" +
                "build=" + build +
                ", appname='" + appname + '\'' +
                ", appdesc='" + appdesc + '\'' +
                ", appurl='" + appurl + '\'' +
                '}';
    }
}
