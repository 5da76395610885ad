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
         * Called when an action fails. The activity then reloads the orders and shows msg.
         */
        void onActionFailed( String msg);
    }

    interface Presenter extends IBasePresenter {

        void cancelPassenger(String tripUuid, String passengerUuid);

        void pickUpPassenger(String orderUuid);

        void loadTripDetail(String tripId, String status);

        void cancelTrip(String tripUuid, int status);

        void updateStatus(String orderUuid, int userId, String reason);
    }
}
