/*
 * Declares the two halves of the home screen's presenter-view pair. View lists what the screen can
 * display, such as online state, trips, messages, address and upgrade prompts, and Presenter lists
 * what it can load, poll, upload and handle. The nested View is typed to this contract's Presenter
 * through IBaseView, which ties the two to each other.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.HomeTripEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.module.vo.HomePageVO;

import android.content.Context;

import java.util.List;

public interface HomeContract {

    interface View extends IBaseView<Presenter> {

        Context getContext();

        void setOnlineState(boolean online);

        void showCount(int count);

        /**
         * A null orderId hides the line: no trip is under way.
         */
        void showOrderStatus(String orderId, String orderStatus, int count);

        /**
         * 页面数据
         */
        void showHomePage(HomePageVO homePage);

        void showMessages(List<AndaMessageEntity> data);

        void showAddress(String address, String xy);

        void showUpgrade(UpgradeEntity entity);

        void showTrips(List<HomeTripEntity> data);

        void showMessage(AndaMessageEntity message);

        void showMessageDetail(AndaMessageEntity message);

        void setListVisible(boolean visible);

        void onRefresh();

        void showPrompt(String title, String message);

        void showTrip(HomeTripEntity entity);

        void dismissDialog();
    }

    interface Presenter extends IBasePresenter {

        void loadOrder(String orderId);

        /**
         * The only presenter method here with a return value; the others are void and hand nothing
         * back directly.
         */
        UploadOrderEntity getUploadOrder(String orderId);

        /**
         * 获取司机首页数据
         */
        void loadHomeData();

        /**
         * 获取行程信息
         */
        void loadTrips();

        /**
         * 检查新版本
         */
        void checkUpgrade();

        void loadMessages();

        void startOrderPolling();

        void stopOrderPolling();

        /**
         * 上传位置
         */
        void uploadLocation(String address, String xy, int freight);

        /**
         * Takes one message entity, the same type the View shows through showMessage and
         * showMessageDetail.
         */
        void handleMessage(AndaMessageEntity entity);

        void refreshStatus();
    }
}
