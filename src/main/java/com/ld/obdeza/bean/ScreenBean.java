/*
 * Pairs an order id with raw image bytes. The array is stored and returned as the same reference,
 * so changes a caller makes to it after construction or after getImageBytes are seen through the
 * bean.
 */
package com.ld.obdeza.bean;

public class ScreenBean {
    public ScreenBean(long orderId, byte[] imageBytes) {
        this.orderId = orderId;
        this.imageBytes = imageBytes;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    private long orderId;
    private byte[] imageBytes;

}
