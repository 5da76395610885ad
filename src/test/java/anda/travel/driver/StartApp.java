/*
 * Drives the whole app in one Robolectric test against a local push server on port 18090 and the
 * API server on port 18089. Every step pairs two helpers: tap clicks a view, waits until an
 * activity start is recorded and builds that activity through follow, and show lets the main
 * looper settle, lays the window out at 480 by 800 and writes a PNG named after the activity
 * class. The steps run in a fixed order because later taps need rows loaded by earlier screens;
 * the first trip row, for example, must exist before it can be tapped.
 */
package anda.travel.driver;

import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;
import anda.travel.driver.module.permissionpage.PermissionPageActivity;
import anda.travel.driver.module.report.ReportActivity;
import anda.travel.driver.module.task.TaskListActivity;
import anda.travel.driver.socket.SocketService;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.ApiServer;
import stubs.PushServer;

/**
 * Starts the program: the stand-ins of stubs/, then the launcher activity under Robolectric as its
 * host. It goes on as a driver would, through login to the home screen and from there to the
 * screens it opens, printing each screen it reaches and saving a screenshot of it under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Both servers start before any activity is built, so the launcher's first network calls
        // have something to reach.
        PushServer pushServer = new PushServer(18090);
        ApiServer apiServer = new ApiServer(18089);
        // Granting these before the launcher is set up means its permission checks already pass
        // when it runs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = show(Robolectric.buildActivity(PermissionPageActivity.class).setup().get());
        // Robolectric only records the service start the launcher asks for, so the service is
        // built from that intent here and given its create and start calls by hand, with start id
        // 1.
        Robolectric.buildService(SocketService.class, shadowOf(launcher).getNextStartedService()).create().startCommand(0, 1);
        // Waiting for the launcher to finish ensures the intent for the next screen is already
        // recorded before follow reads it.
        Idle.until(launcher::isFinishing);
        Activity home = tap(show(follow(launcher)), R.id.tv_login);
        RecyclerView trips = home.findViewById(R.id.recycler_view);
        // The trip list fills from an asynchronous response, so its rows are awaited before the
        // screenshot and before the first row is tapped below.
        Idle.until(() -> trips.getAdapter().getItemCount() > 0);
        show(home);
        show(tap(home, R.id.fl_main_duty));
        show(tap(home, R.id.tv_all_trips));
        // Tapping the first trip opens its detail screen, whose passenger list also loads
        // asynchronously and is awaited in the same way.
        Activity detail = tap(home, trips.getChildAt(0));
        RecyclerView passengers = detail.findViewById(R.id.rv_way_order);
        Idle.until(() -> passengers.getChildCount() > 0);
        show(detail);
        show(tap(detail, passengers.getChildAt(0)));
        // screens that no other screen opens, started by the host
        TripCancelActivity.start(home, "order-2-1", 20300);
        // follow takes the intent that start recorded on home, so each start call here must be
        // followed by exactly one follow before the next start, or the screens would be opened out
        // of order.
        show(follow(home));
        ReportActivity.start(home);
        Activity report = follow(home);
        // The tap sends a request whose answer fills tv_notice; a non-empty notice shows that the
        // answer arrived and was drawn.
        Idle.click(report.findViewById(R.id.tv_report_all));
        TextView reportNotice = report.findViewById(R.id.tv_notice);
        Idle.until(() -> reportNotice.length() > 0);
        show(report);
        TaskListActivity.start(home);
        Activity tasks = follow(home);
        RecyclerView taskRows = tasks.findViewById(R.id.recycler_view);
        Idle.until(() -> taskRows.getChildCount() > 0);
        show(tasks);
        show(tap(tasks, taskRows.getChildAt(0)));
        // The connection count is only printed, not asserted, so a run that never connected to the
        // push server still completes.
        System.out.println("push server connections: " + pushServer.getConnections());
        pushServer.close();
        apiServer.stop();
    }

    /**
     * The view must exist on the given screen; a missing id passes a null view on to Idle.click.
     */
    private static Activity tap(Activity from, int viewId) throws Exception {
        return tap(from, from.findViewById(viewId));
    }

    /**
     * The wait uses peek, which leaves the intent queued so follow can still take it; without the
     * wait, a start made after an asynchronous answer would leave follow reading null.
     */
    private static Activity tap(Activity from, View view) throws Exception {
        Idle.click(view);
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Opens the screen the given one started. */
    private static Activity follow(Activity from) throws Exception {
        // This takes and removes the next recorded intent. The class is loaded from the intent's
        // component name and built with that same intent through a full setup, so the new activity
        // sees the extras the app passed.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Activity show(Activity activity) throws Exception {
        // The pause and the idle give work posted to the main looper time to run, so the capture
        // shows the screen after it has settled.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 480 by 800 gives every capture the
        // same size, and the class's NATIVE graphics mode makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder already exists; a screen shown twice overwrites its
        // earlier PNG because files are named by class.
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
        return activity;
    }
}
