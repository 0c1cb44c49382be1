/*
 * Holds one promotion's display text, image reference, ID and action permissions, and implements
 * Serializable so an instance can be written with Java object serialization. Each accessor reads
 * or writes one private field, and nothing is validated.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

import java.io.Serializable;

public class Promotions implements Serializable{

    /**
     * The three permission flags are primitive booleans, so an unset flag reads as false;
     * bean-style naming gives their getters the is prefix.
     */
    private boolean canComment;
    private boolean canClaim;
    private boolean canReserve;
    /**
     * allowUnReserve is an Integer, not a boolean like the other flags, so it can be null, and
     * unboxing it before it is set throws NullPointerException.
     */
    private Integer allowUnReserve;
    private String promoImage;
    private String promoShortDesc;
    private String promoLongDesc;
    private String promoName;
    private Integer promoId;


    public boolean isCanComment() {
        return canComment;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public boolean isCanClaim() {
        return canClaim;
    }

    public void setCanClaim(boolean canClaim) {
        this.canClaim = canClaim;
    }

    public boolean isCanReserve() {
        return canReserve;
    }

    public void setCanReserve(boolean canReserve) {
        this.canReserve = canReserve;
    }

    public Integer getAllowUnReserve() {
        return allowUnReserve;
    }

    public void setAllowUnReserve(Integer allowUnReserve) {
        this.allowUnReserve = allowUnReserve;
    }

    public String getPromoImage() {
        return promoImage;
    }

    public void setPromoImage(String promoImage) {
        this.promoImage = promoImage;
    }

    public String getPromoShortDesc() {
        return promoShortDesc;
    }

    public void setPromoShortDesc(String promoShortDesc) {
        this.promoShortDesc = promoShortDesc;
    }

    public String getPromoLongDesc() {
        return promoLongDesc;
    }

    public void setPromoLongDesc(String promoLongDesc) {
        this.promoLongDesc = promoLongDesc;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public Integer getPromoId() {
        return promoId;
    }

    public void setPromoId(Integer promoId) {
        this.promoId = promoId;
    }
}
