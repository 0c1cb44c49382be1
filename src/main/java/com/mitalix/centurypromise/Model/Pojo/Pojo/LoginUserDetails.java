/*
 * Holds the profile and points summary of a logged-in user in private fields, each reachable only
 * through its own getter and setter; no method reads or changes any other field. Each Integer and
 * Long field starts null and can be set back to null, and NotificationCount is kept as a String.
 * Nothing is validated or computed here: point totals, voucher counts and the redeemed total are
 * stored independently, so whoever fills the object must keep them consistent.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class LoginUserDetails {
    /**
     * NotificationCount is capitalized while the other fields are not; its setter assigns it
     * without this because the lower-case parameter is a different name.
     */
    private String NotificationCount;
    private String prefix;
    private String customerType;
    private String customerTypeID;
    private String customerImage;
    private Integer languageId;
    private Integer nativeStateId;
    private String nativeStateName;
    private String districtName;
    private String languageName;
    /**
     * Unboxing a null Integer, for example assigning getTotalRedeemablePoint() to an int before it
     * was set, throws NullPointerException, so callers should null-check these getters first.
     */
    private Integer totalRedeemablePoint;
    private String firstName;
    private String lastName;
    private String email;
    private String merchantName;
    private String loyaltyId;
    /**
     * mobile and merchantMobile are Long, so a ten-digit value such as 9000000000, above
     * Integer.MAX_VALUE of 2147483647, still fits; a leading zero cannot be kept because the value
     * is numeric.
     */
    private Long mobile;
    private Integer merchantId;
    private Integer redeemPoint;
    /**
     * giftingVoucherCount and giftVoucherCount are separate fields with separate accessors, and
     * setting one leaves the other unchanged.
     */
    private Integer giftingVoucherCount;
    private Integer totalredeemed;
    private Integer giftVoucherCount;
    /**
     * allowPlanner and memberSince are plain strings, so a flag or a date arrives unparsed and its
     * meaning is left to whoever reads the field.
     */
    private String allowPlanner;
    private String memberSince;
    private String merchantEmail;
    private Long merchantMobile;
    
    public String getNotificationCount() {
        return NotificationCount;
    }
    
    public void setNotificationCount(String notificationCount) {
        NotificationCount = notificationCount;
    }
    
    /**
     * customerTypeID is a String while languageId and nativeStateId are Integer, so this ID may be
     * null, empty or non-numeric with no check.
     */
    public String getCustomerTypeID() {
        return customerTypeID;
    }
    
    public void setCustomerTypeID(String customerTypeID) {
        this.customerTypeID = customerTypeID;
    }
    
    public Integer getTotalRedeemablePoint() {
        return totalRedeemablePoint;
    }
    
    public void setTotalRedeemablePoint(Integer totalRedeemablePoint) {
        this.totalRedeemablePoint = totalRedeemablePoint;
    }
    
    public String getCustomerImage() {
        return customerImage;
    }
    
    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }
    
    public Integer getLanguageId() {
        return languageId;
    }
    
    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }
    
    public Integer getNativeStateId() {
        return nativeStateId;
    }
    
    public void setNativeStateId(Integer nativeStateId) {
        this.nativeStateId = nativeStateId;
    }
    
    public String getNativeStateName() {
        return nativeStateName;
    }
    
    public void setNativeStateName(String nativeStateName) {
        this.nativeStateName = nativeStateName;
    }
    
    public String getDistrictName() {
        return districtName;
    }
    
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
    
    public String getLanguageName() {
        return languageName;
    }
    
    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
    
    public String getCustomerType() {
        return customerType;
    }
    
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
    
    public String getMerchantEmail() {
        return merchantEmail;
    }
    
    public void setMerchantEmail(String merchantEmail) {
        this.merchantEmail = merchantEmail;
    }
    
    public Long getMerchantMobile() {
        return merchantMobile;
    }
    
    public void setMerchantMobile(Long merchantMobile) {
        this.merchantMobile = merchantMobile;
    }
    
    public String getAllowPlanner() {
        return allowPlanner;
    }
    
    public void setAllowPlanner(String allowPlanner) {
        this.allowPlanner = allowPlanner;
    }
    
    public String getMemberSince() {
        return memberSince;
    }
    
    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }
    
    public Integer getRedeemPoint() {
        return redeemPoint;
    }
    
    public void setRedeemPoint(Integer redeemPoint) {
        this.redeemPoint = redeemPoint;
    }
    
    public Integer getGiftingVoucherCount() {
        return giftingVoucherCount;
    }
    
    public void setGiftingVoucherCount(Integer giftingVoucherCount) {
        this.giftingVoucherCount = giftingVoucherCount;
    }
    
    /**
     * The accessor pair keeps the field's lower-case r, so bean-style property lookup sees the
     * property as totalredeemed, not totalRedeemed.
     */
    public Integer getTotalredeemed() {
        return totalredeemed;
    }
    
    public void setTotalredeemed(Integer totalredeemed) {
        this.totalredeemed = totalredeemed;
    }
    
    public Integer getGiftVoucherCount() {
        return giftVoucherCount;
    }
    
    public void setGiftVoucherCount(Integer giftVoucherCount) {
        this.giftVoucherCount = giftVoucherCount;
    }
    
    public String getPrefix() {
        return prefix;
    }
    
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
    public String getFirstName() {
        return firstName;
    }
    
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    
    public String getLastName() {
        return lastName;
    }
    
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public String getEmail() {
        return email;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public String getMerchantName() {
        return merchantName;
    }
    
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
    
    public String getLoyaltyId() {
        return loyaltyId;
    }
    
    public void setLoyaltyId(String loyaltyId) {
        this.loyaltyId = loyaltyId;
    }
    
    public Long getMobile() {
        return mobile;
    }
    
    public void setMobile(Long mobile) {
        this.mobile = mobile;
    }
    
    public Integer getMerchantId() {
        return merchantId;
    }
    
    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }
}
