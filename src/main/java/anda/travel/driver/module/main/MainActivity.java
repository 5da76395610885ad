/*
 * Hosts the home screen: start launches this activity, and onCreate inflates its layout and adds
 * one HomeFragment into the fragment container.
 */
package anda.travel.driver.module.main;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.home.HomeFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The main screen, holding the home screen.
 */
public class MainActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so adding again would stack a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, HomeFragment.newInstance()).commit();
        }
    }
}
