/*
 * Sends the telegramChannels request for the page set in the RequestModel; a successful reply goes
 * to setHomeData, which builds or extends the list.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.TelegramchannelActivity;
import com.dalnetra.rewards.model.RequestModel;

public class TelegramChannelListAsync extends BaseAsync {
    public TelegramChannelListAsync(TelegramchannelActivity activity, RequestModel requestModel) {
        super(activity, "telegramChannels", requestModel, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
