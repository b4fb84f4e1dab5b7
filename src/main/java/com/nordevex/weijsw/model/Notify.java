package com.nordevex.weijsw.model;

import java.io.Serializable;

public class Notify implements Serializable {
    String title;
    String uuid;
    String type;// 0首页---等同首页获取待联系商家数量要更新
                // 1积分(admin有权限看该消息)
                // 2补贴(admin有权限看该消息)
                // 3公告
                // 4约买单
                // 5积分兑换(admin有权限看该消息)
                // 6待处理的经纪人
                // 7终止的经纪人
                // 8高佣金勋章(仅米煲使用)
    String content;//个推透传的标题暂不显示

    public Notify(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public Notify(String title, String uuid, String type, String content) {
        this.title = title;
        this.uuid = uuid;
        this.type = type;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getContent() {
        return content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
