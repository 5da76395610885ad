/*
 * Pairs the trip detail screen with its presenter. The presenter runs the arrival countdown and
 * reports the driver's position; the view receives countdown updates and the completion callback.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.common.impl.IBasePresenter;

import com.amap.api.maps.model.LatLng;

/**
 * Description: 行程信息详情
 */

public interface TripOrderDetailContract {

    interface View {
        void showCountdown(String hour, String minute);

        void onTripCompleted();
    }

    interface Presenter extends IBasePresenter {

        void startCountdown(long confirmTime);

        LatLng getCurrentLatLng();
    }
}
