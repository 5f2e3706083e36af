/*
 * Sends the taskDetails request carrying the task id; a successful reply fills TaskDetailsActivity
 * through setHomeData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.TaskDetailsActivity;
import com.dalnetra.rewards.model.RequestModel;

public class TaskDetailsAsync extends BaseAsync {
    public TaskDetailsAsync(TaskDetailsActivity activity, RequestModel requestModel) {
        super(activity, "taskDetails", requestModel, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
