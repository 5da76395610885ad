/*
 * Runs the report screen and the task list and detail screens against the local server from
 * ApiServerRule. Each report entry must show its own submitted notice, and two tasks must appear
 * in the list and open into a detail view with their values. An emptied task store must show the
 * empty text instead.
 */
package anda.travel.driver.module.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.ApiServerRule;
import anda.travel.driver.Idle;
import anda.travel.driver.R;
import anda.travel.driver.module.report.ReportActivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportAndTaskTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachReportEntrySendsItsReport() throws Exception {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        Idle.click(activity.findViewById(R.id.tv_report_all));
        // The second wait passes only once the notice changes to the special report's text.
        Idle.until(() -> text(activity, R.id.tv_notice).equals("全程报备已提交"));
        Idle.click(activity.findViewById(R.id.tv_report_special));
        Idle.until(() -> text(activity, R.id.tv_notice).equals("特殊情况报备已提交"));
    }

    @Test
    public void twoTasksListedAndOneOpened() throws Exception {
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Two rows, matching the two tasks the server holds unless they are cleared.
        Idle.until(() -> rows.getChildCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
        // Clicking the second row starts the detail activity; that intent is replayed to build the
        // detail screen, whose fields are then read.
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        assertEquals("新手任务", text(detail, R.id.tv_name));
        assertEquals("已完成", text(detail, R.id.tv_status));
        assertEquals("5/5", text(detail, R.id.tv_progress));
        // The progress bar's value equals the completed count shown in 5/5.
        assertEquals(5, ((ProgressBar) detail.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("完成5单", text(detail, R.id.tv_require));
        assertEquals("奖励50元", text(detail, R.id.tv_award));
    }

    @Test
    public void noTasksShowsTheEmptyText() throws Exception {
        // Cleared before the list is built, so its first fetch already returns no tasks.
        api.server.tasks.clear();
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        Idle.until(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
