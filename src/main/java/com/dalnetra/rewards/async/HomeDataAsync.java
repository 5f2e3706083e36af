/*
 * Sends the home request with only the user id; success goes to setHomeData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.MainActivity;

public class HomeDataAsync extends BaseAsync {
    public HomeDataAsync(MainActivity activity) {
        super(activity, "home", null, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
