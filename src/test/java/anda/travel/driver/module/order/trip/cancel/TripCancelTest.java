/*
 * Drives the cancel-trip screen under Robolectric against the local server from ApiServerRule. The
 * tests check that a chosen reason is posted with the order status as its type, that an empty
 * choice sends nothing, that the header follows the order's state, and that cached reasons appear
 * before any fetch. Every activity is built through controller, and open also lays the list out so
 * its rows can be clicked.
 */
package anda.travel.driver.module.order.trip.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.utils.RxUtil;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TripCancelTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * Only builds the controller; callers decide how far to drive the lifecycle, so one test can
     * stop at create().
     */
    private static ActivityController<TripCancelActivity> controller(String orderUuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripCancelActivity.class)
                .putExtra("ORDER_UUID", orderUuid).putExtra("ORDER_STATUS", 20300);
        return Robolectric.buildActivity(TripCancelActivity.class, intent);
    }

    private static TripCancelActivity open(String orderUuid) throws InterruptedException {
        TripCancelActivity activity = controller(orderUuid).setup().get();
        // Proceeds only once the adapter holds three reasons, so the header, the three reason rows
        // and the submit footer can all be laid out.
        Idle.until(() -> activity.adapter.getData().size() == 3);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Without an explicit measure and layout the RecyclerView creates no child views here, so
        // getChildAt would return null; a height of 4000 pixels leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return activity;
    }

    @Test
    public void aChosenReasonCancelsTheOrder() throws Exception {
        EventBus.getDefault().register(this);
        TripCancelActivity activity = open("order-2-1");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // row 0 is the header
        list.getChildAt(2).findViewById(R.id.layout).performClick();
        // Child 4 comes after the header and three reasons, so it is the footer that holds the
        // submit button.
        list.getChildAt(4).findViewById(R.id.tv_submit).performClick();
        Idle.until(activity::isFinishing);
        assertEquals("乘客要求取消", api.server.cancelsView().get(0).getString("reason"));
        // The type sent is the ORDER_STATUS extra from controller, as a string.
        assertEquals("20300", api.server.cancelsView().get(0).getString("type"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(16, events.get(0).type);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void nothingSelectedSendsNothing() throws Exception {
        TripCancelActivity activity = open("order-2-1");
        // No row was clicked, so submit must refuse with a toast and post nothing to the server.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(api.server.cancelsView().isEmpty());
    }

    @Test
    public void theDescriptionShowsOnlyWithDetails() throws Exception {
        TripCancelActivity onBoard = open("order-2-2");
        Idle.until(() -> onBoard.viewHolder.mTvDetail.getVisibility() == View.VISIBLE);
        assertEquals("乘客已上车，取消将影响您的服务分", onBoard.viewHolder.mTvDetail.getText().toString());
        ActivityController<TripCancelActivity> done = controller("order-3-1").create();
        // The title is forced visible before start and resume, so the later GONE proves those
        // steps hide it for this order.
        done.get().showViews(done.get().viewHolder.mTvTitle);
        done.start().resume();
        Idle.until(() -> done.get().viewHolder.mTvTitle.getVisibility() == View.GONE);
        // closing one cancel screen leaves another one's header bound
        ActivityController<TripCancelActivity> other = controller("order-2-1").create();
        done.pause().stop().destroy();
        assertEquals("请选择取消原因", other.get().viewHolder.mTvTag.getText().toString());
        other.destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cachedReasonsShowBeforeTheFetch() throws Exception {
        List<CancelReasonEntity> cached = new ArrayList<>();
        // Fetching through the repository fills its cached list, and removing the head of that
        // list lets the activity's reasons be told apart from a fresh fetch.
        Application.getAppComponent().userRepository().reqCancelMsg().compose(RxUtil.applySchedulers()).subscribe(cached::addAll);
        Idle.until(() -> !cached.isEmpty());
        Application.getAppComponent().userRepository().getCancelMsgList().remove(0);
        // Only create() runs, and two entries, one fewer than open waits for, show that the
        // trimmed cache is used.
        TripCancelActivity activity = controller("order-2-1").create().get();
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("乘客要求取消", activity.adapter.getData().get(0).tagName);
    }
}
