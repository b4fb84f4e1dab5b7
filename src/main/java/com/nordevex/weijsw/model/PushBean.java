/*
 * Holds an action, a good id, and a message title and content, each read through a getter that
 * turns null into an empty string.
 */
package com.nordevex.weijsw.model;

public class PushBean {
    private String action;
    private String goodid;
    private String messagecontent;
    private String messagetitle;

    public String getMessagecontent() {
        return messagecontent == null ? "" : messagecontent;
    }

    public String getMessagetitle() {
        return messagetitle == null ? "" : messagetitle;
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getGoodid() {
        return goodid == null ? "" : goodid;
    }

    /**
     * The text includes only action, so the other three fields do not appear in it.
     */
    @Override
    public String toString() {
        return "PushBean{" +
                "action='" + action + '\'' +
                '}';
    }
}
