/*
 * Sends the login request with the entered name and email; success hands the returned user to
 * setLoginData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.LoginActivity;
import com.dalnetra.rewards.model.RequestModel;

public class LoginAsync extends BaseAsync {
    public LoginAsync(LoginActivity activity, RequestModel requestModel) {
        super(activity, "login", requestModel, responseModel -> activity.setLoginData(activity, responseModel));
    }
}
