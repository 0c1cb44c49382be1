/*
 * Carries one warranty record as flat fields with paired getters and setters, and implements
 * Serializable so an instance can be written with Java object serialization. Each value is stored
 * as given: nothing is validated, parsed or derived, and no setter touches another field.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape;
 * adding, removing or retyping a field changes it, and copies serialized earlier no longer read
 * back.
 */
public class EWarranty implements Serializable {

 /**
  * Fields are package-private, so code in this package can read or write them without going
  * through the setters.
  */
 String Address;
 String AreaId;
 String AreaName;
 String BrandId;
 String BrandName;
 String CityId;
 String CreatedBy;
 String CustomerID;
 String CustomerName;
 /**
  * Date and quantity are kept as raw strings that callers must parse themselves, and an unset
  * value is null.
  */
 String EWarrantyDate;
 /**
  * The two int fields default to 0 rather than null, so an unset ID cannot be told apart from a
  * real ID of 0.
  */
 int EWarrantyID;
 String EWarrantyQty;
 String LoyaltyId;
 String MobileNum;
 String ProductName;
 int ProductId;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        // The parameter differs from the field only in case, and Java names are case-sensitive, so
        // this writes the field without needing this.
        ProductId = productId;
    }

    public int getEWarrantyID() {
        return EWarrantyID;
    }

    public void setEWarrantyID(int EWarrantyID) {
        this.EWarrantyID = EWarrantyID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getEWarrantyDate() {
        return EWarrantyDate;
    }

    public void setEWarrantyDate(String EWarrantyDate) {
        this.EWarrantyDate = EWarrantyDate;
    }

    public String getEWarrantyQty() {
        return EWarrantyQty;
    }

    public void setEWarrantyQty(String EWarrantyQty) {
        this.EWarrantyQty = EWarrantyQty;
    }

    public String getLoyaltyId() {
        return LoyaltyId;
    }

    public void setLoyaltyId(String loyaltyId) {
        LoyaltyId = loyaltyId;
    }

    public String getMobileNum() {
        return MobileNum;
    }

    public void setMobileNum(String mobileNum) {
        MobileNum = mobileNum;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
