/*
 * Loads the driver's trip list page by page, and single trip details, from the order repository
 * and passes the results to the list view. subscribe starts with page 1, refresh reloads page 1,
 * and loadNextPage asks for the page after currentPage. Each request runs through RxUtil's
 * schedulers and is added to the inherited mSubscriptions. A page number of 1 or less counts as a
 * refresh, both when showing data and when stopping the indicator.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class OrderListPresenter extends BasePresenter
        implements OrderListContract.Presenter {

    OrderListContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;
    /**
     * Holds the last page that loaded successfully and changes only in onPageLoaded, so a failed
     * next-page request is retried with the same number. With currentPage 3, loadNextPage asks for
     * 4 and stores 4 only on success.
     */
    int currentPage = 1;

    @Inject
    public OrderListPresenter(OrderListContract.View view, OrderRepository orderRepository,
                              UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void subscribe(){
        super.subscribe();
        refresh();
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    public void loadPage(final int page) {
        mSubscriptions.add(orderRepository.tripList(page)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> finishLoading(page))
                .subscribe(tripInfo -> onPageLoaded(page, tripInfo), this::onLoadError));
    }

    private void finishLoading(int page) {
        if (page <= 1) {
            view.finishRefresh();
        } else {
            view.finishLoadMore();
        }
    }

    private void onPageLoaded(int page, List<HomeTripEntity> tripInfos) {
        currentPage = page;
        if(currentPage<=1){
            view.showFirstPage(tripInfos);
        }else{
            view.showMorePage(tripInfos);
        }
    }

    private void onLoadError(Throwable throwable) {
        // Both failure paths pass the user repository along with the error message resource to the
        // inherited error handler.
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadDetail(String tripId, String status) {
        mSubscriptions.add(orderRepository.tripListDetail(tripId, status).compose(RxUtil.applySchedulers())
                .subscribe(this::onDetailLoaded, this::onDetailError));
    }

    private void onDetailLoaded(HomeTripEntity tripInfo) {
        view.showDetail(tripInfo);
    }

    private void onDetailError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }
}
