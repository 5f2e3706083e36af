/*
 * Holds one backend item as plain strings that Gson sets from JSON keys of the same names, with
 * getters and no setters. Each kind of item fills its own subset of fields; any key missing from
 * the JSON leaves its field null, so callers such as TaskDetailsActivity and MatchDetailFragment
 * check image URLs before loading them. Numbers and flags also arrive as text and are shown as
 * given, e.g. points "50" become the label "50 Point".
 */
package com.dalnetra.rewards.model;

/**
 * One item of any list or detail that the backend sends: an offer, a banner, a game, a match, a
 * withdraw option, a history row, a spin block, a channel or a player. Gson fills the fields from
 * the JSON keys of the same names.
 */
public class CategoryModel {
    private String id;
    /**
     * TeamPreviewFragment joins title and description into one line a player, e.g. "A - B".
     */
    private String title;
    private String description;
    private String icon;
    /**
     * Kept apart from icon: each is filled from its own key, and neither falls back to the other.
     */
    private String icone;
    private String image;
    private String bigBanner;
    /**
     * The link TaskDetailsActivity's submit button opens through an ACTION_VIEW intent.
     */
    private String url;
    private String screenNo;
    private String mainScreenNo;
    private String matchId;
    /**
     * Text, not a number, so it is never added up here, only shown.
     */
    private String points;
    private String type;
    private String minPoint;
    private String details;
    /**
     * These flags arrive as strings, so any check must compare text values, not booleans.
     */
    private String isUsed;
    private String isMultipleUsed;
    private String isDeliverd;
    /**
     * The plain new Gson() in BaseAsync matches keys exactly, so this reads only the key "txnID"
     * with this capitalization.
     */
    private String txnID;
    private String couponeCode;
    private String entryDate;
    private String score;
    private String token;
    private String tnc;
    private String btnName;
    private String btnColor;
    private String gamePreviews;
    private String isForce;
    private String isShowEverytime;
    private String packagename;
    /**
     * Read by MatchDetailFragment for the match tab; the two team image URLs load only when not
     * empty.
     */
    private String seriesName;
    private String team1Name;
    private String team2Name;
    private String team1Image;
    private String team2Image;
    private String startDate;
    private String note;
    private String noteColor;
    private String note2;
    private String note2Color;
    private String note2BgColor;
    private String isShowDetails;
    private String shareMessage;
    private String shareImage;
    /**
     * Gson uses the field name unchanged, so the JSON key must be exactly "block_points".
     */
    private String block_points;
    private String block_bg;

    /**
     * Each getter returns the stored value as it is, or null; nothing is trimmed or defaulted.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcone() {
        return icone;
    }

    public String getImage() {
        return image;
    }

    public String getBigBanner() {
        return bigBanner;
    }

    public String getUrl() {
        return url;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getMainScreenNo() {
        return mainScreenNo;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getPoints() {
        return points;
    }

    public String getType() {
        return type;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public String getDetails() {
        return details;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getIsMultipleUsed() {
        return isMultipleUsed;
    }

    public String getIsDeliverd() {
        return isDeliverd;
    }

    public String getTxnID() {
        return txnID;
    }

    public String getCouponeCode() {
        return couponeCode;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getScore() {
        return score;
    }

    public String getToken() {
        return token;
    }

    public String getTnc() {
        return tnc;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getGamePreviews() {
        return gamePreviews;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsShowEverytime() {
        return isShowEverytime;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getTeam1Image() {
        return team1Image;
    }

    public String getTeam2Image() {
        return team2Image;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getNote() {
        return note;
    }

    public String getNoteColor() {
        return noteColor;
    }

    public String getNote2() {
        return note2;
    }

    public String getNote2Color() {
        return note2Color;
    }

    public String getNote2BgColor() {
        return note2BgColor;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getBlock_points() {
        return block_points;
    }

    public String getBlock_bg() {
        return block_bg;
    }
}
