/*
 * Checks that the permission screen starts SocketService and then opens login, whether its
 * permissions are granted up front or denied in the request callback. It also checks that a second
 * launch reuses the service's existing connection. A local PushServer on port 18090 is shared by
 * the whole class, so each test compares its connection count with the value from before it acted.
 * The service is built by hand from the intent the activity started, because Robolectric records
 * started services without running them.
 */
package anda.travel.driver.module.permissionpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.Idle;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.driver.socket.SocketService;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubs.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PermissionPageActivityTest {

    /**
     * The four permissions the screen asks for; the denial test checks that the request has
     * exactly this many.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PushServer pushServer;

    @BeforeClass
    public static void startPushServer() throws Exception {
        pushServer = new PushServer(18090);
    }

    @AfterClass
    public static void stopPushServer() throws Exception {
        pushServer.close();
    }

    @Test
    public void grantedPermissionsGoOnToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so no permission result has to be delivered.
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<PermissionPageActivity> controller = Robolectric.buildActivity(PermissionPageActivity.class).setup();

        assertLoginAfterPushConnection(controller);
    }

    @Test
    public void deniedPermissionsGoOnToLogin() throws Exception {
        ActivityController<PermissionPageActivity> controller = Robolectric.buildActivity(PermissionPageActivity.class).setup();
        PermissionPageActivity activity = controller.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(PERMISSIONS.length, asked.length);
        int[] results = new int[asked.length];
        // Every result is denied and delivered with the request's own code, the same path a user
        // refusing the dialog takes.
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);

        assertLoginAfterPushConnection(controller);
    }

    @Test
    public void aSecondLaunchGoesOnToLoginWhileTheServiceIsConnected() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PermissionPageActivity first = Robolectric.buildActivity(PermissionPageActivity.class).setup().get();
        ServiceController<SocketService> service = Robolectric
                .buildService(SocketService.class, shadowOf(first).getNextStartedService()).create().startCommand(0, 1);
        Idle.until(first::isFinishing);
        // Taken after the first connection exists, so an unchanged count after the second launch
        // means no new socket was opened.
        int connections = pushServer.getConnections();

        PermissionPageActivity second = Robolectric.buildActivity(PermissionPageActivity.class).setup().get();
        // The same service controller receives the second start with startId 2, as a running
        // service would.
        service.withIntent(shadowOf(second).getNextStartedService()).startCommand(0, 2);
        Idle.until(second::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(connections, pushServer.getConnections());
        service.destroy();
    }

    private void assertLoginAfterPushConnection(ActivityController<PermissionPageActivity> controller) throws Exception {
        PermissionPageActivity activity = controller.get();
        Intent serviceIntent = shadowOf(activity).getNextStartedService();
        assertEquals(SocketService.class.getName(), serviceIntent.getComponent().getClassName());
        int before = pushServer.getConnections();
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, serviceIntent).create().startCommand(0, 1);

        Idle.until(activity::isFinishing);
        // The count rises only if the service actually reached the push server.
        assertTrue(pushServer.getConnections() > before);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // events for the push server go out on the connection
        int sent = pushServer.getReceived().size();
        // Messages are indexed from the size before posting, so only the message caused by this
        // post is checked for type 103.
        EventBus.getDefault().post(new SocketEvent(103));
        Idle.until(() -> pushServer.getReceived().size() > sent);
        assertTrue(pushServer.getReceived().get(sent).contains("\"type\":103"));
        service.destroy();
    }
}
