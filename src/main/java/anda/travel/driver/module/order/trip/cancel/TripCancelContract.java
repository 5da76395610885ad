/*
 * Defines how the trip cancel screen and its presenter talk to each other. The presenter takes the
 * order info, fetches the reasons and the cancel description, and sends the cancel; the view shows
 * the reasons, the description and the result.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.module.vo.CancelDesVO;

import java.util.List;

public interface TripCancelContract {
    interface View extends IBaseView<Presenter> {
        void showDetail(CancelDesVO vo);

        void showCancelReasons(List<CancelReasonEntity> reasons);

        void onCancelSucceeded();
    }

    interface Presenter extends IBasePresenter {
        void fetchCancelReasons();

        void cancelTrip(String reason);
        void setOrderInfo(String orderUuid, int orderStatus);

        String getOrderUuid();

        void onRefresh();
    }
}
