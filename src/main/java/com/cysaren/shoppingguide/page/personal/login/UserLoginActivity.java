/*
 * Signs the user in with an account name alone: the trimmed text is posted to login, and the
 * returned token is saved with the account through UserLoginUtil before the screen closes. Empty
 * input and failed requests show a message instead of leaving.
 */
package com.cysaren.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaren.shoppingguide.network.ApiClient;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.dataoke.shoppingguide.app477103.R;
import com.google.gson.JsonObject;

/**
 * 登录：账号交给服务器换取token，保存后关闭
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final EditText accountText = (EditText) findViewById(R.id.edt_login_account);
        final TextView message = (TextView) findViewById(R.id.tv_login_message);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that input of only spaces counts as empty and is rejected before any
                // request.
                final String account = accountText.getText().toString().trim();
                if (account.isEmpty()) {
                    message.setText("请输入账号");
                    return;
                }
                // The trailing arguments form one key-value pair: account set to the trimmed
                // input.
                ApiClient.post("login", JsonObject.class, new ApiClient.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Saved before finish so that the screen returned to sees the login when
                        // it checks UserLoginUtil.
                        UserLoginUtil.saveLogin(UserLoginActivity.this, account, data.get("token").getAsString());
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The screen stays open on failure so the user can try again with the same
                        // input.
                        message.setText("登录失败，请稍后重试");
                    }
                }, "account", account);
            }
        });
    }
}
