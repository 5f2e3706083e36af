/*
 * Holds one backend reply as plain private fields that Gson fills by reflection, matching each
 * JSON key to the field of the same name. With no setters and no constructor logic, parsing is the
 * only way values get in. A reply carries only the keys its endpoint sends, and every other field
 * stays null, so no single instance has all of them set. Callers read the result only through the
 * getters.
 */
package com.dalnetra.rewards.model;

import java.util.ArrayList;

/**
 * The backend's reply to every request, parsed with Gson. status "1" is a success; any other
 * status carries the reason in message. Each screen reads the fields of its own reply.
 */
public class ResponseModel {
    /**
     * Text, not a number, so a success check compares strings, and a reply without this key leaves
     * it null.
     */
    private String status;
    private String message;
    private String country;
    /**
     * Point totals and the other counts here are strings, so arithmetic on them needs parsing
     * first, and a missing key gives null rather than zero.
     */
    private String earningPoint;
    private String walletBanner;
    private String walletBannerLink;
    /**
     * Switches like this one, isSpinEnable and isForupdate are strings rather than booleans, so
     * their meaning rests on the exact text the backend sends.
     */
    private String isShowTelegramPromotion;
    private String isSpinEnable;
    /**
     * List fields stay null, not empty, when a reply lacks their key, so check for null before
     * iterating.
     */
    private ArrayList<CategoryModel> homeSlider;
    private ArrayList<CategoryModel> taskOffers;
    private String currentPage;
    private String totalIteam;
    private String headerTitle;
    /**
     * Single objects such as this one, taskDetails, gameDetails, matchDetails and referdata all
     * parse into CategoryModel, and Gson drops any key that class does not declare.
     */
    private CategoryModel homeDiloage;
    private String appVersion;
    private String isForupdate;
    private String appUrl;
    private String updateMessage;
    private UserDetailsModel userDetails;
    private CategoryModel taskDetails;
    private CategoryModel gameDetails;
    private ArrayList<CategoryModel> cricketList;
    private String bannerImage;
    private String bannerUrl;
    private String teamName1;
    private String teamName2;
    private String startDate;
    private CategoryModel matchDetails;
    private ArrayList<CategoryModel> data;
    private ArrayList<CategoryModel> walletList;
    private String valuePoint;
    private ArrayList<CategoryModel> withdrawList;
    private CategoryModel referdata;
    private String referralCode;
    private String totalRefreal;
    /**
     * Underscored names keep the backend's key spelling exactly, and renaming any field here stops
     * Gson from reading that key.
     */
    private String daily_spinner_limit;
    private String remain_spin;
    private ArrayList<CategoryModel> spindata;
    private String todayDate;
    private String lastDate;
    private String creditPoint;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCountry() {
        return country;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getWalletBanner() {
        return walletBanner;
    }

    public String getWalletBannerLink() {
        return walletBannerLink;
    }

    public String getIsShowTelegramPromotion() {
        return isShowTelegramPromotion;
    }

    public String getIsSpinEnable() {
        return isSpinEnable;
    }

    public ArrayList<CategoryModel> getHomeSlider() {
        return homeSlider;
    }

    public ArrayList<CategoryModel> getTaskOffers() {
        return taskOffers;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getTotalIteam() {
        return totalIteam;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public CategoryModel getHomeDiloage() {
        return homeDiloage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getIsForupdate() {
        return isForupdate;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public UserDetailsModel getUserDetails() {
        return userDetails;
    }

    public CategoryModel getTaskDetails() {
        return taskDetails;
    }

    public CategoryModel getGameDetails() {
        return gameDetails;
    }

    public ArrayList<CategoryModel> getCricketList() {
        return cricketList;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getTeamName1() {
        return teamName1;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public String getStartDate() {
        return startDate;
    }

    public CategoryModel getMatchDetails() {
        return matchDetails;
    }

    /**
     * Getters hand back the parsed lists themselves, so a change made through one is seen by every
     * later reader of this reply.
     */
    public ArrayList<CategoryModel> getData() {
        return data;
    }

    public ArrayList<CategoryModel> getWalletList() {
        return walletList;
    }

    public String getValuePoint() {
        return valuePoint;
    }

    public ArrayList<CategoryModel> getWithdrawList() {
        return withdrawList;
    }

    public CategoryModel getReferdata() {
        return referdata;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getTotalRefreal() {
        return totalRefreal;
    }

    public String getDaily_spinner_limit() {
        return daily_spinner_limit;
    }

    public String getRemain_spin() {
        return remain_spin;
    }

    public ArrayList<CategoryModel> getSpindata() {
        return spindata;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getCreditPoint() {
        return creditPoint;
    }
}
