/*
 * Base presenter that holds the Rx subscriptions a screen starts, drops them on unsubscribe, and
 * keeps a flag telling subscribe whether it is running for the first time.
 */
package anda.travel.driver.common;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestError;
import anda.travel.utils.ToastUtil;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements IBasePresenter {

    protected CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * True during the presenter's first subscribe only.
     */
    protected boolean firstSubscribe;
    private boolean subscribed;

    @Override
    public void subscribe() {
        // On the first call subscribed is false, so firstSubscribe becomes true; each later call
        // sets it to false.
        firstSubscribe = !subscribed;
        subscribed = true;
    }

    @Override
    public void unsubscribe() {
        // clear(), unlike unsubscribe(), leaves the composite usable, so subscriptions added after
        // a later subscribe still work.
        mSubscriptions.clear();
    }

    /**
     * Shows the server's message for a failure it reported, else the given text.
     */
    protected void showNetworkError(Throwable e, int resId, IBaseView view, UserRepository userRepository) {
        if (e instanceof RequestError) {
            view.toast(((RequestError) e).getMsg());
        } else {
            ToastUtil.getInstance().showToast(resId);
        }
    }
}
