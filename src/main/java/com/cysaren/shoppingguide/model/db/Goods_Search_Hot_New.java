/*
 * Hot search word with an int act value, a name and a description, filled and read through plain
 * getters and setters; nothing here interprets act.
 */
package com.cysaren.shoppingguide.model.db;

/**
 * 热门搜索词
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
