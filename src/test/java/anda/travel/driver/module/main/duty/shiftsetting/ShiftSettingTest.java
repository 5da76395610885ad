/*
 * Tests the shift-setting screen: picking start and end areas, stepping through days, checking a
 * shift and saving it, along with the failure and edge paths. The screen opens
 * OpenAreasChooseActivity for a result, so pickFirstArea builds that picker from the captured
 * intent, confirms its first entry and hands the picker's result back through receiveResult, which
 * is how the screen learns the choice under Robolectric. A save is checked on the API server's
 * record of confirmed classes and on the MessageEvent this test collects through its EventBus
 * subscription.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.util.TimeUtils;

import stubs.ApiServer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ShiftSettingTest {

    /**
     * All tests in the class share one server. A test that stops it must put a new one on the same
     * port into api.server, as the network-failure test does in its finally block, or later tests
     * have no server.
     */
    @ClassRule
    public static final ApiServerRule api = new ApiServerRule();
    /**
     * onEvent fills this list while the instance is registered on the default bus; only the save
     * test registers it.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    /**
     * The screen keeps its logic in the fragment inside fragment_container, and tests reach its
     * presenter and view methods through this cast.
     */
    private static ShiftSettingFragment open(ShiftSettingActivity activity) {
        return (ShiftSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps a point, takes the picker's first area and hands its result back to the screen. */
    private static Intent pickFirstArea(ShiftSettingActivity activity, int pointId) throws Exception {
        Idle.click(activity.findViewById(pointId));
        ShadowActivity shadow = shadowOf(activity);
        Idle.until(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent pickerIntent = shadow.getNextStartedActivityForResult().intent;
        OpenAreasChooseActivity picker = Robolectric.buildActivity(OpenAreasChooseActivity.class, pickerIntent).setup().get();
        // Confirming without turning the wheel takes the picker's first entry.
        picker.saveChoose(null);
        Idle.until(picker::isFinishing);
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and data are handed to the screen here. The picker's intent tells the screen which
        // request is being answered.
        shadow.receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return pickerIntent;
    }

    @Test
    public void bothAreasADayStepACheckAndSave() throws Exception {
        EventBus.getDefault().register(this);
        ShiftSettingActivity activity = Robolectric.buildActivity(ShiftSettingActivity.class).setup().get();
        // The start picker receives all three areas the server lists.
        Intent startPicker = pickFirstArea(activity, R.id.tv_start_point);
        assertEquals(3, startPicker.<OpenAreasEntity>getParcelableArrayListExtra("data").size());
        Intent endPicker = pickFirstArea(activity, R.id.tv_end_point);
        // the end point's picker leaves out the start area already chosen
        assertEquals("area-2", endPicker.<OpenAreasEntity>getParcelableArrayListExtra("data").get(0).getUuid());
        // tv_start_point now shows the name of the first area picked.
        assertEquals("东城区", ((TextView) activity.findViewById(R.id.tv_start_point)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_time);
        // Once both ends are set, the screen queries shifts for the route, and the wait expects
        // six rows for today.
        Idle.until(() -> list.getAdapter().getItemCount() == 6);
        Idle.click(activity.findViewById(R.id.tv_time_right));
        // The expected date is built the way the screen forms it: the current year joined with the
        // next day from the month-day format, passed through toQueryDate. The wait passes once the
        // first shift's uuid contains that date, which shows the list was reloaded for tomorrow.
        String tomorrow = TimeUtils.toQueryDate(TimeUtils.getCurrentYear() + TimeUtils.getNextDay(
                TimeUtils.getCurrentDate(activity.getString(R.string.time_format_mmdd))));
        Idle.until(() -> ((ShiftSettingAdapter) list.getAdapter()).getData().get(0).getUuid().contains(tomorrow));

        CheckBox first = list.getChildAt(0).findViewById(R.id.ck_choose);
        // Checking the first shift is enough to enable tv_setting.
        first.performClick();
        assertTrue(activity.findViewById(R.id.tv_setting).isEnabled());
        Idle.click(activity.findViewById(R.id.tv_setting));
        // A successful save finishes the screen, so this wait ends only after the save response
        // has been handled.
        Idle.until(activity::isFinishing);

        // The server recorded exactly one confirmed entry, made of the class prefix, the start
        // area, the end area, tomorrow's date and a trailing 7.
        assertEquals(Arrays.asList("class:area-1:area-2:" + tomorrow + ":7"), new ArrayList<>(api.server.confirmedClassesView()));
        assertEquals("排班成功", ShadowToast.getTextOfLatestToast());
        // The save posts a MessageEvent of type 16, the same type that TripDetailTest posts to
        // close an open trip detail screen.
        assertEquals(16, events.get(0).type);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void noRouteOrANetworkFailureEndsTheLoading() throws Exception {
        ShiftSettingActivity activity = Robolectric.buildActivity(ShiftSettingActivity.class).setup().get();
        ShiftSettingPresenter presenter = open(activity).presenter;
        // A query from area-1 to area-1 finds no route on the server; the loading dialog must
        // still be dismissed and rv_time stays gone.
        presenter.queryShiftSettings("area-1", "area-1", "20261217");
        Idle.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_time).getVisibility());
        // With the server stopped, the query and then the save fail at the network level. Each
        // failure shows one toast, so the count goes from 1 to 2, and no dialog is left showing.
        api.server.stop();
        try {
            presenter.queryShiftSettings("area-1", "area-2", "20261217");
            Idle.until(() -> ShadowToast.shownToastCount() == 1);
            presenter.saveShifts("class:area-1:area-2:20261217:7");
            Idle.until(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The new server is stored in the shared rule field, so later tests in this class
            // still find a server on 18089.
            api.server = new ApiServer(18089);
        }
    }

    @Test
    public void anEmptyAreaListToastsInsteadOfOpeningThePicker() {
        ShiftSettingActivity activity = Robolectric.buildActivity(ShiftSettingActivity.class).setup().get();
        // Called directly on the fragment with an empty list, the screen must show a toast and
        // start no picker for a result.
        open(activity).showOpenAreas(new ArrayList<>(), true);
        assertEquals(activity.getString(R.string.shift_current_no_area), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void thePickerReturnsTheWheelsAreaOrNothingWhenCancelled() throws Exception {
        ArrayList<OpenAreasEntity> areas = new ArrayList<>();
        for (String name : new String[]{"甲", "乙"}) {
            OpenAreasEntity area = new OpenAreasEntity();
            area.uuid = "id-" + name;
            area.areaName = name;
            areas.add(area);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAreasChooseActivity.class)
                .putParcelableArrayListExtra("data", areas);
        OpenAreasChooseActivity picker = Robolectric.buildActivity(OpenAreasChooseActivity.class, intent).setup().get();
        // onChanged moves mIdProvince from index 0 to 1, so confirming returns the second area's
        // name and id in the result extras.
        picker.onChanged(picker.mIdProvince, 0, 1);
        picker.saveChoose(null);
        Idle.until(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("乙", shadowOf(picker).getResultIntent().getStringExtra("OPEN_AREA_NAME"));
        assertEquals("id-乙", shadowOf(picker).getResultIntent().getStringExtra("OPEN_AREA_ID"));

        OpenAreasChooseActivity cancelled = Robolectric.buildActivity(OpenAreasChooseActivity.class, intent).setup().get();
        // Going back without confirming finishes the picker with RESULT_CANCELED.
        cancelled.onBackPressed();
        Idle.until(cancelled::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void theDayArrowsStopAtTodayAndTheDayAfterTomorrow() throws Exception {
        ShiftSettingActivity activity = Robolectric.buildActivity(ShiftSettingActivity.class).setup().get();
        TextView day = activity.findViewById(R.id.tv_current_time);
        // The day label starts at today with the left arrow disabled. Two steps right reach the
        // day after tomorrow, where the right arrow is disabled, so the range covers three days.
        assertTrue(day.getText().toString().endsWith(activity.getString(R.string.today)));
        assertFalse(activity.findViewById(R.id.tv_time_left).isEnabled());
        for (int i = 0; i < 2; i++) {
            Idle.click(activity.findViewById(R.id.tv_time_right));
        }
        assertTrue(day.getText().toString().endsWith(activity.getString(R.string.after_tomorrow)));
        assertFalse(activity.findViewById(R.id.tv_time_right).isEnabled());
        for (int i = 0; i < 2; i++) {
            // Two steps back return to today, disable the left arrow again and enable the right
            // one.
            Idle.click(activity.findViewById(R.id.tv_time_left));
        }
        assertTrue(day.getText().toString().endsWith(activity.getString(R.string.today)));
        assertFalse(activity.findViewById(R.id.tv_time_left).isEnabled());
        assertTrue(activity.findViewById(R.id.tv_time_right).isEnabled());
    }

    @Test
    public void theAdapterKeepsAtMostOneShiftChecked() {
        ShiftSettingActivity activity = Robolectric.buildActivity(ShiftSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_time);
        ShiftSettingAdapter adapter = (ShiftSettingAdapter) list.getAdapter();
        List<ShiftSettingEntity> shifts = new ArrayList<>();
        for (String uuid : new String[]{"a", "b", "c"}) {
            ShiftSettingEntity shift = new ShiftSettingEntity();
            shift.uuid = uuid;
            shifts.add(shift);
        }
        open(activity).showShiftSettings(shifts);
        // getChildAt returns rows only after a layout pass. A measure with both specs 0 is
        // unspecified, and the layout then places the rows within 480 by 800.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.ck_choose).performClick();
        // Checking a and then c leaves only c checked, so the adapter clears the earlier check and
        // getCheckedUuids returns just "c".
        list.getChildAt(2).findViewById(R.id.ck_choose).performClick();
        assertEquals("c", adapter.getCheckedUuids());
    }
}
