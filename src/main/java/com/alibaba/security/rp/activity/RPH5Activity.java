/*
 * Shows the H5 verification layout; setNavTitle writes into the layout's title text view.
 */
package com.alibaba.security.rp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.security.rp.R;

/**
 * The H5 verification screen: its title bar and the page.
 */
public class RPH5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rp_activity_h5);
    }

    /**
     * Callable only after onCreate has set the layout, because the title view is looked up there.
     */
    public void setNavTitle(String title) {
        ((TextView) findViewById(R.id.rp_nav_title)).setText(title);
    }
}
