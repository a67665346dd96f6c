package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

/**
 * A purchase kept on the device until the server has confirmed it; the self-service restore sends
 * all of them to the server, and they are deleted once a purchase has gone through. Each holds the
 * order made for it, the membership bought, its channel and when it was made.
 */
public class rechargeRecord extends LitePalSupport {
    private String orderId;
    private String memberType;
    private boolean wechatPay;
    private long time;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public boolean isWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(boolean wechatPay) {
        this.wechatPay = wechatPay;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
