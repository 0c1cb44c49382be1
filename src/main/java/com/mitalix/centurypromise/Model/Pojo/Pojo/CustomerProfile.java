/*
 * Carries one customer's profile as plain mutable fields, each with a getter and setter pair. No
 * method here validates, converts or derives anything, so every value is whatever a caller last
 * set. Text fields read null until they are set. Callers fill the object and read it back field by
 * field.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

/**
 * userName holds the first name. The ids are int, so an unset id reads as 0.
 */
public class CustomerProfile {
    /**
     * Kept as an int rather than a boolean, so callers compare numbers. This class gives the
     * values no meaning.
     */
    int isVerified;
    String userName;
    String lastName;
    String mobile;
    String email;
    String profileImage;
    String postalCode;
    String loyaltyId;
    /**
     * cityId and cityName are stored separately, and nothing here keeps them in step. Setting one
     * leaves the other unchanged.
     */
    int cityId;
    String cityName;
    int stateId;
    int branchId;
    int memberId;
    /**
     * The birth date is free text. No format is checked or parsed here.
     */
    String dob;
    String address;
    /**
     * Unlike the int ids above, addressId, customer_id and customer_detailId are Strings, so an
     * unset one reads null rather than 0.
     */
    String addressId;
    String customer_id;
    String customer_detailId;

    /**
     * Returns the raw number as stored; no mapping to true or false is done in this class.
     */
    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLastName() {
        return lastName;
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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLoyaltyId() {
        return loyaltyId;
    }

    public void setLoyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_detailId() {
        return customer_detailId;
    }

    public void setCustomer_detailId(String customer_detailId) {
        this.customer_detailId = customer_detailId;
    }
}
