/*
 * Sends the saveSpin request with the caller's RequestModel; a successful reply goes to
 * SpinAndWinActivity.setPointData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.SpinAndWinActivity;
import com.dalnetra.rewards.model.RequestModel;

public class SaveSpinDataAsync extends BaseAsync {
    public SaveSpinDataAsync(SpinAndWinActivity activity, RequestModel requestModel) {
        super(activity, "saveSpin", requestModel, responseModel -> activity.setPointData(activity, responseModel));
    }
}
