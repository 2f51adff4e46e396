/*
 * Plain goods record that Gson fills from server JSON and lists read back. Gson matches fields by
 * name by default, so coupon_value must keep its underscore to match its JSON key.
 */
package com.cysaren.shoppingguide.model;

/**
 * 普通商品
 */
public class NormGoodsBean {

    /**
     * Used as the selection key in the favorites adapter and sent in the delete request.
     */
    private String id;
    private String title;
    private String pic;
    // 券前价
    private double price;
    /**
     * Coupon amount, stored apart from price; nothing here subtracts it.
     */
    private double coupon_value;
    private int sales;
    /**
     * Opened with ACTION_VIEW when this record is the floating ad, so it must parse as a URI.
     */
    private String link;
    // 已下架的收藏
    private boolean invalid;

    /**
     * CollectPresenterImpl counts these and can select them on their own.
     */
    public boolean isInvalid() {
        return invalid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public String getLink() {
        return link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCoupon_value(double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
