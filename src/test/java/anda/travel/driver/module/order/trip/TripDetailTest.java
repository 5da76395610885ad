/*
 * Tests the trip detail screen, which gets a trip through the TRIP_DETAIL_BEAN extra and lists its
 * passenger orders in rv_way_order. trip builds a minimal trip with four seats, two remaining and
 * every start time set to now, and open starts the screen and waits until rows appear or the
 * screen finishes. Actions go through SweetAlert confirm dialogs and the per-passenger more
 * dialog. Results are checked both on screen and in the API server's record of orders and
 * cancellations.
 */
package anda.travel.driver.module.order.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TripDetailTest {

    /**
     * A per-test server, so sub-status changes and cancellations from one test do not carry over.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static HomeTripEntity trip(String uuid, int status, int canCancel) {
        HomeTripEntity trip = new HomeTripEntity();
        trip.uuid = uuid;
        trip.status = status;
        trip.canCancel = canCancel;
        trip.seats = 4;
        trip.remainSeats = 2;
        // The start time and both window bounds are the current time in milliseconds, as text.
        trip.startTime = trip.earlyStart = trip.lateStart = String.valueOf(System.currentTimeMillis());
        return trip;
    }

    static TripDetailActivity open(HomeTripEntity trip) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class).putExtra("TRIP_DETAIL_BEAN", trip);
        TripDetailActivity activity = Robolectric.buildActivity(TripDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_way_order);
        // Either rows or a finishing screen ends the wait, so a trip that makes the screen finish
        // does not hold the helper for the full ten seconds.
        Idle.until(() -> list.getChildCount() > 0 || activity.isFinishing());
        return activity;
    }

    private static View row(TripDetailActivity activity, int index) {
        return ((RecyclerView) activity.findViewById(R.id.rv_way_order)).getChildAt(index);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the confirm button of the latest SweetAlert dialog, which must already be
        // showing, or the lookup fails on null.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void theTripShowsItsWindowSeatsAndPassengersFromTheServer() throws Exception {
        TripDetailActivity activity = open(trip("trip-2", 2, 1));
        assertEquals("乘客人数：2/4", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        // With canCancel 1, the cancel-trip button is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cancel_trip).getVisibility());
        assertEquals("西城区1号门", ((TextView) row(activity, 0).findViewById(R.id.tv_passenger_address)).getText().toString());
        // The screen is finishing right after the post of a type-16 event, the type a shift save
        // sends, with no idling in between.
        EventBus.getDefault().post(new MessageEvent(16));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickUpAfterTheDialogThenArrivalAtOnce() throws Exception {
        TripDetailActivity activity = open(trip("trip-2", 2, 1));
        // The first passenger's action asks for confirmation. After the confirm, the server moves
        // order-2-1 from 20300 to 20400, and the row's label changes.
        Idle.click(row(activity, 0).findViewById(R.id.tv_passenger_operation));
        confirmDialog();
        Idle.until(() -> api.server.orderView("order-2-1").getIntValue("subStatus") == 20400
                && "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        Idle.until(() -> "待送".equals(((TextView) row(activity, 0).findViewById(R.id.tv_status)).getText().toString()));

        // Resetting the toasts lets the wait below see the second action's toast, not the first
        // one's identical text.
        ShadowToast.reset();
        // The second passenger's action needs no dialog; order-2-2 moves to 30100 straight after
        // the tap.
        Idle.click(row(activity, 1).findViewById(R.id.tv_passenger_operation));
        Idle.until(() -> api.server.orderView("order-2-2").getIntValue("subStatus") == 30100
                && "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        Idle.until(() -> "到达".equals(((TextView) row(activity, 1).findViewById(R.id.tv_status)).getText().toString()));
    }

    @Test
    public void cancellingTheTripEndsItAndClosesTheScreen() throws Exception {
        TripDetailActivity activity = open(trip("trip-2", 2, 1));
        // Confirming sends the cancel for trip-2. The server records it and sets order-2-1 to
        // 50100, and the screen then finishes.
        Idle.click(activity.findViewById(R.id.tv_cancel_trip));
        confirmDialog();
        Idle.until(activity::isFinishing);
        assertEquals("trip-2", api.server.cancelsView().get(0).getString("uuid"));
        assertEquals(50100, api.server.orderView("order-2-1").getIntValue("subStatus"));
    }

    private static TripDetailMoreFragment openMore(TripDetailActivity activity) throws InterruptedException {
        // The more dialog is a platform fragment found by its class's simple name as its tag; each
        // call opens a new one from the first row.
        Idle.click(row(activity, 0).findViewById(R.id.iv_more));
        return (TripDetailMoreFragment) activity.getFragmentManager().findFragmentByTag(TripDetailMoreFragment.class.getSimpleName());
    }

    @Test
    public void theMoreDialogCallsComplainsAndNavigates() throws Exception {
        TripDetailActivity activity = open(trip("trip-2", 2, 1));
        // Phone starts a dial intent with the passenger's number.
        Idle.click(openMore(activity).getDialog().findViewById(R.id.tv_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // Complaints opens OrderComplainActivity with the first order's id.
        Idle.click(openMore(activity).getDialog().findViewById(R.id.tv_complaints));
        Intent complain = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderComplainActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("order-2-1", complain.getStringExtra("ORDER_UUID"));

        // no position yet: a toast, no route
        Idle.click(openMore(activity).getDialog().findViewById(R.id.tv_navigation));
        assertEquals("未获取到您当前的坐标", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With fine location granted, GPS enabled and a last known position set, navigation opens
        // the route screen. Its END extra holds 39.9, not the 39.5 set here as the device
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.5);
        here.setLongitude(116.5);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Idle.click(openMore(activity).getDialog().findViewById(R.id.tv_navigation));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleRouteCalculateActivity.class.getName(), route.getComponent().getClassName());
        com.amap.api.maps.model.LatLng end = route.getParcelableExtra("END");
        assertEquals(39.9, end.latitude, 1e-9);
    }

    @Test
    public void eachPassengerRowShowsItsStatusBranch() throws Exception {
        HomeTripEntity trip = trip("trip-x", 2, 0);
        trip.baseOrderInfoBeans = new ArrayList<>();
        // Each pair is a mainStatus and a subStatus. The same index in expected holds the label
        // and the address text that row should show.
        int[][] statuses = {{20, 20300}, {20, 20400}, {30, 30100}, {40, 40100}, {50, 50100}};
        for (int[] status : statuses) {
            // Each order is a JSON round-trip copy of order-2-1, so the rows differ only in their
            // two status fields.
            TripListDetailEntity order = JSON.parseObject(JSON.toJSONString(api.server.orderView("order-2-1")), TripListDetailEntity.class);
            order.mainStatus = status[0];
            order.subStatus = status[1];
            trip.baseOrderInfoBeans.add(order);
        }
        TripDetailActivity activity = open(trip);
        RecyclerView list = activity.findViewById(R.id.rv_way_order);
        // A layout 4000 pixels tall places all five rows, so getChildAt reaches the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        String[][] expected = {{"待接", "西城区1号门"}, {"待送", "南山区地铁站"}, {"到达", "南山区地铁站"},
                {"完成", "已支付车费30.0元"}, {"取消", "取消原因：无"}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(activity, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_passenger_address)).getText().toString());
            // Only the first two status pairs keep an action button; the other rows hide it.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_passenger_operation).getVisibility());
        }
    }

    @Test
    public void navigatingWithoutATargetToasts() throws Exception {
        // A copy of order-2-1 with sub-status 50100 is the trip's only passenger.
        TripListDetailEntity cancelled = JSON.parseObject(JSON.toJSONString(api.server.orderView("order-2-1")), TripListDetailEntity.class);
        cancelled.subStatus = 50100;
        HomeTripEntity trip = trip("trip-x", 2, 0);
        trip.baseOrderInfoBeans = new ArrayList<>();
        trip.baseOrderInfoBeans.add(cancelled);
        TripDetailActivity activity = open(trip);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A position is provided, so the toast checked below comes from a different path than the
        // missing-position toast in the more-dialog test, whose text differs.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        // The more dialog is built directly for this order and shown, and startNavigation is then
        // called without a tap.
        TripDetailMoreFragment more = TripDetailMoreFragment.newInstance(cancelled);
        more.show(activity.getFragmentManager(), "more");
        Idle.until(() -> more.getDialog() != null);
        more.startNavigation();
        assertEquals("未获取到导航目的地坐标", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the toast.
        assertFalse(activity.isFinishing());
    }
}
