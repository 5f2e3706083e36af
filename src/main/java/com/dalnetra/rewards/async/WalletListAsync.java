/*
 * Sends the transactions request; a reply with status "1" goes to setHomeData, any other to
 * setHomeNoData instead of a message dialog.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.TransactionListActivity;
import com.dalnetra.rewards.model.RequestModel;

public class WalletListAsync extends BaseAsync {
    public WalletListAsync(TransactionListActivity activity, RequestModel requestModel) {
        super(activity, "transactions", requestModel, responseModel -> activity.setHomeData(activity, responseModel),
                responseModel -> activity.setHomeNoData(activity, responseModel));
    }
}
