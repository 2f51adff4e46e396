/*
 * Settings screen whose one action here is logout: the back row closes it, and the logout row,
 * shown only when UserLoginUtil reports a login, logs out and closes.
 */
package com.cysaren.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.dataoke.shoppingguide.app477103.R;

/**
 * 设置：已登录时可退出登录
 */
public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View logout = findViewById(R.id.linear_setting_logout);
        // Login state is read only in onCreate, so the row does not change while this screen stays
        // open.
        logout.setVisibility(UserLoginUtil.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs before finish so that the previous screen sees the logged-out state.
                UserLoginUtil.logout(UserSettingActivity.this);
                finish();
            }
        });
    }
}
