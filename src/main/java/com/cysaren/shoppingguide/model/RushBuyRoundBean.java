/*
 * One rush-buy round as parsed by Gson, made Serializable so it can be written with Java
 * serialization.
 */
package com.cysaren.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢场次
 */
public class RushBuyRoundBean implements Serializable {

    // 场次时间,如 "10:00"
    private String round;
    // 场次状态文字,如 "抢购中"
    private String round_show;
    /**
     * A status of 1 marks the round IndexDdqPresenterImpl opens first.
     */
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
