/*
 * Sends the withdraw request; success stores the new point balance and shows the server's message,
 * whose OK closes the screen.
 */
package com.dalnetra.rewards.async;

import android.app.Activity;

import com.dalnetra.rewards.model.RequestModel;

public class WithdrawCouponeAsync extends BaseAsync {
    public WithdrawCouponeAsync(Activity activity, RequestModel requestModel) {
        super(activity, "withdraw", requestModel, responseModel -> storeBalanceAndNotify(activity, responseModel));
    }
}
