/*
 * Takes a complaint about one order: start puts the order id in the intent under "ORDER_UUID", and
 * submit trims the typed text, refuses an empty one with a toast, and otherwise sends it with that
 * id through the order repository. On success the server's message is shown and the screen closes;
 * on failure a RequestError shows its own message and any other error shows the network error.
 */
package anda.travel.driver.module.order.complain;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Writes a complaint about an order and sends it to the server.
 */
public class OrderComplainActivity extends BaseActivity {

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderComplainActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complain);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        // Whitespace-only input is empty after trim, so it is refused without a request.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.complain_empty));
            return;
        }
        Application.getAppComponent().orderRepository()
                .complainOrder(getIntent().getStringExtra("ORDER_UUID"), content)
                .compose(RxUtil.applySchedulers())
                .subscribe(bean -> {
                    toast(bean.getMsg());
                    finish();
                }, e -> toast(e instanceof RequestError ? ((RequestError) e).getMsg() : getString(R.string.network_error)));
    }
}
