/*
 * Describes one search option: a display name, a type key and value, an input type code, an
 * optional keyword key, and a start and end time. The two constructors differ only in keywordKey,
 * which the four-argument form leaves null. The times can be set only through setters, and their
 * getters return "" until then.
 */
package com.nordevex.weijsw.model.entity;

public class SearchType {

    /**
     * key
     */
    private String typeKey;
    /**
     * 值
     */
    private String typeValue;
    /**
     * 输入框的输入类型
     */
    private int inputType;
    /**
     * 搜索框描述
     */
    private String name;
    /**
     * 关键字key
     */
    private String keywordKey;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

    /**
     * Returns "" while no start time is set.
     */
    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns "" while no end time is set.
     */
    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public SearchType(String name, String typeKey, String typeValue, int inputType) {
        this.name = name;
        this.typeKey = typeKey;
        this.typeValue = typeValue;
        this.inputType = inputType;
    }

    /**
     * keywordKey is the second argument, placed before typeKey, so swapping these two strings at a
     * call site compiles but stores them in the wrong fields.
     */
    public SearchType(String name, String keywordKey, String typeKey, String typeValue, int inputType) {
        this.name = name;
        this.typeKey = typeKey;
        this.keywordKey = keywordKey;
        this.typeValue = typeValue;
        this.inputType = inputType;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public int getInputType() {
        return inputType;
    }

    public String getName() {
        return name;
    }

    public String getKeywordKey() {
        return keywordKey;
    }

    /**
     * Prints only typeKey, typeValue and inputType; name, keywordKey and the times are left out.
     */
    @Override
    public String toString() {
        return "SearchType{" +
                "typeKey='" + typeKey + '\'' +
                ", typeValue='" + typeValue + '\'' +
                ", inputType=" + inputType +
                '}';
    }
}
