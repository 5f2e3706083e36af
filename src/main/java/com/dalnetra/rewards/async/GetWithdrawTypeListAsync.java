/*
 * Sends the withdrawTypes request with only the user id; success fills WithhdrawPointActivity
 * through setHomeData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.WithhdrawPointActivity;

public class GetWithdrawTypeListAsync extends BaseAsync {
    public GetWithdrawTypeListAsync(WithhdrawPointActivity activity) {
        super(activity, "withdrawTypes", null, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
