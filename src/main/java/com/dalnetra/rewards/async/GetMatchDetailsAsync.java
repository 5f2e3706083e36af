/*
 * Sends the matchDetails request; a reply with status "1" goes to setHomeData, any other shows the
 * server's message.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.MatchDetailsActivity;
import com.dalnetra.rewards.model.RequestModel;

public class GetMatchDetailsAsync extends BaseAsync {
    public GetMatchDetailsAsync(MatchDetailsActivity activity, RequestModel requestModel) {
        super(activity, "matchDetails", requestModel, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
