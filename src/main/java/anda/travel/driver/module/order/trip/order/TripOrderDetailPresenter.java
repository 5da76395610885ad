package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import com.amap.api.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

/**
 * Description: 行程信息详情
 */
public class TripOrderDetailPresenter extends BasePresenter implements TripOrderDetailContract
        .Presenter {

    TripOrderDetailContract.View view;
    UserRepository userRepository;

    @Inject
    public TripOrderDetailPresenter(TripOrderDetailContract.View view,
                                    UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void startCountdown(long confirmTime) {
        // confirmTime is treated as seconds and floored to minutes, e.g. 3725 becomes 62 minutes,
        // shown as "1" hour and "2" minutes.
        long totalMinutes = confirmTime / 60;
        view.showCountdown(String.valueOf(totalMinutes / 60), String.valueOf(totalMinutes % 60));

        // Zero or negative time shows 0 and 0 without starting a timer.
        if (confirmTime <= 0) {
            return;
        }

        // Ticks come once a minute, the first one minute after subscribing, and carry the minutes
        // passed, from 1.
        mSubscriptions.add(Observable.interval(1, 1, TimeUnit.MINUTES)
                .map(tick -> tick + 1)
                .compose(RxUtil.<Long>applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long passMinute) {
                        long hour = (totalMinutes - passMinute) / 60;
                        long minute = (totalMinutes - passMinute) % 60;
                        // When the remaining minutes reach zero (at the first tick for a wait
                        // under a minute), the view is told the trip is complete and the
                        // subscriptions are cleared, which ends the timer.
                        if (totalMinutes - passMinute <= 0) {
                            view.onTripCompleted();
                            mSubscriptions.clear();
                        } else {
                            view.showCountdown(String.valueOf(hour), String.valueOf(minute));
                        }
                    }
                }));
    }

    @Override
    public LatLng getCurrentLatLng() {
        return userRepository.getLatLng();
    }
}
