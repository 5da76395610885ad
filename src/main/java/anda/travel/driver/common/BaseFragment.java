package anda.travel.driver.common;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A screen's fragment; its view members are its BaseActivity host's, so a screen has one loading
 * view.
 */
public class BaseFragment extends Fragment {

    private BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    public boolean isActive() {
        return isAdded();
    }

    public void toast(String msg) {
        host().toast(msg);
    }

    public void showViews(View... views) {
        host().showViews(views);
    }

    public void hideViews(View... views) {
        host().hideViews(views);
    }

    public void showLoadingView(boolean cancelable) {
        host().showLoadingView(cancelable);
    }

    public void hideLoadingView() {
        host().hideLoadingView();
    }
}
