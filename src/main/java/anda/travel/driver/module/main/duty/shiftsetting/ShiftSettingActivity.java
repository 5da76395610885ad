/*
 * Hosts the shift-setting fragment in a single container and applies fade transitions when the
 * screen opens and closes.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class ShiftSettingActivity extends BaseActivity {

    private ShiftSettingFragment fragment;

    public static void start(Activity context) {
        Intent intent = new Intent(context, ShiftSettingActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.pay_fade_in, R.anim.pay_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shift_setting);

        // After a restore, super.onCreate reattaches the saved fragment and onAttachFragment
        // stores it here, so this check keeps a second copy from being added.
        if (fragment == null) {
            fragment = ShiftSettingFragment.newInstance();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ShiftSettingFragment) {
            // Recording the fragment on attach is what the null check in onCreate relies on.
            this.fragment = (ShiftSettingFragment) fragment;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The same fade pair is used on close as on open in start.
        overridePendingTransition(R.anim.pay_fade_in, R.anim.pay_fade_out);
    }
}
