/*
 * Holds what a code lookup returned: the code itself, a numeric return code with its message, and
 * member, product, size, print and plant details. All of it is read and written through plain
 * accessors, with no checks or conversions.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

/**
 * The result of looking up one scanned code.
 */
public class ScanData {
    String qrcode;
    /**
     * A primitive int, so a result with no return code set reads 0. What each value means is left
     * to callers.
     */
    int returnCodeID;
    String codeMessage;
    String memberName;
    String productName;
    /**
     * productId is kept as text, while brandId below is an int that reads 0 when unset.
     */
    String productId;
    /**
     * thickness, size and printDate are free text. No unit or date format is checked here.
     */
    String thickness;
    String size;
    String printDate;
    String plantName;
    int brandId;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getReturnCodeID() {
        return returnCodeID;
    }

    public void setReturnCodeID(int returnCodeID) {
        this.returnCodeID = returnCodeID;
    }

    public String getCodeMessage() {
        return codeMessage;
    }

    public void setCodeMessage(String codeMessage) {
        this.codeMessage = codeMessage;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getThickness() {
        return thickness;
    }

    public void setThickness(String thickness) {
        this.thickness = thickness;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }
}
