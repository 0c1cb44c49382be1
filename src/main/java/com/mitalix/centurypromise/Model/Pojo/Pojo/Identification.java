/*
 * Describes one identity document as text fields: its type, id, type id, image path and a
 * new-image marker.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class Identification {
    String identityType;
    String identityID;
    String identityTypeID;
    String imagePath;
    String isNewImage;

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityID() {
        return identityID;
    }

    public void setIdentityID(String identityID) {
        this.identityID = identityID;
    }

    /**
     * identityTypeID and isNewImage have setters but no getters, so outside this package they can
     * be written but not read back.
     */
    public void setIdentityTypeID(String identityTypeID) {
        this.identityTypeID = identityTypeID;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsNewImage(String isNewImage) {
        this.isNewImage = isNewImage;
    }
}
