/*
 * Home category with an id and a name. A cid of 0 makes IndexHomeController show the pick page
 * instead of a category page.
 */
package com.cysaren.shoppingguide.model.db;

/**
 * 首页分类
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
