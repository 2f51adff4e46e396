/*
 * Holds one page of goods and the total count as Gson fills them; it has getters but no setters.
 */
package com.cysaren.shoppingguide.model;

import java.util.List;

/**
 * 一页商品及商品总数
 */
public class GoodsPageBean {

    private List<NormGoodsBean> list;
    private int total;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
