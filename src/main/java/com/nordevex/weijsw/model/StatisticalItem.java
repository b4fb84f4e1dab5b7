/*
 * Plain mutable holder for one segment of a ring chart with no checks of its own: percent is
 * stored as given without any range check, and color is kept as a raw int.
 */
package com.nordevex.weijsw.model;

/**
 * 环形统计图的一段：占比、颜色、上下标注文字
 */
public class StatisticalItem {
    private float percent;
    private int color;
    private String topMarkText;
    private String bottomMarkText;

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTopMarkText() {
        return topMarkText;
    }

    public void setTopMarkText(String topMarkText) {
        this.topMarkText = topMarkText;
    }

    public String getBottomMarkText() {
        return bottomMarkText;
    }

    public void setBottomMarkText(String bottomMarkText) {
        this.bottomMarkText = bottomMarkText;
    }
}
