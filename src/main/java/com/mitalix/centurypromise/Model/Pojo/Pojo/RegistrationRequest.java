/*
 * Collects a customer's names, contact details, location ids, loyalty id, token and user names in
 * a mutable bean. A caller fills it field by field before sending. Nothing is checked or derived
 * here.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

/**
 * Every value is text, as it goes into the SOAP request.
 */
public class RegistrationRequest {
    String fIrstName;
    /**
     * lastName, currentMerchantUserName, loyaltyId, token and userName have setters but no
     * getters. Outside this package they can be written but not read back.
     */
    String lastName;
    String mobile;
    String email;
    /**
     * cityId, countryId and stateId are strings, so a caller holding an int id must convert it
     * before setting it.
     */
    String cityId;
    String countryId;
    String stateId;
    String customerID;
    String currentMerchantUserName;
    String loyaltyId;
    String postalCode;
    String token;
    String userName;

    public String getFIrstName() {
        return fIrstName;
    }

    public void setFIrstName(String fIrstName) {
        this.fIrstName = fIrstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setCurrentMerchantUserName(String currentMerchantUserName) {
        this.currentMerchantUserName = currentMerchantUserName;
    }

    public void setLoyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
