/*
 * Builds request bodies through setters only; the Gson in BaseAsync writes each set field as a
 * JSON key of the same name and by default leaves unset, null fields out.
 */
package com.dalnetra.rewards.model;

/**
 * The body of every request to the backend, sent as JSON under these field names.
 */
public class RequestModel {
    /**
     * Set by BaseAsync from the login session before each send, overwriting any value the caller
     * set.
     */
    private String userId;
    /**
     * Sent under the key "PAGE_NO" as written; the page number is text, e.g. "2".
     */
    private String PAGE_NO;
    private String id;
    private String matchId;
    private String title;
    private String withdrawType;
    private String point;
    /**
     * The key goes out spelled as the field is, "emialId".
     */
    private String emialId;
    private String mobileNumber;
    private String firstName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setEmialId(String emialId) {
        this.emialId = emialId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
