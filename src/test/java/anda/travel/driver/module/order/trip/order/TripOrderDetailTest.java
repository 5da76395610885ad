/*
 * Checks the trip order detail screen, which is handed a whole order entity as an intent extra,
 * and the complaint screen it links to. Each test clones the server's order, rewrites its status
 * fields and opens a fresh activity through setup. The countdown test swaps RxJava's computation
 * and IO schedulers through hooks, so time moves only when the test advances it. tearDown resets
 * those hooks for the tests that follow.
 */
package anda.travel.driver.module.order.trip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.web.WebActivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class TripOrderDetailTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        // set by the launcher before any screen opens
        ConfigManager.getInstance().init(ApiConfig.getConfig());
    }

    @After
    public void tearDown() {
        // Without this reset, the TestScheduler and the immediate IO scheduler set in the
        // countdown test would stay installed for later tests.
        RxJavaHooks.reset();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * Serialising the server's order view to JSON and back gives a new entity on each call, so
     * changing its fields leaves the server's record untouched. mainStatus is the thousands part
     * of subStatus: 40100 gives 40.
     */
    private TripListDetailEntity order(int subStatus) {
        TripListDetailEntity order = JSON.parseObject(JSON.toJSONString(api.server.orderView("order-2-1")), TripListDetailEntity.class);
        order.subStatus = subStatus;
        order.mainStatus = subStatus / 1000;
        return order;
    }

    private static TripOrderDetailActivity open(TripListDetailEntity order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripOrderDetailActivity.class)
                .putExtra("TRIP_ORDER_DETAIL_BEAN", order);
        // setup runs create, start and resume, so the views are bound from the extra before the
        // asserts read them.
        return Robolectric.buildActivity(TripOrderDetailActivity.class, intent).setup().get();
    }

    private static String text(TripOrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theStatusFollowsTheSubStatus() {
        TripOrderDetailActivity going = open(order(20400));
        assertEquals("进行中", text(going, R.id.tv_status));
        assertEquals(View.VISIBLE, going.findViewById(R.id.iv_navigate).getVisibility());
        assertEquals("乘客人数：1人", text(going, R.id.tv_more1));
        assertEquals("带一件行李", text(going, R.id.tv_more2));

        TripOrderDetailActivity done = open(order(40100));
        assertEquals("已完成", text(done, R.id.tv_status));
        assertEquals("30.0元", text(done, R.id.tv_price));

        // The cancel reason is set before open so that the notice text can embed it.
        TripListDetailEntity cancelled = order(50100);
        cancelled.cancelReason = "乘客未到";
        TripOrderDetailActivity gone = open(cancelled);
        assertEquals("已取消", text(gone, R.id.tv_status));
        assertEquals("乘客已取消该订单，原因：乘客未到，取消费用为:", text(gone, R.id.tv_status_notice));
        assertEquals(View.VISIBLE, gone.findViewById(R.id.tv_cancel_rule).getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.iv_phone).getVisibility());
    }

    @Test
    public void theArrivedCountdownEndsInCompleted() {
        // The countdown ticks on the computation scheduler, which is now a TestScheduler, so it
        // moves only on advanceTimeBy; IO work runs immediately on the calling thread.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        EventBus.getDefault().register(this);
        TripListDetailEntity arrived = order(30100);
        // 120 is shown as 0时2分, and each advanced minute takes one minute off the notice.
        arrived.confirmTime = 120;
        TripOrderDetailActivity activity = open(arrived);
        assertEquals("已到达", text(activity, R.id.tv_status));
        assertEquals("行程已到达，0时2分后支付费用", text(activity, R.id.tv_status_notice));
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        // Idling the main looper delivers the UI updates the tick posted before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("行程已到达，0时1分后支付费用", text(activity, R.id.tv_status_notice));
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the second minute the count reaches zero, the status turns to completed and a
        // MessageEvent of type 17 is posted.
        assertEquals("已完成", text(activity, R.id.tv_status));
        assertEquals(17, events.get(0).type);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void phoneServiceComplaintsRuleAndNavigate() throws Exception {
        TripOrderDetailActivity activity = open(order(20300));
        Idle.click(activity.findViewById(R.id.iv_phone));
        // For a plain order, the phone icon dials its number at once.
        assertEquals("tel:13800000000", shadowOf(activity).getNextStartedActivity().getDataString());
        Idle.click(activity.findViewById(R.id.tv_customer));
        assertEquals("tel:" + ApiConfig.getConfig().getServicePhone(), shadowOf(activity).getNextStartedActivity().getDataString());
        Idle.click(activity.findViewById(R.id.tv_complaints));
        assertEquals("order-2-1", shadowOf(activity).getNextStartedActivity().getStringExtra("ORDER_UUID"));
        Idle.click(activity.findViewById(R.id.iv_navigate));
        // Navigation is checked only through the toast it shows.
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());

        TripListDetailEntity late = order(50100);
        // With overTime set, the phone icon no longer dials directly; it opens a dialog, and that
        // dialog's confirm button dials the service number.
        late.overTime = 1;
        TripOrderDetailActivity overtime = open(late);
        Idle.click(overtime.findViewById(R.id.iv_phone));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("tel:" + ApiConfig.getConfig().getServicePhone(), shadowOf(overtime).getNextStartedActivity().getDataString());
        Idle.click(overtime.findViewById(R.id.tv_cancel_rule));
        Intent web = shadowOf(overtime).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiConfig.getConfig().getHost() + "h5/cancelRule", web.getStringExtra("URL"));
        // Launching the started intent checks that the web page really loads the cancel-rule URL
        // into its WebView.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("URL"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aComplaintIsSentAndAnEmptyOneRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderComplainActivity.class).putExtra("ORDER_UUID", "order-2-1");
        OrderComplainActivity activity = Robolectric.buildActivity(OrderComplainActivity.class, intent).setup().get();
        // An empty complaint is refused with a toast, and nothing reaches the server.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals(activity.getString(R.string.complain_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(api.server.complaintsView().isEmpty());
        ((EditText) activity.findViewById(R.id.et_content)).setText("司机绕路");
        activity.findViewById(R.id.tv_submit).performClick();
        // The activity finishes after a successful submit, and only then is the server's record
        // read.
        Idle.until(activity::isFinishing);
        assertEquals("司机绕路", api.server.complaintsView().get(0).getString("content"));
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
    }
}
