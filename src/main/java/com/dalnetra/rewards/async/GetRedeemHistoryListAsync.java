/*
 * Sends the redeemHistory request; a reply with status "1" goes to setHomeData, any other to
 * setHomeNoData instead of the default message dialog.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.RedeemHistoryActivity;
import com.dalnetra.rewards.model.RequestModel;

public class GetRedeemHistoryListAsync extends BaseAsync {
    public GetRedeemHistoryListAsync(RedeemHistoryActivity activity, RequestModel requestModel) {
        super(activity, "redeemHistory", requestModel, responseModel -> activity.setHomeData(activity, responseModel),
                responseModel -> activity.setHomeNoData(activity, responseModel));
    }
}
