/*
 * Sends the offers request with the caller's RequestModel; a successful reply goes to
 * MainActivity.setTaskData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.MainActivity;
import com.dalnetra.rewards.model.RequestModel;

public class TaskOfferListAsync extends BaseAsync {
    public TaskOfferListAsync(MainActivity activity, RequestModel requestModel) {
        super(activity, "offers", requestModel, responseModel -> activity.setTaskData(activity, responseModel));
    }
}
