/*
 * Shows a launch page that asks for phone-state, location and storage permissions, then starts
 * services and moves on to the login page whatever the user answers. Both listener callbacks call
 * initServices, which sets up configuration and starts SocketService. The SocketService callback
 * schedules a one-second redirect on the shared handler, and onDestroy drops that redirect if it
 * is still pending. The platform's result callbacks are passed to permissionTool so it can see the
 * outcome of the request it started.
 */
package anda.travel.driver.module.permissionpage;

import anda.travel.driver.R;
import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.socket.SocketService;
import anda.travel.driver.util.PermissionUtil;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class PermissionPageActivity extends BaseActivity  {

    /**
     * Assigned in onCreate; both result callbacks below dereference it, so they rely on onCreate
     * having run first.
     */
    private PermissionUtil.PermissionTool permissionTool;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * delayed redirect runs on the main thread.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_page);
        permissionTool = PermissionUtil.create(new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                initServices();

            }

            @Override
            public void onDenied(String... deniedPermission) {
                // A refusal does not block startup: it takes the same path as a grant, so the page
                // always goes on to services and login.
                initServices();
            }
        });
        // All four permissions are asked for in one request, and a single onGranted or onDenied
        // reports the result.
        permissionTool.requestPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 初始化服务
     */
    private void initServices() {
        ConfigManager.getInstance().init(ApiConfig.getConfig());
        // The redirect is scheduled only when SocketService invokes this callback, so the page
        // stays up until the service calls back.
        SocketService.start(this, ()->{
            scheduleLoginRedirect();
        });

}

    /**
     * 安排登录页面重定向
     */
    private void scheduleLoginRedirect() {
        // Posting through the shared handler rather than a new one lets onDestroy cancel the
        // one-second redirect.
        handler.postDelayed(()->goToLogin(),1000);
    }

    /**
     * 跳转到登录页面
     */
    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this page from the back stack, so Back from the login page does not
        // return here.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A redirect still waiting is dropped with the page.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean useDefaultBehavior() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.launch_title_color;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionTool.onActivityResult(this, requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
