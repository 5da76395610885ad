/*
 * Holds home-page figures for display, built from HomeEntity by a fastjson round trip in which the
 * JSONField names map the keys sumJour, income, countComplete and onWorkTime onto these fields.
 * Helper methods wrap the current order in a list and format income and online time as strings.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.utils.NumberUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomePageVO {
    @JSONField(name = "sumJour")
    public Integer sumJourOrder;
    @JSONField(name = "income")
    // 当前经营
    public Double orderIncome;
    @JSONField(name = "countComplete")
    public Integer orderCount;
    @JSONField(name = "onWorkTime")
    public Long onlineTime;
    /**
     * Counts in seconds; HOUR * 1000 is 3,600,000, milliseconds per hour, so onlineTime is read as
     * milliseconds.
     */
    private static final int MINUTE = 60;
    private static final int HOUR = 60 * MINUTE;
    public Long systemTime;
    public OrderVO orderDetailBean;// 当前司机正在进行的订单
    public DispatchVO driverDispatchLog;
    public Double totalFare;

    public static HomePageVO createFrom(HomeEntity entity) {
        if (entity == null) {
            // A null entity yields an object whose fields are all null rather than a null result.
            return new HomePageVO();
        }
        // The entity is serialised and parsed back, so fields are matched by JSON key; keys
        // without a matching field are left out and unmatched fields stay null.
        String jsonString = JSON.toJSONString(entity);
        return JSON.parseObject(jsonString, HomePageVO.class);
    }

    /**
     * Returns a new list holding zero or one element, the current order when present.
     */
    public List<OrderVO> getList() {
        ArrayList<OrderVO> objects = new ArrayList<>();
        if (orderDetailBean != null) {
            objects.add(orderDetailBean);
        }
        return objects;
    }

    public String getStrOrderIncome() {
        return NumberUtil.formatAmount(orderIncome);
    }

    public String getStrOnlineTime() {
        if (onlineTime == null) {
            return "";
        }
        // Values under one second give the same empty string as null.
        if (onlineTime < 1000L) {
            return "";
        }

        // For example 5,400,000 ms / 3,600,000 = 1.5, formatted as "1.5小时"; "#.#" keeps at most
        // one decimal and drops a trailing zero, so 7,200,000 gives "2小时" and 1,000 gives "0小时".
        double hour = (double) onlineTime / (HOUR * 1000);

        DecimalFormat numberFormat = new DecimalFormat("#.#");
        String onlineTimeString = numberFormat.format(hour);

        return onlineTimeString + "小时";
    }
}
