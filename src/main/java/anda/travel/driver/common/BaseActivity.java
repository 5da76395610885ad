/*
 * Base for the app's activities: it colours the status bar on creation and gives screens a toast,
 * show and hide helpers, and one loading dialog, all of which BaseFragment forwards to.
 */
package anda.travel.driver.common;

import anda.travel.driver.R;
import anda.travel.utils.ToastUtil;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class BaseActivity extends FragmentActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen that turns the default behaviour off colours the status bar its own way.
        int color = useDefaultBehavior() ? R.color.status_bar_color : getStatusBarColor();
        // getStatusBarColor returns a colour resource id, which ContextCompat.getColor resolves to
        // the colour value. While useDefaultBehavior returns true, getStatusBarColor is not
        // consulted.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
    }

    /**
     * Whether the screen keeps the app's default status bar.
     */
    protected boolean useDefaultBehavior() {
        return true;
    }

    public int getStatusBarColor() {
        return R.color.status_bar_color;
    }

    public boolean isActive() {
        // Turns false once finish() has been called, so callbacks can skip updating a closing
        // screen.
        return !isFinishing();
    }

    public void toast(String msg) {
        ToastUtil.getInstance().showToast(msg);
    }

    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void showLoadingView(boolean cancelable) {
        // One dialog per activity is created on first use and then reused; a later call only
        // changes whether it can be cancelled.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingView() {
        // Does nothing before the first showLoadingView.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
