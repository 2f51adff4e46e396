/*
 * Pairs a list of goods with a long saving figure for the home page's picked goods, using plain
 * getters and setters.
 */
package com.cysaren.shoppingguide.page.index.home.bean;

import com.cysaren.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 首页精选商品
 */
public class HomePickGoods {

    /**
     * list is null until setList runs, while saving starts at 0.
     */
    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
