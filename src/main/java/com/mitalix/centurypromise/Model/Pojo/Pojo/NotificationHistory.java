/*
 * Describes one notification entry that combines push-history fields with campaign fields, each
 * with a getter and setter and no logic between them. The push fields are private and the campaign
 * fields are public, so the campaign fields can also be read and written directly, bypassing the
 * accessors. All values are strings, including dates, flags and IDs, and none is parsed or
 * checked.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class NotificationHistory {

    private String CreatedBy;

    /**
     * CreatedDate and scheduleDate are strings, so ordering entries by date needs the caller to
     * parse them; sorting the raw text gives calendar order only when the text is written year
     * first.
     */
    private String CreatedDate;

    private String IsActive;

    /**
     * IsActive and IsRead are textual flags with no boolean view, so callers must compare the text
     * themselves.
     */
    private String IsRead;

    private String LoyaltyId;

    private String ModifiedBy;

    private String PushHistoryId;

    private String PushMessage;

    private String PushType;

    /**
     * With these fields public, the setters are optional: any code can assign campaignName and the
     * others directly, so no single point exists where every write can be intercepted.
     */
    public String campaignImageUrl;

    public String campaignName;

    public String  messageNotification;

    public String scheduleDate;

    public String sMSCampaignId;

    /**
     * Each setter's parameter has the same name as its field, so this. is required; without it the
     * assignment would only overwrite the parameter.
     */
    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getIsRead ()
    {
        return IsRead;
    }

    public void setIsRead (String IsRead)
    {
        this.IsRead = IsRead;
    }

    public String getLoyaltyId ()
    {
        return LoyaltyId;
    }

    public void setLoyaltyId (String LoyaltyId)
    {
        this.LoyaltyId = LoyaltyId;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getPushHistoryId ()
    {
        return PushHistoryId;
    }

    public void setPushHistoryId (String PushHistoryId)
    {
        this.PushHistoryId = PushHistoryId;
    }

    public String getPushMessage ()
    {
        return PushMessage;
    }

    public void setPushMessage (String PushMessage)
    {
        this.PushMessage = PushMessage;
    }

    public String getPushType ()
    {
        return PushType;
    }

    public void setPushType (String PushType)
    {
        this.PushType = PushType;
    }

    public String getCampaignImageUrl() {
        return campaignImageUrl;
    }

    public void setCampaignImageUrl(String campaignImageUrl) {
        this.campaignImageUrl = campaignImageUrl;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getMessageNotification() {
        return messageNotification;
    }

    public void setMessageNotification(String messageNotification) {
        this.messageNotification = messageNotification;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String sheduleDate) {
        this.scheduleDate = sheduleDate;
    }

    public String getsMSCampaignId() {
        return sMSCampaignId;
    }

    public void setsMSCampaignId(String sMSCampaignId) {
        this.sMSCampaignId = sMSCampaignId;
    }

}
