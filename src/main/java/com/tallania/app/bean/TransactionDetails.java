/*
 * Holds one transaction record with its amount, time, trade type and payment channel, all kept as
 * strings.
 */
package com.tallania.app.bean;

/**
 * 交易明细中的一条记录
 */
public class TransactionDetails {

    private String amount;
    private String payTime;
    private String tradetype;
    private String payChannel;

    /** 交易的标题，即列表中显示的支付方式 */
    public void setTitle(String title) {
        this.payChannel = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    /**
     * Returns what setTitle stored; there is no setPayChannel, so setTitle is the only way to fill
     * this field.
     */
    public String getPayChannel() {
        return payChannel;
    }
}
