package anda.travel.driver.module.vo;

/**
 * The order the driver is serving now.
 */
public class OrderVO {

    public String uuid;
    public Integer subStatus;
}
