/*
 * Holds a customer's name, mobile number and email as plain text with getters and setters. Nothing
 * is validated, so unset fields read null.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class GetCustomerData {
    String name;
    String mobileNumber;
    String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
