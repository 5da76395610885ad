/*
 * Loads cancel reasons and the order's cancel description for the cancel screen, and sends the
 * cancel request. setOrderInfo has to come before the first subscribe, because that fetches the
 * description for orderUuid, and cancelTrip uses both stored fields. Cached reasons come from the
 * user repository with no request. Fresh reasons and the cancel run as Rx streams added to
 * mSubscriptions, with loading shown on subscribe and hidden after the stream ends.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestBean;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

public class TripCancelPresenter extends BasePresenter implements TripCancelContract.Presenter {
    @Inject
    public TripCancelPresenter(UserRepository userRepository, TripCancelContract.View view, OrderRepository orderRepository) {
        this.userRepository = userRepository;
        this.view = view;
        this.orderRepository = orderRepository;
    }

    UserRepository userRepository;
    TripCancelContract.View view;
    OrderRepository orderRepository;
    /**
     * Used as the cancel type only if setOrderInfo is never called; the cancel screen always
     * overwrites it, with 0 when its extra is missing.
     */
    int orderStatus = 20300;
    String orderUuid;

    public void loadCachedCancelReasons() {
        List<CancelReasonEntity> list = userRepository.getCancelMsgList();
        // A null or empty cache leaves the view untouched, so the list stays empty until the
        // network fetch returns.
        if (null == list || list.isEmpty()) {

            return;
        }
        view.showCancelReasons(list);
    }

    @Override
    public void subscribe() {
        super.subscribe( );
        // Requests run only while the base class's firstSubscribe flag is set; when it is clear,
        // subscribe starts nothing here.
        if (firstSubscribe) {
            // 开始：同步取消原因列表
            fetchCancelReasons();
            onRefresh();
        }
    }

    /**
     * Loads the order's cancel description and hands it to the view.
     */
    @Override
    public void onRefresh() {
        // Shows no loading view; a failure goes to the same network error handler as the reasons
        // fetch.
        mSubscriptions.add(orderRepository.getCancelDescription(orderUuid)
                .compose(RxUtil.applySchedulers( ))
                .subscribe(view::showDetail, this::onFetchError)
        );
    }

    @Override
    public void setOrderInfo(String orderUuid, int orderStatus) {
        this.orderUuid = orderUuid;
        this.orderStatus = orderStatus;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void fetchCancelReasons() {
        mSubscriptions.add(userRepository.reqCancelMsg( )
                .compose(RxUtil.applySchedulers( ))
                .doOnSubscribe(this::showReasonsLoading)
                .doAfterTerminate(this::hideReasonsLoading)
                .subscribe(this::onReasonsLoaded, this::onFetchError)
        );
    }

    /**
     * 显示加载弹窗
     */
    private void showReasonsLoading() {
        view.showLoadingView(true);
    }

    /**
     * 隐藏加载弹窗
     */
    private void hideReasonsLoading() {
        view.hideLoadingView();
    }

    /**
     * 加载获取取消原因
     */
    private void onReasonsLoaded(List<CancelReasonEntity> reasons) {
        view.showCancelReasons(reasons);
    }

    /**
     * 加载异常
     */
    private void onFetchError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);

    }

    @Override
    public void cancelTrip(String reason) {
        // An empty reason, which is what the adapter returns when nothing is selected, toasts a
        // prompt and sends nothing.
        if (TextUtils.isEmpty(reason)) {
            view.toast("请选择取消原因");
            return;
        }
        // The stored orderStatus is sent as the cancel type, together with the chosen reason text.
        mSubscriptions.add(orderRepository.canceltripOrder(orderUuid, orderStatus, reason)
                .compose(RxUtil.applySchedulers( ))
                .doOnSubscribe(this::showCancelLoading)
                .doAfterTerminate(this::hideCancelLoading)
                .subscribe(this::onCancelSuccess, this::onCancelError)
        );
    }

    /**
     * 显示取消加载弹窗
     */
    private void showCancelLoading() {
        view.showLoadingView(true);
    }

    /**
     * 隐藏取消加载弹窗
     */
    private void hideCancelLoading() {
        view.hideLoadingView();
    }

    /**
     * 取消订单成功
     */
    private void onCancelSuccess(RequestBean bean) {
        // The view does the rest: the cancel screen toasts, posts MessageEvent 16 and finishes.
        view.onCancelSucceeded();
    }

    /**
     * 取消订单异常
     */
    private void onCancelError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }
}
