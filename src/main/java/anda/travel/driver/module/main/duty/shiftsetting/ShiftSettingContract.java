package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;

import java.util.ArrayList;
import java.util.List;

public interface ShiftSettingContract {

    interface Presenter extends IBasePresenter {
        /**
         * 获取开放区域，用于选择起点或终点
         *
         * @param otherAreaId   另一端已选区域Id
         * @param isEndPoint    true 选择终点，false 选择起点
         */
        void openAreaChooser(String otherAreaId, boolean isEndPoint);

        /**
         * 查询某天可选的班次
         *
         * @param startId       开始区域Id
         * @param endId         结束区域Id
         * @param settingDay    选择的日期
         */
        void queryShiftSettings(String startId, String endId, String settingDay);

        /**
         * 保存选中的班次
         *
         * @param uuids 以逗号分隔的班次Id
         */
        void saveShifts(String uuids);
    }

    interface View extends IBaseView {
        /**
         * isEndPoint is the value passed to openAreaChooser: true for the end point, false for the
         * start point.
         */
        void showOpenAreas(ArrayList<OpenAreasEntity> areas, Boolean isEndPoint);

        void showShiftSettings(List<ShiftSettingEntity> settings);

        void showSuccessAndExit(String message);

        void setListVisible(boolean visible);
    }
}
