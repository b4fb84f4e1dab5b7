/*
 * Holds a user profile as found inside a login response: names, role, identity and contact fields,
 * a dealer period and several point and payment totals. Nearly every value is a string kept as
 * sent, including numeric totals such as totalpoints and payformost, so callers parse them before
 * any arithmetic. String getters map null to an empty string, except getMemberid, which maps null
 * to "0". Only the identity, member and total fields have setters; the push, dealer, date and
 * account fields are read-only here.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;

public class Employee implements Serializable {


    /**
     * name : 超级管理员
     * ispush : 1
     */

    private String name;
    /**
     * ispush and isdealer are ints that read 0 when the key is absent, while the flag-like istrue
     * is kept as a string.
     */
    private int ispush;

    /**
     * ali_count and account_ali are separate fields with separate getters; neither one falls back
     * to the other.
     */
    private String ali_count;
    private String faceurl;

    /**
     * isdealer : 1
     * start_date : 2018-11-15
     * end_date : 2018-11-29
     * totalpoints : 44.0
     * account_ali : 456
     */

    private int isdealer;
    /**
     * Dates stay as text in the form shown in the sample; nothing here parses or compares them.
     */
    private String start_date;
    private String end_date;
    /**
     * Arrives as a decimal string such as 44.0, so Integer.parseInt would throw on it and a
     * decimal parse is needed.
     */
    private String totalpoints;
    private String account_ali;

    /**
     * imgsrc : /res/goods/20180915US0WXFBZ.png
     */

    private String idcard;
    /**
     * Stored as the relative path sent, like the sample /res/goods/... value; getImgsrc returns it
     * without adding any host.
     */
    private String imgsrc;
    /**
     * memberid : 1
     * membername : 1
     * istrue : 1
     * sex : 男
     * cardnumber : 1
     * userrole : 普通会员
     */

    private String memberid;
    private String membername;
    private String truename;
    private String istrue;
    private String sex;
    private String userphone;
    private String cardnumber;
    private String userrole;
    private String recommender;
    private String address;

    /**
     * payformost : 360.0
     * lastpoint : 50.0
     * listorder : 4.0
     * countpayformost : 2451.0
     */

    private String payformost;
    /**
     * payformost, lastpoint, listorder and countpayformost arrive as decimal strings like 360.0
     * and 4.0 in the sample, listorder included, so each needs a decimal parse.
     */
    private String lastpoint;
    private String listorder;
    private String countpayformost;




    public String getName() {
        return name==null?"":name;
    }

    public int getIspush() {
        return ispush;
    }



    public String getAli_count() {
        return ali_count==null?"":ali_count;
    }

    public String getFaceurl() {
        return faceurl==null?"":faceurl;
    }

    public int getIsdealer() {
        return isdealer;
    }

    public String getStart_date() {
        return start_date==null?"":start_date;
    }

    public String getEnd_date() {
        return end_date==null?"":end_date;
    }

    public String getTotalpoints() {
        return totalpoints==null?"":totalpoints;
    }

    public String getAccount_ali() {
        return account_ali==null?"":account_ali;
    }

    public String getIdcard() {
        return idcard==null?"":idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getImgsrc() {
        return imgsrc==null?"":imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    /**
     * Unlike the other getters, this returns "0" for a missing memberid, so a missing id and a
     * real id of "0" look the same to callers.
     */
    public String getMemberid() {
        return memberid==null?"0":memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getMembername() {
        return membername==null?"":membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getTruename() {
        return truename==null?"":truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getIstrue() {
        return istrue==null?"":istrue;
    }

    public void setIstrue(String istrue) {
        this.istrue = istrue;
    }

    public String getSex() {
        return sex==null?"":sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserphone() {
        return userphone==null?"":userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getCardnumber() {
        return cardnumber==null?"":cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getUserrole() {
        return userrole==null?"":userrole;
    }

    public void setUserrole(String userrole) {
        this.userrole = userrole;
    }

    public String getRecommender() {
        return recommender==null?"":recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayformost() {
        return payformost==null?"":payformost;
    }

    public void setPayformost(String payformost) {
        this.payformost = payformost;
    }

    public String getLastpoint() {
        return lastpoint==null?"":lastpoint;
    }

    public void setLastpoint(String lastpoint) {
        this.lastpoint = lastpoint;
    }

    public String getListorder() {
        return listorder==null?"":listorder;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public String getCountpayformost() {
        return countpayformost==null?"":countpayformost;
    }

    public void setCountpayformost(String countpayformost) {
        this.countpayformost = countpayformost;
    }
}
