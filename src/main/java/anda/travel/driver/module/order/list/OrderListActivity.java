/*
 * Opens the trips screen: start launches it, and onCreate titles the header and adds one
 * OrderListFragment into the container.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen that shows the driver's trips.
 */
public class OrderListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ((HeadView) findViewById(R.id.head_view)).setTitle(R.string.order_list_title);
        // Skipped after recreation, when the fragment manager has already restored the fragment,
        // to avoid adding a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, OrderListFragment.newInstance()).commit();
        }
    }
}
