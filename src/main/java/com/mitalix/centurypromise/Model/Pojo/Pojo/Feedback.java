/*
 * Gathers the fields of a single feedback or query submission, with one getter and setter per
 * field and no other logic. Values are stored exactly as passed, so the mobile marker and the
 * rating stay free-form strings with no range or format check. Unlike EWarranty in the same
 * package, it does not implement Serializable.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class Feedback {
        /**
         * Fields are package-private and start null, except the two int topic IDs, which start at
         * 0.
         */
        String CustomerName;
        String Email;
        String HelpTopic;
        /**
         * HelpTopicID and SubHelpTopicID are primitives, so a record whose topic was never set
         * reads back as 0 rather than null.
         */
        int HelpTopicID;
        String IsQueryFromMobile;
        String LoyaltyID;
        String Mobile;
        String QueryDetails;
        String QuerySummary;
        String QuerySummaryMultipleQuery;
        /**
         * Rating is a String, so a value such as "5" is kept as text, and any numeric comparison
         * needs the caller to parse it first.
         */
        String Rating;
        String SourceType;
        int SubHelpTopicID;
        String UserType;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        // The capitalized field and the lower-case parameter are different names, so the bare
        // assignment writes the field.
        CustomerName = customerName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getHelpTopic() {
        return HelpTopic;
    }

    public void setHelpTopic(String helpTopic) {
        HelpTopic = helpTopic;
    }

    public int getHelpTopicID() {
        return HelpTopicID;
    }

    public void setHelpTopicID(int helpTopicID) {
        HelpTopicID = helpTopicID;
    }

    public String getIsQueryFromMobile() {
        return IsQueryFromMobile;
    }

    public void setIsQueryFromMobile(String isQueryFromMobile) {
        IsQueryFromMobile = isQueryFromMobile;
    }

    public String getLoyaltyID() {
        return LoyaltyID;
    }

    public void setLoyaltyID(String loyaltyID) {
        LoyaltyID = loyaltyID;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getQueryDetails() {
        return QueryDetails;
    }

    public void setQueryDetails(String queryDetails) {
        QueryDetails = queryDetails;
    }

    public String getQuerySummary() {
        return QuerySummary;
    }

    public void setQuerySummary(String querySummary) {
        QuerySummary = querySummary;
    }

    public String getQuerySummaryMultipleQuery() {
        return QuerySummaryMultipleQuery;
    }

    public void setQuerySummaryMultipleQuery(String querySummaryMultipleQuery) {
        QuerySummaryMultipleQuery = querySummaryMultipleQuery;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public int getSubHelpTopicID() {
        return SubHelpTopicID;
    }

    public void setSubHelpTopicID(int subHelpTopicID) {
        SubHelpTopicID = subHelpTopicID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
