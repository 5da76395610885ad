/*
 * Drives the shift setting screen. It loads the selectable areas for a start or end point, finds
 * the route between two points and the shifts on that route for a date, and confirms the chosen
 * shift. Each request is an Rx chain added to the inherited mSubscriptions. For the area and shift
 * queries, the loading view is shown on subscribe and hidden after the chain ends, and results
 * reach the screen only through ShiftSettingContract.View.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CheckRouteEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestBean;
import anda.travel.utils.RxUtil;
import anda.travel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShiftSettingPresenter extends BasePresenter implements ShiftSettingContract.Presenter {

    ShiftSettingContract.View view;

    OrderRepository orderRepository;

    UserRepository userRepository;

    private long lastClickTime;

    @Inject
    public ShiftSettingPresenter(ShiftSettingContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    /**
     * 判断是否快速点提交
     */
    public boolean isFastClick() {
        // lastClickTime starts at 0, so the first call sees a huge gap and returns false. It is
        // reset on every call, fast or not: taps at 0, 300 and 600 ms give false, true, true,
        // because each gap is measured from the tap just before it.
        long currentTime = System.currentTimeMillis();// 获取当前系统时间
        long timeInter =  currentTime - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        // Math.abs also counts a clock moved back by up to 400 ms as a fast click.
        if(Math.abs(timeInter) <= 400) {
            return true;
        }
        return false;
    }

    @Override
    public void openAreaChooser(String otherAreaId, boolean isEndPoint) {
        // isEndPoint is passed through to the view so it knows which point the chosen area
        // fills.
        Observable<ArrayList> areas = orderRepository.findArea(otherAreaId, isEndPoint);
        mSubscriptions.add(areas
                .compose(RxUtil.<ArrayList>applySchedulers())
                .doOnSubscribe(() -> showAreaLoading())
                .doAfterTerminate(() -> hideAreaLoading())
                .subscribe(area -> showArea(isEndPoint, area), ShiftSettingPresenter::showAreaError));
    }

    /**
     * The view takes the list first and the flag second, the reverse of this method's order.
     */
    private void showArea(boolean isEndPoint, ArrayList area) {
        view.showOpenAreas(area, isEndPoint);
    }

    @Override
    public void queryShiftSettings(String startPointId, String endPointId, String shiftDate) {
        Observable<List<CheckRouteEntity>> checkRoute = orderRepository.checkRoute(startPointId, endPointId);
        // hideLoading sits in doAfterTerminate, so the loading view is hidden after a failed route
        // or shift request as well as after a successful one.
        mSubscriptions.add(checkRoute
                .compose(RxUtil.<List<CheckRouteEntity>>applySchedulers())
                .doOnSubscribe(() -> showLoading())
                // 后台线程取数据
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<CheckRouteEntity>, Observable<List<ShiftSettingEntity>>>() {
                    @Override
                    public Observable<List<ShiftSettingEntity>> call(List<CheckRouteEntity> routes) {
                        return findClassesByRoute(routes);
                    }

                    public Observable<List<ShiftSettingEntity>> findClassesByRoute(List<CheckRouteEntity> routeActive) {
                        if (routeActive != null && routeActive.size() > 0) {
                            // Only the first route found is used; its uuid and the date select the
                            // shifts.
                            return orderRepository.findClasses(routeActive.get(0).getUuid(), shiftDate);
                        }
                        // No route means no classes: the list is emptied and the loading ends.
                        return Observable.just(new ArrayList<ShiftSettingEntity>());
                    }
                })
                // 返回主线程更新视图
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoading())
                .subscribe(this::showClasses, this::showRouteError));
    }

    private void showLoading() {
        view.showLoadingView(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void showClasses(List<ShiftSettingEntity> shiftList) {
        // An empty list hides the list view, but it is still handed to showShiftSettings in either
        // case.
        view.setListVisible(shiftList.size() > 0);
        view.showShiftSettings(shiftList);
    }

    private void showRouteError(Throwable throwable) {
        // A RequestError shows its message as a toast; any other failure, such as a network one,
        // shows the network message.
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    private void showAreaLoading() {
        view.showLoadingView(true);
    }

    private void hideAreaLoading() {
        view.hideLoadingView();
    }

    /**
     * Static, and ignores the throwable: every area failure, whatever its cause, shows the same
     * network message.
     */
    private static void showAreaError(Throwable throwable) {
        ToastUtil.getInstance().showToast(R.string.network_error);
    }

    @Override
    public void saveShifts(String checkedClass) {
        // Unlike the queries, confirming shows no loading view; on success the server's message is
        // passed to showSuccessAndExit.
        Observable<RequestBean> setting = orderRepository.confirmClass(checkedClass);
        mSubscriptions.add(setting
                .compose(RxUtil.<RequestBean>applySchedulers())
                .subscribe(this::showConfirmMessage, this::showConfirmError));
    }

    private void showConfirmMessage(RequestBean requestBean) {
        view.showSuccessAndExit(requestBean.getMsg());
    }

    private void showConfirmError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }
}
