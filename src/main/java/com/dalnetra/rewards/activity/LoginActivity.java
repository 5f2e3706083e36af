package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetra.rewards.R;
import com.dalnetra.rewards.async.LoginAsync;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.RegularEditText;
import com.dalnetra.rewards.util.font.SemiBoldButton;

/**
 * Signs the user in with a name and an email. The backend creates the user on the first login and
 * finds it again by its email; the user it sends back is stored as the session and the screen
 * closes.
 */
public class LoginActivity extends AppCompatActivity {
    private RegularEditText edtFullName, edtEmailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Utility.setBackHeader(this, "Login");
        edtFullName = findViewById(R.id.edtFullName);
        edtEmailId = findViewById(R.id.edtEmailId);
        SemiBoldButton btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(v -> {
            String name = edtFullName.getText().toString().trim();
            String email = edtEmailId.getText().toString().trim();
            if (name.isEmpty()) {
                Utility.Notify(this, Global_App.APPNAME, "Please Enter Full Name.");
                return;
            }
            if (email.isEmpty()) {
                Utility.Notify(this, Global_App.APPNAME, "Please Enter Email Id.");
                return;
            }
            Utility.setEnableDiseble(this, v);
            RequestModel requestModel = new RequestModel();
            requestModel.setFirstName(name);
            requestModel.setEmialId(email);
            new LoginAsync(this, requestModel);
        });
    }

    public void setLoginData(Activity activity, ResponseModel responseModel) {
        Utility.setLoginSession(activity, responseModel.getUserDetails());
        finish();
    }
}
