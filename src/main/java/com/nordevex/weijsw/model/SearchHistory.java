/*
 * greenDAO entity for one search term; the id stays null until insert, when SearchHistoryDao
 * writes the row id back, and readEntity rebuilds rows through the two-argument constructor.
 */
package com.nordevex.weijsw.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史（greenDAO 表 SEARCH_HISTORY）
 */
@Entity
public class SearchHistory {
    @Id(autoincrement = true)
    private Long id;
    private String name;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
