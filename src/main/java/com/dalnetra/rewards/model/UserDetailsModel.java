/*
 * Carries one user's fields with a getter and a setter for each, so an instance can come from Gson
 * and still be edited in code field by field.
 */
package com.dalnetra.rewards.model;

/**
 * The signed-in user, as the backend's login sends it and as Utility keeps it in the session.
 */
public class UserDetailsModel {
    /**
     * A primitive, so a reply without this key leaves it false rather than null.
     */
    private boolean login;
    /**
     * Text, like every id here, and a missing key leaves it null.
     */
    private String userId;
    private String firstName;
    private String lastName;
    /**
     * Field names must match the JSON keys exactly, emialId included, or Gson leaves the field
     * unset.
     */
    private String emialId;
    private String mobileNumber;
    private String referralCode;
    private String profileImage;
    private String referralLink;
    /**
     * A separate copy of the points text: it changes only through setEarningPoint, not when a
     * later ResponseModel carries a new total.
     */
    private String earningPoint;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getEmialId() {
        return emialId;
    }

    public void setEmialId(String emialId) {
        this.emialId = emialId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }
}
