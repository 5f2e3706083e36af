/*
 * Sends the gameDetails request; setHomeData gets the reply whether its status is "1" or not, so
 * it must handle both.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.GameDetailsActivity;
import com.dalnetra.rewards.model.RequestModel;

public class GameDetailsListAsync extends BaseAsync {
    public GameDetailsListAsync(GameDetailsActivity activity, RequestModel requestModel) {
        super(activity, "gameDetails", requestModel, responseModel -> activity.setHomeData(activity, responseModel),
                responseModel -> activity.setHomeData(activity, responseModel));
    }
}
