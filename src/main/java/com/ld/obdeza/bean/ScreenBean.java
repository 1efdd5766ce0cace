/*
 * Carries image bytes tagged with an order id, with getters and setters over public fields. The
 * array is stored and returned by reference, not copied.
 */
package com.ld.obdeza.bean;

public class ScreenBean {
    public long orderId;
    public byte[] imageBytes;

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
}
