/*
 * The trip list screen has two sides. The view stops the refresh or load-more indicator and shows
 * a first page, an appended page or one trip's detail. The presenter loads a numbered page, or a
 * trip's detail by id and status.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.HomeTripEntity;

import java.util.List;

public interface OrderListContract {

    interface View extends IBaseView<Presenter> {

        void finishRefresh();
        void finishLoadMore();

        void showFirstPage(List<HomeTripEntity> tripInfoEntities);
        void showMorePage(List<HomeTripEntity> orderInfos);

        void showDetail(HomeTripEntity entity);
    }

    interface Presenter extends IBasePresenter {

        void loadPage(int page);

        void loadDetail(String tripUuid, String status);
    }
}
