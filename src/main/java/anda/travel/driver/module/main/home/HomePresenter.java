/*
 * Presenter for the home screen: subscribe loads home figures, trips and messages, checks for an
 * upgrade on the first subscribe only, and starts polling the driver's status every
 * POLLING_SECONDS from time zero; unsubscribe stops polling before the base class clears its
 * subscriptions. Each request runs through RxUtil.applySchedulers, is added to mSubscriptions from
 * BasePresenter, and reports its result to the view or its error to onError. Polling ticks call
 * refreshStatus, which swaps the previous status request for a new one and maps the status to the
 * duty switch and the serving line.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.utils.RxUtil;

import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    /**
     * Seconds between two reads of the driver's status while polling.
     */
    static final int POLLING_SECONDS = 10;
    /**
     * The driver's status while a journey is under way; 3 is off duty.
     */
    private static final int STATUS_SERVING = 2;
    private static final int STATUS_OFF_DUTY = 3;

    HomeContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;
    /**
     * Interval subscription while polling is on, null otherwise.
     */
    private Subscription polling;
    /**
     * Latest status request, kept so the next poll can drop it from mSubscriptions.
     */
    private Subscription statusRequest;

    @Inject
    public HomePresenter(HomeContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        loadHomeData();
        loadTrips();
        loadMessages();
        // firstSubscribe is inherited from BasePresenter; later resumes skip the upgrade check.
        if (firstSubscribe) {
            checkUpgrade();
        }
        // Restarted on every subscribe; startOrderPolling stops any running interval first, so
        // resuming never leaves two.
        startOrderPolling();
    }

    @Override
    public void unsubscribe() {
        // Polling is not held in mSubscriptions, so it is stopped on its own.
        stopOrderPolling();
        super.unsubscribe();
    }

    @Override
    public void loadOrder(String orderId) {
        // Loads one trip by id and opens its detail through view.showTrip.
        mSubscriptions.add(orderRepository.tripListDetail(orderId, "")
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showTrip, this::onError));
    }

    @Override
    public UploadOrderEntity getUploadOrder(String orderId) {
        // Builds a request body holding only the order id; no network call is made.
        UploadOrderEntity entity = new UploadOrderEntity();
        entity.orderUuid = orderId;
        return entity;
    }

    @Override
    public void loadHomeData() {
        mSubscriptions.add(orderRepository.reqHomeData()
                .compose(RxUtil.applySchedulers())
                .subscribe(entity -> view.showHomePage(HomePageVO.createFrom(entity)), this::onError));
    }

    @Override
    public void loadTrips() {
        // Loads page 1 only; an empty page hides the list.
        mSubscriptions.add(orderRepository.tripList(1)
                .compose(RxUtil.applySchedulers())
                .subscribe(trips -> {
                    view.showTrips(trips);
                    view.setListVisible(!trips.isEmpty());
                }, this::onError));
    }

    /**
     * Shows an upgrade only when the server offers a newer version than the app's.
     */
    @Override
    public void checkUpgrade() {
        int versionCode;
        try {
            // Installed versionCode of this app; if the package cannot be found, no upgrade check
            // runs.
            versionCode = view.getContext().getPackageManager()
                    .getPackageInfo(view.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        mSubscriptions.add(userRepository.reqUpgrade(versionCode)
                .compose(RxUtil.applySchedulers())
                .filter(upgrade -> upgrade != null && upgrade.versionCode > versionCode)
                .subscribe(view::showUpgrade, this::onError));
    }

    @Override
    public void loadMessages() {
        mSubscriptions.add(userRepository.reqMessages()
                .compose(RxUtil.applySchedulers())
                .subscribe(messages -> {
                    view.showMessages(messages);
                    // The first message goes to the notice bar; an empty list only hides the bar.
                    if (!messages.isEmpty()) {
                        handleMessage(messages.get(0));
                    }
                }, this::onError));
    }

    @Override
    public void startOrderPolling() {
        stopOrderPolling();
        // The first tick fires at once, then one every 10 seconds; ticks arrive on RxJava's
        // computation scheduler, which is why refreshStatus is synchronized.
        polling = Observable.interval(0, POLLING_SECONDS, TimeUnit.SECONDS)
                .subscribe(tick -> refreshStatus());
    }

    @Override
    public void stopOrderPolling() {
        if (polling != null) {
            polling.unsubscribe();
            polling = null;
        }
    }

    @Override
    public void uploadLocation(String address, String xy, int freight) {
        // The view shows the address only after the upload succeeds.
        mSubscriptions.add(userRepository.uploadLocation(xy, freight)
                .compose(RxUtil.applySchedulers())
                .subscribe(bean -> view.showAddress(address, xy), this::onError));
    }

    /**
     * The newest notice goes to the notice bar.
     */
    @Override
    public void handleMessage(AndaMessageEntity entity) {
        view.showMessage(entity);
    }

    /**
     * Each read replaces the one before, so polling keeps one request in mSubscriptions.
     */
    @Override
    public synchronized void refreshStatus() {
        // remove on a CompositeSubscription also unsubscribes, so a slow earlier read is cancelled
        // rather than delivered late.
        if (statusRequest != null) {
            mSubscriptions.remove(statusRequest);
        }
        statusRequest = orderRepository.reqHomeStatus()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showStatus, this::onError);
        mSubscriptions.add(statusRequest);
    }

    private void showStatus(OrderHomeStatusEntity entity) {
        // Online for any known status other than 3; a null status counts as offline.
        view.setOnlineState(entity.status != null && entity.status != STATUS_OFF_DUTY);
        if (entity.status != null && entity.status == STATUS_SERVING) {
            // orderUuids is a comma-separated list, so "a,b" gives a count of 2 and null gives 0.
            String[] orders = entity.getOrderUuids() == null ? new String[0] : entity.getOrderUuids().split(",");
            // journeyUuid becomes the id loaded when the status line is tapped.
            view.showOrderStatus(entity.journeyUuid, view.getContext().getString(R.string.home_serving), orders.length);
        } else {
            // Any other status hides the status line.
            view.showOrderStatus(null, null, 0);
        }
    }

    private void onError(Throwable e) {
        // Shared error handling from BasePresenter, with network_error as the fallback message.
        showNetworkError(e, R.string.network_error, view, userRepository);
    }
}
