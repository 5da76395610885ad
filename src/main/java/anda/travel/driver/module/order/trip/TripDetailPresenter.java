/*
 * Drives the trip detail screen: it loads a trip's detail and the home status, and sends pick-up,
 * arrival and cancel requests through the order repository. Each request is an Rx stream put on
 * the app's schedulers and added to the shared mSubscriptions. Results go to the injected view or
 * out as EventBus events. Pick-up, arrival and trip cancel show a loading view on subscribe and
 * hide it after the stream ends, on success and on failure alike. Errors either toast the network
 * error, go through the base class's showNetworkError, or, for home status, are dropped.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.network.RequestBean;
import anda.travel.utils.RxUtil;
import anda.travel.utils.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TripDetailPresenter extends BasePresenter implements TripDetailContract.Presenter {
    @Inject
    public TripDetailPresenter(TripDetailContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    OrderRepository orderRepository;
    UserRepository userRepository;
    TripDetailContract.View view;

    @Override
    public void loadTripDetail(String tripUuid, String status) {
        // Home status is requested next to the detail, not before it, so the two responses can
        // come back in either order, and only the detail reaches the view.
        loadHomeStatus();
        // tripUuid and status go to the repository unchanged; a failure only toasts the network
        // error string and leaves the view as it was.
        mSubscriptions.add(orderRepository.tripListDetail(tripUuid,status)
         .compose(RxUtil.applySchedulers( ))
        .subscribe(homeTripEntity -> {
            showTripDetail(homeTripEntity);

        }, TripDetailPresenter::showLoadError));
    }

    /**
     * 显示订单详情
     */
    private void showTripDetail(HomeTripEntity entity) {
        view.showDetail(entity);
    }

    /**
     * 加载异常
     */
    private static void showLoadError(Throwable e) {
        ToastUtil.getInstance().showToast(R.string.network_error);
    }

    /**
     * Failures are swallowed by ignoreError, so a failed status call posts no event at all.
     */
    private void loadHomeStatus() {
        mSubscriptions.add(orderRepository.reqHomeStatus( )
        .compose(RxUtil.applySchedulers( ))
        .subscribe(this::dispatchHomeStatus, TripDetailPresenter::ignoreError));
    }

    private static void ignoreError(Throwable ignored) {
    }

    private void dispatchHomeStatus(OrderHomeStatusEntity entity) {
        // A missing entity, status or journeyUuid is handled like any status other than 2: code
        // 103 is posted and no upload entity is built.
        if (entity == null || entity.status == null || null == entity.journeyUuid) {
            EventBus.getDefault().post(new SocketEvent(103));
            return;
        }

        // Only status 2 posts code 102, carrying an entity built from the order uuids; 1, 3 and
        // every other value post 103, as the missing-data case does. Example: status 3 with a
        // journeyUuid still posts 103.
        switch (entity.status) {
            case 2:
                EventBus.getDefault().post(new SocketEvent(102, buildUploadOrder(entity.getOrderUuids( ))));
                break;
            case 1:
                EventBus.getDefault().post(new SocketEvent(103));
                break;


            case 3:
                EventBus.getDefault().post(new SocketEvent(103));
                break;
            default:
                EventBus.getDefault().post(new SocketEvent(103));
                break;
        }
    }

    /**
     * 组装上传订单实体
     *
     * @return 订单实体
     */
    private UploadOrderEntity buildUploadOrder(String orderUuids) {
        // The uuid string is stored as given, with isNavigation fixed at 2; nothing is split or
        // checked here.
        UploadOrderEntity entity = new UploadOrderEntity();
        entity.orderUuid = orderUuids;
        entity.isNavigation = 2;

        return entity;
    }


    /**
     * 更新行程状态
     *
     * @param orderuuid 订单id
     * @param type      类型
     * @param reason    原因
     */
    @Override
    public void updateStatus(String orderuuid, int type, String reason) {
        // Sends the cancel request with the caller's type and reason. On success the server
        // message goes to the view's onCancelSuccess; a failure only toasts, and no loading view
        // is shown.
        mSubscriptions.add(orderRepository.canceltripOrder(orderuuid, type, reason)
                .compose(RxUtil.applySchedulers( ))
                .subscribe(this::showCancelMessage, TripDetailPresenter::showCancelLoadError)
        );

    }

    /**
     * 显示返回消息
     */
    private void showCancelMessage(RequestBean bean) {
        view.onCancelSuccess(bean.getMsg( ));
    }

    /**
     * 加载异常
     */
    private static void showCancelLoadError(Throwable e) {
        ToastUtil.getInstance().showToast(R.string.network_error);
    }



    /**
     * 乘客上车
     *
     * @param orderuuid 订单id
     */
    @Override
    public void pickUpPassenger(String orderuuid) {
        // Loading is shown on subscribe and hidden after the stream ends, so it clears on both
        // success and error. On success the fixed success text is always shown and the response
        // bean is not read.
        mSubscriptions.add(orderRepository.confirmGeton(orderuuid)
                .compose(RxUtil.applySchedulers( ))
                .doOnSubscribe(this::showConfirmLoading)
                .doAfterTerminate(this::hideConfirmLoading)
                .subscribe(this::onConfirmSuccess, this::onConfirmError)
        );
    }

    /**
     * 显示确认加载弹窗
     */
    private void showConfirmLoading() {
        view.showLoadingView(true);
    }

    /**
     * 隐藏确认加载弹窗
     */
    private void hideConfirmLoading() {
        view.hideLoadingView();
    }

    /**
     * 确认上车操作成功
     */
    private void onConfirmSuccess(RequestBean bean) {
        view.onActionSuccess("操作成功");
    }

    /**
     * 确认上车异常处理
     */
    private void onConfirmError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void confirmArrive(String tripUuid, String orderUuid) {
        // Same loading and result handling as pickUpPassenger, except that both the trip id and
        // the order id go to the repository.
        mSubscriptions.add(orderRepository.confirmOrderArrive(tripUuid,orderUuid)
        .compose(RxUtil.applySchedulers( ))
        .doOnSubscribe(this::showArriveLoading)
        .doAfterTerminate(this::hideArriveLoading)
        .subscribe(this::onArriveSuccess, this::onArriveError)
        );
    }

    /**
     * 显示到达加载弹窗
     */
    private void showArriveLoading() {
        view.showLoadingView(true);
    }

    /**
     * 隐藏到达加载弹窗
     */
    private void hideArriveLoading() {
        view.hideLoadingView();
    }

    private void onArriveSuccess(RequestBean bean) {

        view.onActionSuccess("操作成功");
    }

    /**
     * 到达异常处理
     */
    private void onArriveError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    /**
     * 取消行程
     *
     * @param tripUuid 行程id
     * @param status   状态
     */
    @Override
    public void cancelTrip(String tripUuid, int status) {
        // Reuses the cancel request with the given status and an empty reason. On success the view
        // is not called; MessageEvent 16 is posted instead and the response is ignored.
        mSubscriptions.add(orderRepository.canceltripOrder(tripUuid, status, "")
                .compose(RxUtil.applySchedulers( ))
                .doOnSubscribe(this::showCancelLoading)
                .doAfterTerminate(this::hideCancelLoading)
                .subscribe(TripDetailPresenter::onCancelDone, this::onCancelError)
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
     * 取消成功
     */
    private static void onCancelDone(RequestBean bean) {
        EventBus.getDefault().post(new MessageEvent(16));
    }

    /**
     * 取消异常处理
     */
    private void onCancelError(Throwable e) {
        showNetworkError(e, R.string.network_error, view, userRepository);
    }


}
