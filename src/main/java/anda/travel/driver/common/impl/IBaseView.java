/*
 * Screen operations a presenter calls: activity check, toast, view visibility and loading dialog.
 */
package anda.travel.driver.common.impl;

import android.view.View;

public interface IBaseView<P> {

    boolean isActive();

    void toast(String msg);

    void showViews(View... views);

    void hideViews(View... views);

    void showLoadingView(boolean cancelable);

    void hideLoadingView();
}
