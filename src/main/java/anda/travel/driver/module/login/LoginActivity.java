package anda.travel.driver.module.login;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.MainActivity;

import android.os.Bundle;

/**
 * The screen the launcher hands over to; it goes on to the main screen. Sign-in itself is not
 * part of this code.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            MainActivity.start(this);
            finish();
        });
    }
}
