package anda.travel.driver.data.entity;

import anda.travel.driver.module.vo.DispatchVO;
import anda.travel.driver.module.vo.OrderVO;

/**
 * The driver's home figures as the server sends them; HomePageVO maps them by these names.
 */
public class HomeEntity {

    public Integer sumJour;
    public Double income;
    public Integer countComplete;
    public Long onWorkTime;
    public Long systemTime;
    public OrderVO orderDetailBean;
    public DispatchVO driverDispatchLog;
    public Double totalFare;
}
