package anda.travel.driver.module.order.trip;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.HomeTripEntity;

public interface TripDetailContract {

    interface View extends IBaseView<Presenter> {

        void showDetail(HomeTripEntity trip);

        /**
         * Called after the trip is cancelled. The activity then posts type 16 and closes.
         */
        void onCancelSuccess(String msg);

        /**
         * Called when a pick-up or an arrival is confirmed. The activity then reloads the orders
         * and shows msg.
         */
        void onActionSuccess( String msg);
    }

    interface Presenter extends IBasePresenter {

        void confirmArrive(String tripUuid, String orderUuid);

        void pickUpPassenger(String orderUuid);

        void loadTripDetail(String tripId, String status);

        void cancelTrip(String tripUuid, int status);

        void updateStatus(String orderUuid, int type, String reason);
    }
}
