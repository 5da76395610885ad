package anda.travel.driver.common;

import anda.travel.utils.ToastUtil;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    public boolean isActive() {
        return isAdded();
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
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
