/* Stand-in for the MuMu SDK, a sign-in and billing service that cannot be had here. */
package com.netease.yofun.external.data;

public class PayInfo {
    public String gameOrderId, goodsId, goodsName, currency, notifyUrl, reserved;
    public int goodsCount, goodsPrice, orderPrice, actualPrice;

    public void setGameOrderId(String value) {
        gameOrderId = value;
    }

    public void setGoodsId(String value) {
        goodsId = value;
    }

    public void setGoodsName(String value) {
        goodsName = value;
    }

    public void setGoodsCount(int value) {
        goodsCount = value;
    }

    public void setGoodsPrice(int value) {
        goodsPrice = value;
    }

    public void setOrderPrice(int value) {
        orderPrice = value;
    }

    public void setActualPrice(int value) {
        actualPrice = value;
    }

    public void setCurrency(String value) {
        currency = value;
    }

    public void setNotifyUrl(String value) {
        notifyUrl = value;
    }

    public void setReserved(String value) {
        reserved = value;
    }
}
