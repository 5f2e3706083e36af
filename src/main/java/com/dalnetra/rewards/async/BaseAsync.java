package com.dalnetra.rewards.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The part that every request shares. Constructing a subclass sends its RequestModel, with the
 * signed-in user's id, as JSON to Global_App.BASE_URL plus the endpoint name. The reply is parsed
 * into a ResponseModel and handed, on the main thread, to the screen's method for it when its
 * status is "1", else to the screen's method for no data or, where it has none, to a message
 * dialog with the server's reason; a request that gets no reply shows the retry dialog.
 */
class BaseAsync extends AsyncTask<Void, Void, ResponseModel> {
    interface Reply {
        void on(ResponseModel responseModel);
    }

    /**
     * The reply to a request that spends points: the new balance is stored and the server's
     * message shown; its OK closes the screen, so the one below rereads the balance.
     */
    static void storeBalanceAndNotify(Activity activity, ResponseModel responseModel) {
        Utility.setEarningPoint(activity, responseModel.getEarningPoint());
        Utility.NotifyFinish(activity, Global_App.APPNAME, responseModel.getMessage());
    }

    private final Activity activity;
    private final String endpoint;
    private final RequestModel requestModel;
    private final Reply onSuccess, onFailure;

    BaseAsync(Activity activity, String endpoint, RequestModel requestModel, Reply onSuccess) {
        this(activity, endpoint, requestModel, onSuccess,
                responseModel -> Utility.Notify(activity, Global_App.APPNAME, responseModel.getMessage()));
    }

    BaseAsync(Activity activity, String endpoint, RequestModel requestModel, Reply onSuccess, Reply onFailure) {
        this.activity = activity;
        this.endpoint = endpoint;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.requestModel = requestModel != null ? requestModel : new RequestModel();
        this.requestModel.setUserId(Utility.getLoginSession(activity).getUserId());
        execute();
    }

    @Override
    protected ResponseModel doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Global_App.BASE_URL + endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(requestModel).getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, ResponseModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ResponseModel responseModel) {
        if (activity.isFinishing()) {
            return;
        }
        if (responseModel == null) {
            Utility.NotifyRetry(activity, Global_App.APPNAME, "Could not reach the server. Please try again.");
        } else if ("1".equals(responseModel.getStatus())) {
            onSuccess.on(responseModel);
        } else {
            onFailure.on(responseModel);
        }
    }
}
