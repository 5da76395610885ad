/*
 * Tests the login hand-off and the home screen against a fresh API server for each test. The home
 * screen loads figures, trips, a notice and a version check asynchronously, so tests wait with
 * Idle.until on what becomes visible. The polling tests replace the computation scheduler with a
 * TestScheduler through RxJavaHooks, so timer ticks move only when the test advances them, and
 * tearDown resets the hooks so later tests get real schedulers again.
 */
package anda.travel.driver.module.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingActivity;
import anda.travel.driver.module.order.list.OrderListActivity;
import anda.travel.driver.module.vo.HomePageVO;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A per-test rule, so changes such as latestVersionCode or a cancelled trip do not carry over
     * into other tests.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes and removes the next started intent, so two calls in a row read two different starts.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginGoesOnToTheHomeScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The expected start and finish are asserted right after the click, with no idling in
        // between.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void theHomeShowsFiguresTripsAndTheLatestNotice() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView trips = activity.findViewById(R.id.recycler_view);
        // These results arrive independently, so the wait covers each one: ten trip rows, the
        // income text, the notice text and the upgrade dialog.
        Idle.until(() -> trips.getAdapter().getItemCount() == 10 && !text(activity, R.id.tv_income).isEmpty()
                && !text(activity, R.id.tv_notice).isEmpty() && ShadowDialog.getLatestDialog() != null);
        assertEquals("600.00", text(activity, R.id.tv_income));
        assertEquals("10", text(activity, R.id.tv_order_count));
        // the server has 12 trips, page 1 shows 10
        assertEquals("我的行程(12)", text(activity, R.id.tv_trip_count));
        assertEquals("2小时", text(activity, R.id.tv_online_time));
        assertEquals("春节期间服务安排", text(activity, R.id.tv_notice));
        // the server offers version 2, the app is 1
        ShadowDialog.getLatestDialog().dismiss();

        // fl_main_duty turns selected asynchronously, and after that tv_order_status holds the
        // in-progress line with the passenger count.
        Idle.until(() -> activity.findViewById(R.id.fl_main_duty).isSelected());
        assertEquals("行程中 · 2位乘客", text(activity, R.id.tv_order_status));
        // Tapping the notice opens a dialog. The duty and all-trips taps each record one start,
        // and nextStarted reads them back in order.
        activity.findViewById(R.id.layout_notice).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.fl_main_duty).performClick();
        assertEquals(ShiftSettingActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.tv_all_trips).performClick();
        assertEquals(OrderListActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void homePageTextsOfOnlineTimeAndIncome() {
        HomeEntity entity = new HomeEntity();
        // 5,400,000 ms is 1.5 hours, shown with one decimal, and an income of 12.5 is shown with
        // two decimals.
        entity.onWorkTime = 5_400_000L;
        entity.income = 12.5;
        HomePageVO page = HomePageVO.createFrom(entity);
        assertEquals("1.5小时", page.getStrOnlineTime());
        assertEquals("12.50", page.getStrOrderIncome());
        // An online time of 999 ms gives empty text, and a null income is shown as 0.00.
        entity.onWorkTime = 999L;
        entity.income = null;
        page = HomePageVO.createFrom(entity);
        assertEquals("", page.getStrOnlineTime());
        assertEquals("0.00", page.getStrOrderIncome());
    }

    @Test
    public void noUpgradeWhenTheVersionsAreEqual() throws Exception {
        // With the server's version equal to the app's version of 1, no upgrade dialog should
        // appear.
        api.server.latestVersionCode = 1;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> api.server.requestCount("app/upgrade") == 1 && !text(activity, R.id.tv_income).isEmpty());
        // Seeing the request is not enough, because a dialog would appear only after the answer is
        // handled; the pause and the idle give that handling time before the test asserts that no
        // dialog exists.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pollingStopsWhenTheScreenStops() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every lookup of the computation scheduler now returns this one TestScheduler, so the
        // polling timer stands still until the test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // triggerActions runs the work due at time zero, which sends the first homeStatus request.
        clock.triggerActions();
        Idle.until(() -> api.server.requestCount("driver/homeStatus") == 1);
        // Each advance by one polling period brings one more request, so the count reaches 2, 3
        // and 4 after three advances.
        for (int i = 1; i <= 3; i++) {
            int asked = i + 1;
            clock.advanceTimeBy(HomePresenter.POLLING_SECONDS, TimeUnit.SECONDS);
            Idle.until(() -> api.server.requestCount("driver/homeStatus") == asked);
        }
        // After the pause, three more periods pass, and the sleep gives any extra request time to
        // arrive; the count must stay at 4, proving that polling stopped.
        controller.pause();
        clock.advanceTimeBy(HomePresenter.POLLING_SECONDS * 3, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertEquals(4, api.server.requestCount("driver/homeStatus"));
    }

    @Test
    public void theServingLineGoesWhenTheStatusTurnsToOne() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clock.triggerActions();
        TextView line = activity.findViewById(R.id.tv_order_status);
        Idle.until(() -> line.getVisibility() == View.VISIBLE);
        // the trip under way ends, so the server answers status 1
        Application.getAppComponent().orderRepository().canceltripOrder("trip-1", 1, "").toBlocking().first();
        clock.advanceTimeBy(HomePresenter.POLLING_SECONDS, TimeUnit.SECONDS);
        // One period later, the poll sees status 1 and the serving line is hidden.
        Idle.until(() -> line.getVisibility() == View.GONE);
    }
}
