/*
 * Sends the referData request with only the user id; success goes to setHomeData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.ReferAndEarnActivity;

public class GetReffrealDataAsync extends BaseAsync {
    public GetReffrealDataAsync(ReferAndEarnActivity activity) {
        super(activity, "referData", null, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
