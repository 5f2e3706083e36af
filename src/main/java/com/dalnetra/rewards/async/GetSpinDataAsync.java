/*
 * Sends the spinData request with only the user id; success goes to setHomeData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.SpinAndWinActivity;

public class GetSpinDataAsync extends BaseAsync {
    public GetSpinDataAsync(SpinAndWinActivity activity) {
        super(activity, "spinData", null, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
