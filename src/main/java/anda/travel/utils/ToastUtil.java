/*
 * Shows short toasts through one shared instance, using the application context so that no
 * activity is needed.
 */
package anda.travel.utils;

import anda.travel.driver.common.Application;

import android.widget.Toast;

public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        // Resolves the string resource, then shows it like a text toast.
        showToast(Application.getInstance().getString(resId));
    }
}
