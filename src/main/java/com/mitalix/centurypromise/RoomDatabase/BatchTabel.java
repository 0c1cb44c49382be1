package com.mitalix.centurypromise.RoomDatabase;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * A genuine scanned code on its way to e-warranty generation. It travels in an Intent, so it is
 * Serializable. count (codes per productId) is set only on the first row of each product.
 */
public class BatchTabel implements Serializable {
    String scanQrCode;
    String productName;
    String memberName;
    int bathchId;
    String productId;
    String scannedDateTime;
    Date createDate;
    HashMap<String, Integer> count;

    public String getScanQrCode() {
        return scanQrCode;
    }

    public void setScanQrCode(String scanQrCode) {
        this.scanQrCode = scanQrCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getBathchId() {
        return bathchId;
    }

    public void setBathchId(int bathchId) {
        this.bathchId = bathchId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setScannedDateTime(String scannedDateTime) {
        this.scannedDateTime = scannedDateTime;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public HashMap<String, Integer> getCount() {
        return count;
    }

    public void setCount(HashMap<String, Integer> count) {
        this.count = count;
    }
}
