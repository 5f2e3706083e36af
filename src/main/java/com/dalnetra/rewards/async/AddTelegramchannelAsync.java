/*
 * Sends the addTelegramChannel request; on success the new point balance is stored and the
 * server's message closes the screen.
 */
package com.dalnetra.rewards.async;

import android.app.Activity;

import com.dalnetra.rewards.model.RequestModel;

public class AddTelegramchannelAsync extends BaseAsync {
    public AddTelegramchannelAsync(Activity activity, RequestModel requestModel) {
        super(activity, "addTelegramChannel", requestModel, responseModel -> storeBalanceAndNotify(activity, responseModel));
    }
}
