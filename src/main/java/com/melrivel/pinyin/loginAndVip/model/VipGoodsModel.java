/*
 * Holds one product entry's data, all as Strings, with plain getters and setters. getName is the
 * only derived value: it prefers accName and falls back to productName.
 */
package com.melrivel.pinyin.loginAndVip.model;

import android.text.TextUtils;

/**
 * 充值项目商品信息
 */

public class VipGoodsModel {

    private String accName;
    private String accNum;
    private String cardDayNum;
    /**
     * isSelect is a String rather than a boolean and is stored and returned unchanged.
     */
    private String isSelect;
    private String paperWork;

    private String productKey;
    private String productName;
    /**
     * Prices stay Strings, so no numeric parsing, rounding or comparison of original and current
     * price happens here.
     */
    private String productOriginalPrice;
    private String productPrice;
    private String status;

    public String getAccName() {
        return accName;
    }

    public String getAccNum() {
        return accNum;
    }

    public String getCardDayNum() {
        return cardDayNum;
    }

    public String getIsSelect() {
        return isSelect;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. So accName null or "" with productName
     * "Monthly" gives "Monthly", while accName "VIP" gives "VIP" whatever productName is. If both
     * are empty, productName is returned as it is, possibly null.
     */
    public String getName() {
        if (TextUtils.isEmpty(accName)) {
            return productName;
        }
        return accName;
    }

    public String getPaperWork() {
        return paperWork;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public void setCardDayNum(String cardDayNum) {
        this.cardDayNum = cardDayNum;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setPaperWork(String paperWork) {
        this.paperWork = paperWork;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
