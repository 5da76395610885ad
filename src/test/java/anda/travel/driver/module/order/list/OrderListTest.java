/*
 * Tests the paged trip list: the first page, loading the next page on scroll, refresh, asking
 * again for a page that failed, and how each row renders. list waits for the first page and lays
 * the RecyclerView out at the given height, so rows exist as child views. A height of 300 is used
 * by the paging tests before scrolling, and 2000 lays out enough rows to read the first three.
 * scrollToEnd scrolls far enough to reach the last row, which triggers the request for the next
 * page.
 */
package anda.travel.driver.module.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.module.order.trip.TripDetailActivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * A fresh server for each test, since aFailedPageIsAskedForAgain stops it and puts a new one
     * into api.server.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static RecyclerView list(OrderListActivity activity, int height) throws InterruptedException {
        ViewGroup refresh = activity.findViewById(R.id.refresh);
        // The list is the second child, at index 1, of the refresh layout.
        RecyclerView list = (RecyclerView) refresh.getChildAt(1);
        // The list is measured only after the first page arrives, so the layout and the scrolling
        // act on real rows.
        Idle.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    private static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is more than the content, so the scroll stops at the last row.
        list.scrollBy(0, 100000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageNextPageAndOpenATrip() throws Exception {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = list(activity, 300);
        // The first page holds PAGE_SIZE rows; reaching its end loads page 2, for 12 rows in all,
        // the server's total.
        assertEquals(ApiServer.PAGE_SIZE, list.getAdapter().getItemCount());
        scrollToEnd(list);
        Idle.until(() -> list.getAdapter().getItemCount() == 12);

        // pull to refresh: page 1 replaces the rows
        OrderListFragment fragment = (OrderListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The refresh goes straight through the presenter. Page 1 replaces the rows, so the count
        // drops back to PAGE_SIZE.
        fragment.presenter.refresh();
        Idle.until(() -> list.getAdapter().getItemCount() == ApiServer.PAGE_SIZE);

        list.scrollToPosition(0);
        // After the scroll back to the top, a new layout pass is needed before getChildAt(0) is
        // the first trip.
        list.layout(0, 0, 480, 300);
        list.getChildAt(0).performClick();
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TripDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked trip is passed whole as a parcelable extra, including its two orders.
        HomeTripEntity trip = detail.getParcelableExtra("TRIP_DETAIL_BEAN");
        assertEquals("trip-1", trip.getUuid());
        assertEquals(2, trip.getBaseOrderInfoBeans().size());
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = list(activity, 300);
        // With the server stopped, the next-page request fails with the network-error toast, and
        // the first-page rows stay.
        api.server.stop();
        scrollToEnd(list);
        Idle.until(() -> activity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ApiServer.PAGE_SIZE, list.getAdapter().getItemCount());
        api.server = new ApiServer(18089);
        // Scrolling back a little and then to the end again gives a fresh scroll to the end. That
        // asks for the failed page again, the new server answers, and the count reaches 12.
        list.scrollBy(0, -50);
        scrollToEnd(list);
        Idle.until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void rowsShowTheirDateHeaderAndStatusLabel() throws Exception {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = list(activity, 2000);
        View inProgress = list.getChildAt(0);
        View waiting = list.getChildAt(1);
        View completed = list.getChildAt(2);
        // The first three rows are the in-progress, waiting and completed trips. Only the
        // in-progress label is selected, and the completed label carries the fare.
        assertEquals("进行中", text(inProgress, R.id.tv_status));
        assertTrue(inProgress.findViewById(R.id.tv_status).isSelected());
        assertEquals("未开始", text(waiting, R.id.tv_status));
        assertEquals("¥60.0  已完成", text(completed, R.id.tv_status));
        assertFalse(completed.findViewById(R.id.tv_status).isSelected());
        // the first two trips start on the same day, the third a day before
        assertEquals(View.VISIBLE, inProgress.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.VISIBLE, completed.findViewById(R.id.tv_date).getVisibility());
    }
}
